/*
 * Holds one shared composable content instance, built once at class load around
 * WorkspaceLambda.instance0 with the same key that body uses for tracing.
 */
package ui.main;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PremiumShellSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(615648844, false, WorkspaceLambda.instance0);
}
