/*
 * Holds the screen's composable content blocks as static ComposableLambda singletons. Each is
 * built once, when the class initialises, by wrapping a content function object under a fixed
 * integer key. Screens read these fields instead of creating new lambdas, so every composition
 * sees the same instance and the same key. Most blocks come from ButtonLambdas, three from
 * DashboardStrings, and three from the icon classes in this package.
 */
package app.ui.composables;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: IpScanScreen.kt */
// Fields are numbered like the Compose compiler's lambda-N singletons.
public abstract class IpScanComposables {
    /**
     * The field order differs from the assignment order in the static block. Only the block
     * decides when each field is set, and every field is final, so each is assigned exactly once.
     */
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda27;
    public static final ComposableLambda lambda2;
    public static final ComposableLambda lambda28;
    public static final ComposableLambda lambda3;
    public static final ComposableLambda lambda4;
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
     * These three fields wrap the icon singletons defined in this package.
     */
    public static final ComposableLambda copyIpIconLambda;
    public static final ComposableLambda copyMacIconLambda;
    public static final ComposableLambda deleteIconLambda;
    /**
     * The remaining named fields are filled at the end of the static block from named members of
     * ButtonLambdas.
     */
    public static final ComposableLambda navigationIcon;
    public static final ComposableLambda copyCsvLabel;
    public static final ComposableLambda copyCsvIcon;
    public static final ComposableLambda shareCsvLabel;
    public static final ComposableLambda shareCsvIcon;
    public static final ComposableLambda textButtonContent;
    public static final ComposableLambda scanIconLambda;
    public static final ComposableLambda stopIconLambda;

    static {
        // The first argument is the block's key, which gives it a stable identity in the
        // composition. Changing a key makes Compose treat the block as a different group. The
        // false flag builds an untracked instance.
        lambda1 = ComposableLambdaKt.composableLambdaInstance(-1079616878, false, DashboardStrings.lambda1);
        lambda2 = ComposableLambdaKt.composableLambdaInstance(-1518564381, false, DashboardStrings.lambda2);
        lambda3 = ComposableLambdaKt.composableLambdaInstance(-1276945154, false, ButtonLambdas.lambda3);
        // lambda4 comes from DashboardStrings like lambda1 and lambda2, even though lambda3
        // between them comes from ButtonLambdas.
        lambda4 = ComposableLambdaKt.composableLambdaInstance(-1398260151, false, DashboardStrings.lambda4);
        // From here through lambda28, every numbered block is taken from ButtonLambdas.
        lambda5 = ComposableLambdaKt.composableLambdaInstance(582866781, false, ButtonLambdas.lambda5);
        lambda6 = ComposableLambdaKt.composableLambdaInstance(-1230925922, false, ButtonLambdas.lambda6);
        lambda7 = ComposableLambdaKt.composableLambdaInstance(-1700828668, false, ButtonLambdas.lambda7);
        lambda8 = ComposableLambdaKt.composableLambdaInstance(-1485009864, false, ButtonLambdas.lambda8);
        lambda9 = ComposableLambdaKt.composableLambdaInstance(1341568306, false, ButtonLambdas.lambda9);
        lambda10 = ComposableLambdaKt.composableLambdaInstance(-2055826374, false, ButtonLambdas.lambda10);
        lambda11 = ComposableLambdaKt.composableLambdaInstance(1393375217, false, ButtonLambdas.lambda11);
        lambda12 = ComposableLambdaKt.composableLambdaInstance(502506587, false, ButtonLambdas.lambda12);
        lambda13 = ComposableLambdaKt.composableLambdaInstance(-218635933, false, ButtonLambdas.lambda13);
        lambda14 = ComposableLambdaKt.composableLambdaInstance(-1250659494, false, ButtonLambdas.lambda14);
        lambda15 = ComposableLambdaKt.composableLambdaInstance(-1389444901, false, ButtonLambdas.lambda15);
        lambda16 = ComposableLambdaKt.composableLambdaInstance(1454338426, false, ButtonLambdas.lambda16);
        lambda17 = ComposableLambdaKt.composableLambdaInstance(733195906, false, ButtonLambdas.lambda17);
        lambda18 = ComposableLambdaKt.composableLambdaInstance(1185284805, false, ButtonLambdas.lambda18);
        lambda19 = ComposableLambdaKt.composableLambdaInstance(-298827655, false, ButtonLambdas.lambda19);
        lambda20 = ComposableLambdaKt.composableLambdaInstance(366907388, false, ButtonLambdas.lambda20);
        lambda21 = ComposableLambdaKt.composableLambdaInstance(1718775769, false, ButtonLambdas.lambda21);
        lambda22 = ComposableLambdaKt.composableLambdaInstance(1040635799, false, ButtonLambdas.lambda22);
        lambda23 = ComposableLambdaKt.composableLambdaInstance(1342106238, false, ButtonLambdas.lambda23);
        lambda24 = ComposableLambdaKt.composableLambdaInstance(563740756, false, ButtonLambdas.lambda24);
        lambda25 = ComposableLambdaKt.composableLambdaInstance(-85301708, false, ButtonLambdas.lambda25);
        lambda26 = ComposableLambdaKt.composableLambdaInstance(-46891317, false, ButtonLambdas.lambda26);
        // lambda27 and lambda28 are declared near the top of the class but assigned here, after
        // lambda26.
        lambda27 = ComposableLambdaKt.composableLambdaInstance(-1006441301, false, ButtonLambdas.lambda27);
        lambda28 = ComposableLambdaKt.composableLambdaInstance(-1326405045, false, ButtonLambdas.lambda28);
        // This key equals the one DeleteIconLambda passes to traceEventStart. Change both together
        // so the trace and the group stay in step.
        deleteIconLambda = ComposableLambdaKt.composableLambdaInstance(-926279501, false, DeleteIconLambda.INSTANCE);
        // Same key as the traceEventStart call in CopyIpIconLambda. Keep them equal.
        copyIpIconLambda = ComposableLambdaKt.composableLambdaInstance(1574773605, false, CopyIpIconLambda.INSTANCE);
        // Same key as the traceEventStart call in CopyMacIconLambda. Keep them equal.
        copyMacIconLambda = ComposableLambdaKt.composableLambdaInstance(-14033522, false, CopyMacIconLambda.INSTANCE);
        // The three icon fields take the places numbered 29 to 31 in their trace names, so the
        // numbered fields jump from lambda28 to lambda32.
        lambda32 = ComposableLambdaKt.composableLambdaInstance(-1289994641, false, ButtonLambdas.lambda32);
        lambda33 = ComposableLambdaKt.composableLambdaInstance(97428710, false, ButtonLambdas.lambda33);
        // Contents that screens read under these names.
        navigationIcon = ComposableLambdaKt.composableLambdaInstance(-1499591369, false, ButtonLambdas.navigationIcon);
        // The copy and share CSV entries each have a separate label block and icon block, each
        // under its own key.
        copyCsvLabel = ComposableLambdaKt.composableLambdaInstance(648258640, false, ButtonLambdas.copyCsvLabel);
        copyCsvIcon = ComposableLambdaKt.composableLambdaInstance(154112043, false, ButtonLambdas.copyCsvIcon);
        // The share entries are built the same way as the copy entries just above.
        shareCsvLabel = ComposableLambdaKt.composableLambdaInstance(31936245, false, ButtonLambdas.shareCsvLabel);
        shareCsvIcon = ComposableLambdaKt.composableLambdaInstance(-1986441000, false, ButtonLambdas.shareCsvIcon);
        // Like every block here, it is created once and shared by all screens that read it.
        textButtonContent = ComposableLambdaKt.composableLambdaInstance(-284989606, false, ButtonLambdas.textButtonContent);
        // The scan and stop icons are two separate fields with separate keys, so each keeps its
        // own identity when one replaces the other.
        scanIconLambda = ComposableLambdaKt.composableLambdaInstance(-1847456881, false, ButtonLambdas.scanIconLambda);
        stopIconLambda = ComposableLambdaKt.composableLambdaInstance(-324187610, false, ButtonLambdas.stopIconLambda);
    }
}
