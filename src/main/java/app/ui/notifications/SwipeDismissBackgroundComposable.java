package app.ui.notifications;

/**
 * Body of a ComposableSingletons field; the first commit lacks it, and nothing reads the field:
 * ContentNotInTree.
 */
public final class SwipeDismissBackgroundComposable extends app.compose.helpers.ContentNotInTree {
    public static final SwipeDismissBackgroundComposable instance = new SwipeDismissBackgroundComposable();
}
