/*
 * Holds a second set of statically created ComposableLambda wrappers. Each pairs its own key with
 * a block from AuditResult, DashboardLambdaGroup34 or ButtonLabels and passes false as the tracked
 * flag.
 */
package ui.hotspot;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Composable singletons, numbered like the compiler's lambda-N fields.
public abstract class ComposableLambdaHolder2 {

    /**
     * Reading AuditResult here initializes that class first, if it has not already been
     * initialized.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-4992880, false, AuditResult.holder2Lambda1);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1560545708, false, DashboardLambdaGroup34.holder2Lambda2);

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(845527463, false, ButtonLabels.holder2Lambda3);

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-419259110, false, ButtonLabels.holder2Lambda4);

    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-692373598, false, DashboardLambdaGroup34.holder2Lambda5);

    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-425739060, false, DashboardLambdaGroup34.holder2Lambda6);
}
