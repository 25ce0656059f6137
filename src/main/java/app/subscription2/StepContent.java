/*
 * A singleton placeholder whose private constructor makes INSTANCE its only object.
 */
package app.subscription2;

// Body of app.subscription2.SubscriptionIconLambdas's field; the first commit lacks it; nothing reads it, so it is
// ContentNotInTree.
public final class StepContent extends app.compose.helpers.ContentNotInTree {
    public static final StepContent INSTANCE = new StepContent();

    private StepContent() {
    }
}
