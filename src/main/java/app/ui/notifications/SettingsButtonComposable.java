package app.ui.notifications;

/**
 * Body of a ComposableSingletons field; the first commit lacks it, and nothing reads the field:
 * ContentNotInTree.
 */
public final class SettingsButtonComposable extends app.compose.helpers.ContentNotInTree {
    public static final SettingsButtonComposable instance = new SettingsButtonComposable();
}
