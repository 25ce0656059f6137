/*
 * Holds one composable lambda, built once when the class loads, whose body is the shared
 * AuthLogoLambda instance.
 */
package ui.registration;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Shared composable lambda instances. */
public abstract class DialogComposableSingletons {
    public static final ComposableLambda lambda_dialogBody = ComposableLambdaKt.composableLambdaInstance(-740525446, false, AuthLogoLambda.INSTANCE);
}
