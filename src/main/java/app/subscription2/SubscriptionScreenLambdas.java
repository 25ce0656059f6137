/*
 * Builds the subscription screen's reusable composable lambdas once, in the static initializer, by
 * wrapping content functions in ComposableLambda instances that each carry a fixed key. Each
 * lambda is a public static field, and three also have getters. The wrapped content comes from the
 * three SubscriptionScreenSlots singletons, StepHeaderContent, CopyIconContent, CopyIconAltContent
 * and the button content getters of three other classes.
 */
package app.subscription2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SubscriptionScreenLambdas {
    public static final ComposableLambda backIconLambda;
    public static final ComposableLambda copyIconAltLambda;
    public static final ComposableLambda copyIconLambda;
    public static final ComposableLambda receiptGalleryButtonLambda;
    public static final ComposableLambda cameraReceiptButtonLambda;
    public static final ComposableLambda copyButtonLambda;
    public static final ComposableLambda refreshIconLambda;
    public static final ComposableLambda stepHeaderLambda;
    public static final ComposableLambda transferReferenceLambda;

    static {
        // Reading SubscriptionScreenSlots.backIconSlot triggers that class's static initializer,
        // so the slot instances exist before they are wrapped.
        SubscriptionScreenSlots subscriptionScreenSlots = SubscriptionScreenSlots.backIconSlot;
        // The keys given here equal the trace keys used inside the wrapped content, for example
        // 89579230 for the back icon slot and -509411537 for CopyIconContent.
        backIconLambda = ComposableLambdaKt.composableLambdaInstance(89579230, false, subscriptionScreenSlots);
        SubscriptionScreenSlots subscriptionScreenSlots2 = SubscriptionScreenSlots.refreshIconSlot;
        refreshIconLambda = ComposableLambdaKt.composableLambdaInstance(-252067623, false, subscriptionScreenSlots2);
        stepHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-233309479, false, StepHeaderContent.INSTANCE);
        SubscriptionScreenSlots subscriptionScreenSlots3 = SubscriptionScreenSlots.transferReferenceSlot;
        transferReferenceLambda = ComposableLambdaKt.composableLambdaInstance(2101187995, false, subscriptionScreenSlots3);
        receiptGalleryButtonLambda = ComposableLambdaKt.composableLambdaInstance(-649035305, false, ReceiptGalleryButtonContentKt.getReceiptGalleryButtonContent());
        cameraReceiptButtonLambda = ComposableLambdaKt.composableLambdaInstance(567433550, false, CameraReceiptButtonContentKt.getCameraReceiptButtonContent());
        copyButtonLambda = ComposableLambdaKt.composableLambdaInstance(-823534469, false, CopyButtonContentKt.getCopyButtonContent());
        copyIconLambda = ComposableLambdaKt.composableLambdaInstance(-509411537, false, CopyIconContent.INSTANCE);
        copyIconAltLambda = ComposableLambdaKt.composableLambdaInstance(268554480, false, CopyIconAltContent.INSTANCE);
    }

    /**
     * Returns the same instance on every call; the six lambdas without getters are reached through
     * their public fields.
     */
    public static ComposableLambda getBackIconLambda() {
        return backIconLambda;
    }

    public static ComposableLambda getRefreshIconLambda() {
        return refreshIconLambda;
    }

    public static ComposableLambda getStepHeaderLambda() {
        return stepHeaderLambda;
    }
}
