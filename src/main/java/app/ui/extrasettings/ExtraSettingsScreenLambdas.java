/*
 * Holds the composable lambda singletons used by the extra settings screen. Each field is created
 * once, when the class initialises, by wrapping a Function2 content object in a ComposableLambda
 * under a fixed integer key with tracked set to false. Much of the content comes from holder
 * classes such as DashboardStrings and ButtonLabels2, where each field supplies one body; other
 * entries wrap single INSTANCE objects. Callers read the fields directly and never build new
 * instances, so each lambda keeps its identity across recompositions.
 */
package app.ui.extrasettings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Abstract so it cannot be instantiated directly; only its static fields are meant to be used.
 */
public abstract class ExtraSettingsScreenLambdas {
    /**
     * The key passed with each content object identifies that lambda's group to the Compose
     * runtime. Changing a key, or reusing one for two lambdas, changes how the runtime matches
     * their groups.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1870570817, false, DashboardStrings.extraSettingsLambda1);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1646094251, false, ButtonLabels2.extraSettingsLambda2);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(952849686, false, ButtonLabels2.extraSettingsLambda3);
    /**
     * lambda4 takes the ChipSingletons object itself as its content, not a field of a holder
     * class.
     */
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-2133864318, false, ChipSingletons.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-307021188, false, ButtonLabels2.extraSettingsLambda5);
    /**
     * The key -1624108201 is the same one IconContentLambda passes to traceEventStart, so the
     * wrapper and its body are tied to one identifier. Keep the two in step if either changes.
     */
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-1624108201, false, IconContentLambda.INSTANCE);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(808415039, false, RebuildButtonContent.INSTANCE);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-240069830, false, DashboardStrings.extraSettingsLambda8);
    /**
     * ActionHolder, Callbacks and CardGeneratorViewModel2 (lambda9, lambda16, lambda21) are also
     * passed as content, so each of them must behave as a Function2 taking a Composer and the
     * changed flags.
     */
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(1112982067, false, ActionHolder.INSTANCE);
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(-106393660, false, DashboardStrings.extraSettingsLambda10);
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(-1852260449, false, ExtraSettingsLambda11.INSTANCE);
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(-1527724825, false, ComposableSingletons$ExtraSettingsScreenKt$lambda$1527724825$1.INSTANCE);
    /**
     * The icon lambdas lambda13, lambda18, lambda19, lambda20 and lambda22 read an instance field
     * from their content classes, not INSTANCE.
     */
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(21452306, false, ExtraSettingsIconLambda.instance);
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(-1957500137, false, MoveButtonContent.INSTANCE);
    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(-523122266, false, DashboardStrings.extraSettingsLambda15);
    public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(-830434517, false, Callbacks.INSTANCE);
    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(138445500, false, ButtonLabels2.extraSettingsLambda17);
    public static final ComposableLambda lambda18 = ComposableLambdaKt.composableLambdaInstance(1809270262, false, ExtraSettingsLeadingIconLambda.instance);
    public static final ComposableLambda lambda19 = ComposableLambdaKt.composableLambdaInstance(-1580950700, false, ExtraSettingsPrimaryIconLambda.instance);
    public static final ComposableLambda lambda20 = ComposableLambdaKt.composableLambdaInstance(243774461, false, ExtraSettingsErrorIconLambda.instance);
    public static final ComposableLambda lambda21 = ComposableLambdaKt.composableLambdaInstance(349614216, false, CardGeneratorViewModel2.INSTANCE);
    public static final ComposableLambda lambda22 = ComposableLambdaKt.composableLambdaInstance(618635829, false, ExtraSettingsInfoIconLambda.instance);
    public static final ComposableLambda lambda23 = ComposableLambdaKt.composableLambdaInstance(-1577941853, false, DashboardStrings.extraSettingsLambda23);
    public static final ComposableLambda lambda24 = ComposableLambdaKt.composableLambdaInstance(-1397527239, false, ButtonLabels2.extraSettingsLambda24);
    public static final ComposableLambda lambda25 = ComposableLambdaKt.composableLambdaInstance(210638927, false, ButtonLabels2.extraSettingsLambda25);
    public static final ComposableLambda lambda26 = ComposableLambdaKt.composableLambdaInstance(-1774244368, false, ButtonLabels2.extraSettingsLambda26);
    public static final ComposableLambda lambda27 = ComposableLambdaKt.composableLambdaInstance(-1597916111, false, ButtonLabels2.extraSettingsLambda27);
    /**
     * Title and back arrow of the top bar (ScreenActionContent reads them).
     */
    public static final ComposableLambda title = ComposableLambdaKt.composableLambdaInstance(493792282, false, DashboardStrings.title);
    /**
     * Uses the same DashboardStrings.navigationIcon content as
     * ExtraSettingsV7Lambdas.navigationIcon, but under its own key: -355462847 here versus
     * 634112877 there. The title field likewise shares DashboardStrings.title.
     */
    public static final ComposableLambda navigationIcon = ComposableLambdaKt.composableLambdaInstance(-355462847, false, DashboardStrings.navigationIcon);
    /**
     * databasePathButton and systemUserButtonContent draw their bodies from ButtonLabels2, as
     * lambda2, lambda3 and several other numbered entries do.
     */
    public static final ComposableLambda databasePathButton = ComposableLambdaKt.composableLambdaInstance(-1537041628, false, ButtonLabels2.databasePathButton);
    public static final ComposableLambda systemUserButtonContent = ComposableLambdaKt.composableLambdaInstance(1285130372, false, ButtonLabels2.systemUserButtonContent);
}
