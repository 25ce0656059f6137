/*
 * Holds one shared composable lambda, created once at class load, that wraps the selected icon
 * content from ReportsSingletons.
 */
package app.reports;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ReportLambdas {
    public static final ComposableLambda reportLambda = ComposableLambdaKt.composableLambdaInstance(1175269557, false, ReportsSingletons.INSTANCE.getSelectedIcon());
}
