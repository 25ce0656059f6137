/*
 * Holds a single static Compose lambda, created once with a fixed key and not tracked, whose body
 * is MainActivityLambda.INSTANCE.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MainActivityComposables {
    public static final ComposableLambda mainActivityLambda1 = ComposableLambdaKt.composableLambdaInstance(-998110823, false, MainActivityLambda.INSTANCE);
}
