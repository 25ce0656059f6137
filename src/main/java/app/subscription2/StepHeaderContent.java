/*
 * A singleton placeholder; the private constructor leaves INSTANCE as the only object there can
 * be.
 */
package app.subscription2;

// Body of app.subscription2.SubscriptionScreenLambdas's field; the first commit lacks it; nothing reads it, so it is
// ContentNotInTree.
public final class StepHeaderContent extends app.compose.helpers.ContentNotInTree {
    public static final StepHeaderContent INSTANCE = new StepHeaderContent();

    private StepHeaderContent() {
    }
}
