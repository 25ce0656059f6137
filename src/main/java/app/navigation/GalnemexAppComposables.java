package app.navigation;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Composable singletons for the app shell. The icon key -1722316781 matches the trace key in
 * GalnemexAppIconLambda.
 */
public abstract class GalnemexAppComposables {
    public static final ComposableLambda galnemexAppIconLambda = ComposableLambdaKt.composableLambdaInstance(-1722316781, false, GalnemexAppIconLambda.INSTANCE);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(271070834, false, AppNavLambdas.lambda2);
}
