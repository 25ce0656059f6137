/*
 * Holds two shared composable lambda instances, each wrapping a singleton content function under a
 * fixed key, with tracking turned off.
 */
package app.dashboard;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons2 {

    public static final ComposableLambda quickActionButton = ComposableLambdaKt.composableLambdaInstance(-139918397, false, QuickActionButtonContent.INSTANCE);

    public static final ComposableLambda addDeviceButton = ComposableLambdaKt.composableLambdaInstance(-1157024585, false, AddDeviceButtonContent.INSTANCE);
}
