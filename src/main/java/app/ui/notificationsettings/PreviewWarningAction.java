package app.ui.notificationsettings;

/**
 * Body of NotificationSettingsComposableSingletons' field contentLambdaAB; the first commit lacks it.
 * Nothing reads that field, so it is ContentNotInTree.
 */
public final class PreviewWarningAction extends app.compose.helpers.ContentNotInTree {
    public static final PreviewWarningAction instance = new PreviewWarningAction();
}
