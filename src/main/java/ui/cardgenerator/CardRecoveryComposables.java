/*
 * Holds a single shared ComposableLambda that wraps RecoveryIconLambda.INSTANCE. Its key matches
 * the one RecoveryIconLambda uses for its trace event.
 */
package ui.cardgenerator;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Lambda composables for CardBatchRecoveryPanel. */
public abstract class CardRecoveryComposables {

    public static final ComposableLambda RecoveryIcon = ComposableLambdaKt.composableLambdaInstance(
            284632081, false,
            RecoveryIconLambda.INSTANCE
    );
}
