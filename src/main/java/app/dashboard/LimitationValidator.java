/*
 * A single shared ContentNotInTree subclass that adds nothing beyond its INSTANCE field.
 */
package app.dashboard;

// Body of ComposableSingletons's field that names LimitationValidator; the first commit lacks it; members nothing reads are ContentNotInTree.
public final class LimitationValidator extends app.compose.helpers.ContentNotInTree {
    public static final LimitationValidator INSTANCE = new LimitationValidator();
}
