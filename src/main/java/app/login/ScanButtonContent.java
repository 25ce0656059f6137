/*
 * A stateless singleton: the private constructor leaves INSTANCE as the only object of this type.
 */
package app.login;

// Body of app.login.ComposableLambdas's field; the first commit lacks it; nothing reads it, so it is
// ContentNotInTree.
public final class ScanButtonContent extends app.compose.helpers.ContentNotInTree {
    public static final ScanButtonContent INSTANCE = new ScanButtonContent();

    private ScanButtonContent() {
    }
}
