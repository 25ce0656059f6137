/*
 * Holds seven composable lambda singletons. Each is built once at class load by
 * composableLambdaInstance from a stateless Function2 instance and a fixed integer key, so callers
 * share one lambda object instead of creating one on every composition.
 */
package app.dashboard;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DashboardComponentsLambdas {

    /**
     * The false argument creates these lambdas untracked. The key given to lambda7 equals the
     * trace key that DashboardIconLambda2 reports.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1214769242, false, ElevatedButtonLambda.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1702981730, false, DashboardComponentsIconLambda.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1544496432, false, DashboardComponentsErrorIconLambda.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-405111488, false, RemoteAccessButtonContent.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(2115618193, false, ErrorIconComposable.INSTANCE);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(1259615649, false, VpnInstallButtonContent.INSTANCE);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(1173299417, false, DashboardIconLambda2.INSTANCE);

}
