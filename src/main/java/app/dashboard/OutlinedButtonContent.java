/*
 * A single shared ContentNotInTree subclass that adds nothing beyond its INSTANCE field.
 */
package app.dashboard;

// Body of ComposableSingletons3's field that names OutlinedButtonContent; the first commit lacks it; members nothing reads are ContentNotInTree.
public final class OutlinedButtonContent extends app.compose.helpers.ContentNotInTree {
    public static final OutlinedButtonContent INSTANCE = new OutlinedButtonContent();
}
