/*
 * Builds, once at class load, a fixed set of shared Compose lambda instances that the diagnosis
 * screen's UI code can reuse instead of allocating new ones on each composition. Each field wraps
 * a stateless content object defined elsewhere in the package, such as an icon body or a string or
 * button-label body. The static initializer fills every field before any getter can run, so
 * readers never see null. Callers reach the first four through getters and the rest directly
 * through the public fields, since all of them are public, static and final.
 */
package ui.diagnostics;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * The class is abstract only so it is never instantiated; everything it offers is static.
 */
public abstract class DiagnosisComposables {
    public static final ComposableLambda composableLambdaEight;
    public static final ComposableLambda composableLambdaEighteen;
    public static final ComposableLambda composableLambdaEleven;
    public static final ComposableLambda composableLambdaFifteen;
    public static final ComposableLambda composableLambdaFive;
    public static final ComposableLambda composableLambdaFour;
    public static final ComposableLambda composableLambdaFourteen;
    public static final ComposableLambda composableLambdaNine;
    public static final ComposableLambda composableLambdaNineteen;
    public static final ComposableLambda composableLambdaOne;
    public static final ComposableLambda composableLambdaSeven;
    public static final ComposableLambda composableLambdaSeventeen;
    public static final ComposableLambda composableLambdaSix;
    public static final ComposableLambda composableLambdaSixteen;
    public static final ComposableLambda composableLambdaTen;
    public static final ComposableLambda composableLambdaThirteen;
    public static final ComposableLambda composableLambdaThree;
    public static final ComposableLambda composableLambdaTwelve;
    public static final ComposableLambda composableLambdaTwenty;
    public static final ComposableLambda composableLambdaTwo;
    public static final ComposableLambda composableLambdaTwentyOne;
    public static final ComposableLambda composableLambdaTwentyTwo;
    /**
     * These four follow the same pattern as the numbered fields but are named for the DHCP-capture
     * and rogue-action buttons they fill.
     */
    public static final ComposableLambda dhcpCaptureButtonContent;
    public static final ComposableLambda dhcpCaptureTextButtonContent;
    public static final ComposableLambda rogueActionButtonContent;
    public static final ComposableLambda rogueActionTextButtonContent;

    static {
        // Each call passes a distinct int key that the Compose runtime uses to identify this
        // lambda's group, false for tracking because the bodies are shared singleton objects, and
        // the body to invoke.
        composableLambdaOne = ComposableLambdaKt.composableLambdaInstance(-1008178084, false, BackButtonContent.instance);
        composableLambdaTwo = ComposableLambdaKt.composableLambdaInstance(822796179, false, DashboardStrings.composableLambdaTwoContent);
        composableLambdaThree = ComposableLambdaKt.composableLambdaInstance(-1262705269, false, DashboardStrings.composableLambdaThreeContent);
        composableLambdaFour = ComposableLambdaKt.composableLambdaInstance(-256976811, false, DashboardStrings.composableLambdaFourContent);
        // The key here, -1717415158, is the same one DiagnosisIconLambda2 reports in its trace
        // start, so a change to one should be matched in the other for traces to line up.
        composableLambdaFive = ComposableLambdaKt.composableLambdaInstance(-1717415158, false, DiagnosisIconLambda2.INSTANCE);
        composableLambdaSix = ComposableLambdaKt.composableLambdaInstance(961834896, false, DashboardStrings.composableLambdaSixContent);
        composableLambdaSeven = ComposableLambdaKt.composableLambdaInstance(660320141, false, DashboardStrings.composableLambdaSevenContent);
        composableLambdaEight = ComposableLambdaKt.composableLambdaInstance(1347519823, false, DashboardStrings.composableLambdaEightContent);
        // The key -1200233226 matches the one SizedIconLambda passes to its trace start.
        composableLambdaNine = ComposableLambdaKt.composableLambdaInstance(-1200233226, false, SizedIconLambda.INSTANCE);
        composableLambdaTen = ComposableLambdaKt.composableLambdaInstance(-2138942433, false, DiagnosisIconLambda.INSTANCE);
        composableLambdaEleven = ComposableLambdaKt.composableLambdaInstance(669894751, false, DashboardStrings.composableLambdaElevenContent);
        composableLambdaTwelve = ComposableLambdaKt.composableLambdaInstance(731881710, false, DashboardStrings.composableLambdaTwelveContent);
        composableLambdaThirteen = ComposableLambdaKt.composableLambdaInstance(1645963379, false, ButtonLambdas.composableLambdaThirteenContent);
        composableLambdaFourteen = ComposableLambdaKt.composableLambdaInstance(1680787316, false, Callbacks.INSTANCE);
        composableLambdaFifteen = ComposableLambdaKt.composableLambdaInstance(-777270932, false, ButtonLabels2.INSTANCE);
        composableLambdaSixteen = ComposableLambdaKt.composableLambdaInstance(-1757486652, false, CardPaints.INSTANCE);
        composableLambdaSeventeen = ComposableLambdaKt.composableLambdaInstance(1337592145, false, DashboardStrings.composableLambdaSeventeenContent);
        composableLambdaEighteen = ComposableLambdaKt.composableLambdaInstance(1670597235, false, Finding.INSTANCE);
        composableLambdaNineteen = ComposableLambdaKt.composableLambdaInstance(-604854422, false, ComposableSingletons.INSTANCE);
        composableLambdaTwenty = ComposableLambdaKt.composableLambdaInstance(2039814396, false, DashboardStrings.composableLambdaTwentyContent);
        composableLambdaTwentyOne = ComposableLambdaKt.composableLambdaInstance(1568273291, false, DashboardStrings.composableLambdaTwentyOneContent);
        // These five keys run in steps of one, from -479236553 down to -479236557, so each
        // instance keeps a key of its own; any new entry needs a key not already used here.
        composableLambdaTwentyTwo = ComposableLambdaKt.composableLambdaInstance(-479236553, false, ReadOnlyBadgeContent.instance);
        dhcpCaptureButtonContent = ComposableLambdaKt.composableLambdaInstance(-479236554, false, DashboardStrings.dhcpCaptureButtonContent);
        dhcpCaptureTextButtonContent = ComposableLambdaKt.composableLambdaInstance(-479236555, false, DashboardStrings.dhcpCaptureTextButtonContent);
        rogueActionButtonContent = ComposableLambdaKt.composableLambdaInstance(-479236556, false, DashboardStrings.rogueActionButtonContent);
        rogueActionTextButtonContent = ComposableLambdaKt.composableLambdaInstance(-479236557, false, DashboardStrings.rogueActionTextButtonContent);
    }

    /**
     * Getters exist only for the first four lambdas; every other instance is read through its
     * public field.
     */
    public static ComposableLambda getComposableLambdaOne() {
        return composableLambdaOne;
    }

    public static ComposableLambda getComposableLambdaTwo() {
        return composableLambdaTwo;
    }

    public static ComposableLambda getComposableLambdaThree() {
        return composableLambdaThree;
    }

    public static ComposableLambda getComposableLambdaFour() {
        return composableLambdaFour;
    }
}
