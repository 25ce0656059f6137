package app.ui.notificationsettings;

/**
 * Body of NotificationSettingsComposableSingletons' field contentLambdaK; the first commit lacks it.
 * Nothing reads that field, so it is ContentNotInTree.
 */
public final class TelegramGuideButtonContent extends app.compose.helpers.ContentNotInTree {
    public static final TelegramGuideButtonContent instance = new TelegramGuideButtonContent();
}
