package app.ui.notificationsettings;

/**
 * Body of NotificationSettingsComposableSingletons' field contentLambdaAA; the first commit lacks it.
 * Nothing reads that field, so it is ContentNotInTree.
 */
public final class PreviewInfoAction extends app.compose.helpers.ContentNotInTree {
    public static final PreviewInfoAction instance = new PreviewInfoAction();
}
