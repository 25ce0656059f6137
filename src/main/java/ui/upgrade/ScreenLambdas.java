/*
 * Holds the shared ComposableLambda wrappers used by the upgrade screen and a few related screens.
 * The static initializer creates each wrapper exactly once from a stateless body defined in
 * another class. Screens read these fields instead of building a lambda on every composition. For
 * example, AccountHubContent passes lambda5 as icon content, ComposeActionButton passes lambda7 as
 * a button label, and TopBarContent passes upgradeTitle as its title. Every wrapper is created
 * with tracking off and a distinct integer key. RouterOsUpgradeIcon and UpgradeTitleText reuse
 * their wrapper's key in their own trace calls.
 */
package ui.upgrade;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Composable singletons of the upgrade screen; lambdaN is the N-th one. */
public abstract class ScreenLambdas {

    /**
     * Field declaration order differs from the numbering; only the static block ties each field to
     * its body.
     */
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda27;
    public static final ComposableLambda lambda2;
    public static final ComposableLambda lambda28;
    public static final ComposableLambda lambda3;
    public static final ComposableLambda lambda29;
    public static final ComposableLambda lambda30;
    public static final ComposableLambda lambda5;
    public static final ComposableLambda lambda6;
    public static final ComposableLambda lambda32;
    public static final ComposableLambda lambda7;
    public static final ComposableLambda lambda33;
    public static final ComposableLambda lambda8;
    public static final ComposableLambda lambda9;
    public static final ComposableLambda lambda10;
    public static final ComposableLambda lambda11;
    public static final ComposableLambda lambda12;
    public static final ComposableLambda lambda13;
    public static final ComposableLambda lambda14;
    public static final ComposableLambda lambda15;
    public static final ComposableLambda lambda16;
    public static final ComposableLambda lambda17;
    public static final ComposableLambda lambda18;
    public static final ComposableLambda lambda19;
    public static final ComposableLambda lambda20;
    public static final ComposableLambda lambda21;
    public static final ComposableLambda lambda22;
    public static final ComposableLambda lambda23;
    public static final ComposableLambda lambda24;
    public static final ComposableLambda lambda25;
    public static final ComposableLambda lambda26;
    /**
     * Fills the thirty-first slot with RouterOsUpgradeIcon.instance, under the key that class also
     * traces with.
     */
    public static final ComposableLambda upgradeIcon;
    /**
     * Fills the fourth slot with UpgradeTitleText.instance; TopBarContent kind 0 passes it to
     * AdaptiveAppTopBar as the title.
     */
    public static final ComposableLambda upgradeTitle;
    // Names that screens read; the bodies are in UpgradeScreenLabels.
    public static final ComposableLambda rebootButtonContent;
    public static final ComposableLambda rebootTextButtonContent;
    public static final ComposableLambda upgradeButtonContent;

    static {
        // The false argument turns tracking off, so the wrapper is not tied to a recompose scope;
        // this holds because each body is a fixed object.
        lambda1 = ComposableLambdaKt.composableLambdaInstance(-938872573, false, DashboardStrings.lambda1Body);
        lambda2 = ComposableLambdaKt.composableLambdaInstance(989718218, false, ButtonLambdas.lambda2Body);
        lambda3 = ComposableLambdaKt.composableLambdaInstance(-706305141, false, ButtonLambdas.lambda3Body);
        upgradeTitle = ComposableLambdaKt.composableLambdaInstance(501948151, false, UpgradeTitleText.instance);
        lambda5 = ComposableLambdaKt.composableLambdaInstance(-1966176015, false, ButtonLambdas.lambda5Body);
        lambda6 = ComposableLambdaKt.composableLambdaInstance(-1935344726, false, ButtonLambdas.lambda6Body);
        lambda7 = ComposableLambdaKt.composableLambdaInstance(423569918, false, DashboardStrings.lambda7Body);
        lambda8 = ComposableLambdaKt.composableLambdaInstance(-1073862387, false, DashboardStrings.lambda8Body);
        lambda9 = ComposableLambdaKt.composableLambdaInstance(1047701522, false, ButtonLambdas.lambda9Body);
        lambda10 = ComposableLambdaKt.composableLambdaInstance(-1038141293, false, ButtonLambdas.lambda10Body);
        // Bodies from single-purpose classes are referenced through their one shared INSTANCE or
        // instance field. DashboardStrings and ButtonLambdas provide one field per slot instead.
        lambda11 = ComposableLambdaKt.composableLambdaInstance(-505995704, false, UpgradePhase1CardContent.INSTANCE);
        lambda12 = ComposableLambdaKt.composableLambdaInstance(-1342576630, false, StartBackupButtonContent.INSTANCE);
        lambda13 = ComposableLambdaKt.composableLambdaInstance(-1599752982, false, BackupsSafeNotice.instance);
        lambda14 = ComposableLambdaKt.composableLambdaInstance(-1390942282, false, ProceedButtonLabel.instance);
        lambda15 = ComposableLambdaKt.composableLambdaInstance(-524435084, false, DashboardStrings.lambda15Body);
        lambda16 = ComposableLambdaKt.composableLambdaInstance(-2092952488, false, BackupsSafeRow.INSTANCE);
        lambda17 = ComposableLambdaKt.composableLambdaInstance(-536673073, false, Phase2TitleColumn.INSTANCE);
        lambda18 = ComposableLambdaKt.composableLambdaInstance(1030246019, false, DownloadFirmwareButtonContent.INSTANCE);
        lambda19 = ComposableLambdaKt.composableLambdaInstance(-932588504, false, BackupsSafeRowAlt.INSTANCE);
        lambda20 = ComposableLambdaKt.composableLambdaInstance(1353351699, false, InstallOnRouterButtonContent.INSTANCE);
        lambda21 = ComposableLambdaKt.composableLambdaInstance(-167068139, false, DashboardStrings.lambda21Body);
        lambda22 = ComposableLambdaKt.composableLambdaInstance(-1858711744, false, RebootButtonContent.instance);
        lambda23 = ComposableLambdaKt.composableLambdaInstance(1536902210, false, DashboardStrings.lambda23Body);
        lambda24 = ComposableLambdaKt.composableLambdaInstance(1025288266, false, ButtonLambdas.lambda24Body);
        lambda25 = ComposableLambdaKt.composableLambdaInstance(610240681, false, ButtonLambdas.lambda25Body);
        lambda26 = ComposableLambdaKt.composableLambdaInstance(2109225160, false, ImportantNotesContent.instance);
        lambda27 = ComposableLambdaKt.composableLambdaInstance(-1441043679, false, DashboardStrings.lambda27Body);
        lambda28 = ComposableLambdaKt.composableLambdaInstance(-1320214497, false, DashboardStrings.lambda28Body);
        lambda29 = ComposableLambdaKt.composableLambdaInstance(-547147416, false, DashboardStrings.lambda29Body);
        lambda30 = ComposableLambdaKt.composableLambdaInstance(926982327, false, DashboardStrings.lambda30Body);
        upgradeIcon = ComposableLambdaKt.composableLambdaInstance(-1418387909, false, RouterOsUpgradeIcon.instance);
        lambda32 = ComposableLambdaKt.composableLambdaInstance(511842940, false, AccountTab.INSTANCE);
        lambda33 = ComposableLambdaKt.composableLambdaInstance(-1852893507, false, ButtonLambdas.lambda33Body);
        // These three named slots take their bodies from UpgradeScreenLabels and sit outside the
        // numbered sequence.
        rebootButtonContent = ComposableLambdaKt.composableLambdaInstance(-1373865733, false, UpgradeScreenLabels.rebootButtonContent);
        rebootTextButtonContent = ComposableLambdaKt.composableLambdaInstance(364384361, false, UpgradeScreenLabels.rebootTextButtonContent);
        upgradeButtonContent = ComposableLambdaKt.composableLambdaInstance(-1065568003, false, UpgradeScreenLabels.upgradeButtonContent);
    }
}
