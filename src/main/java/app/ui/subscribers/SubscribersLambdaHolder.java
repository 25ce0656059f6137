/*
 * Holds one ComposableLambda, created once at class load with key 467789637 around the
 * DashboardStrings.content body.
 */
package app.ui.subscribers;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SubscribersLambdaHolder {

    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(
            467789637,
            false,
            DashboardStrings.content);
}
