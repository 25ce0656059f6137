/*
 * A stateless singleton: the private constructor makes INSTANCE the only object of this type ever
 * created.
 */
package app.login;

// Body of app.login.ComposableLambdas's field; the first commit lacks it; nothing reads it, so it is
// ContentNotInTree.
public final class ScanningStatusContent extends app.compose.helpers.ContentNotInTree {
    public static final ScanningStatusContent INSTANCE = new ScanningStatusContent();

    private ScanningStatusContent() {
    }
}
