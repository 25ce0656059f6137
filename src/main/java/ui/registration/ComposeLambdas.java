/*
 * Holds composable lambda singletons that are built once when the class loads. Each one wraps a
 * body from ComposableLambdas, or a lambda INSTANCE, under its own fixed integer key.
 */
package ui.registration;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdas {

    public static final ComposableLambda dialogContent;

    public static final ComposableLambda emptyStateContent;

    public static final ComposableLambda errorContent;

    public static final ComposableLambda footerContent;

    public static final ComposableLambda listItemContent;

    public static final ComposableLambda loadingContent;

    /** Read by ForgotPasswordContent for the new-password field; body in ComposableLambdas. */
    public static final ComposableLambda newPasswordLeadingContent = ComposableLambdaKt.composableLambdaInstance(-1585778352, false, ComposableLambdas.newPasswordLeadingContent);

    static {
        // These assignments run after newPasswordLeadingContent's initializer and in the written
        // order. Each reads its body at that moment, so the referenced bodies must already be
        // initialised. Each call passes its own constant key and false for tracked.
        emptyStateContent = ComposableLambdaKt.composableLambdaInstance(-1112372162, false, ComposableLambdas.forgotPasswordIcon);
        loadingContent = ComposableLambdaKt.composableLambdaInstance(284397159, false, ComposableLambdas.forgotPasswordLeadingIcon);
        errorContent = ComposableLambdaKt.composableLambdaInstance(1147962192, false, ComposableLambdas.forgotPasswordTrailingIcon);
        dialogContent = ComposableLambdaKt.composableLambdaInstance(-1996966325, false, ForgotPasswordBackLabelLambda.INSTANCE);
        listItemContent = ComposableLambdaKt.composableLambdaInstance(1410992520, false, ForgotPasswordLoginButtonLambda.INSTANCE);
        footerContent = ComposableLambdaKt.composableLambdaInstance(-1409748107, false, ComposableLambdas.forgotPasswordSecondaryIcon);
    }
}
