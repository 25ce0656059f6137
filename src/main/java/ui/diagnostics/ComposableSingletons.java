/*
 * Holds fifteen composable lambda instances, created once when the class is first initialized,
 * plus an INSTANCE reference. Each instance pairs a fixed integer key with a body read from a
 * static field of DashboardStrings or ButtonLambdas. Callers share these static objects instead of
 * building a new lambda on each composition.
 */
package ui.diagnostics;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Shared composable lambda instances, keyed by their compose group hash.
 */
public abstract class ComposableSingletons {
    /**
     * Static fields initialize in declaration order, so reading DashboardStrings.lambdaABody here
     * first triggers that class's own initialization. The body value present at that moment is the
     * one stored. The false argument requests an untracked instance.
     */
    public static final ComposableLambda lambdaA = ComposableLambdaKt.composableLambdaInstance(802682533, false, DashboardStrings.lambdaABody);
    /**
     * ButtonLambdas supplies the bodies of lambdaB, lambdaG and lambdaM only. Every other instance
     * takes its body from DashboardStrings.
     */
    public static final ComposableLambda lambdaB = ComposableLambdaKt.composableLambdaInstance(28286445, false, ButtonLambdas.lambdaBBody);
    public static final ComposableLambda lambdaC = ComposableLambdaKt.composableLambdaInstance(-2029313131, false, DashboardStrings.lambdaCBody);
    public static final ComposableLambda lambdaD = ComposableLambdaKt.composableLambdaInstance(-1207409472, false, DashboardStrings.lambdaDBody);
    public static final ComposableLambda lambdaE = ComposableLambdaKt.composableLambdaInstance(-1431876948, false, DashboardStrings.lambdaEBody);
    public static final ComposableLambda lambdaF = ComposableLambdaKt.composableLambdaInstance(-20088686, false, DashboardStrings.lambdaFBody);
    public static final ComposableLambda lambdaG = ComposableLambdaKt.composableLambdaInstance(-371211482, false, ButtonLambdas.lambdaGBody);
    public static final ComposableLambda lambdaH = ComposableLambdaKt.composableLambdaInstance(1476473673, false, DashboardStrings.lambdaHBody);
    public static final ComposableLambda lambdaI = ComposableLambdaKt.composableLambdaInstance(-2066420020, false, DashboardStrings.lambdaIBody);
    public static final ComposableLambda lambdaJ = ComposableLambdaKt.composableLambdaInstance(1845920152, false, DashboardStrings.lambdaJBody);
    public static final ComposableLambda lambdaK = ComposableLambdaKt.composableLambdaInstance(-1527290717, false, DashboardStrings.lambdaKBody);
    public static final ComposableLambda lambdaL = ComposableLambdaKt.composableLambdaInstance(-1600875295, false, DashboardStrings.lambdaLBody);
    public static final ComposableLambda lambdaM = ComposableLambdaKt.composableLambdaInstance(-895504132, false, ButtonLambdas.lambdaMBody);
    /**
     * The keys from lambdaM down run consecutively: -895504132, -895504133, -895504134. Each of
     * the three instances still carries a key of its own.
     */
    public static final ComposableLambda actionButtonContent = ComposableLambdaKt.composableLambdaInstance(-895504133, false, DashboardStrings.actionButtonContent);
    public static final ComposableLambda diagnosisPanelButton = ComposableLambdaKt.composableLambdaInstance(-895504134, false, DashboardStrings.diagnosisPanelButton);
    /**
     * DiagnosisComposables's nineteenth field names this class as its body; the first commit lacks
     * that body and nothing reads it.
     */
    public static final Object INSTANCE = app.compose.helpers.ContentNotInTree.INSTANCE;
}
