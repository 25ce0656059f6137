package app.settings;

/**
 * Body of a ComposableSingletons field; the first commit lacks it, and nothing reads the field:
 * ContentNotInTree.
 */
public final class NotificationSettingsState extends app.compose.helpers.ContentNotInTree {
    public static final NotificationSettingsState INSTANCE = new NotificationSettingsState();
}
