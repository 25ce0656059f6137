/*
 * Holds one shared ComposableLambda wrapping StepContent.INSTANCE, created once when the class
 * initializes.
 */
package app.subscription2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SubscriptionIconLambdas {
    public static final ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(-2086534403, false, StepContent.INSTANCE);
}
