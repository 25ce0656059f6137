/*
 * Holds five composable singletons, created once when the class initialises, each wrapping a
 * content function with composableLambdaInstance and tracking turned off. Callers share these
 * static instances instead of creating lambdas during composition.
 */
package app.navigation;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AppNavGraphComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1905803550, false, AppNavLambdas.lambda1);

    /**
     * Its key equals the trace key used inside CardTypePickerTitleLambda, so both refer to the
     * same composable group.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(204139643, false, CardTypePickerTitleLambda.INSTANCE);

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1000893772, false, AppNavLambdas.lambda3);

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-2003975843, false, AppNavLambdas.lambda4);

    public static final ComposableLambda cardGeneratorTypePickerButtonContent = ComposableLambdaKt.composableLambdaInstance(1315361859, false, AppNavLambdas.cardGeneratorTypePickerButtonContent);
}
