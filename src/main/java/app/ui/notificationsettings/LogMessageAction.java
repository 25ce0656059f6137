/*
 * Builds a preview message for a display mode and posts it as a toast to the notification queue.
 * Op code 0 posts it as INFO and any other value as WARNING. The same toast type goes both to
 * getPreviewText and to post, so the text and the style shown match.
 */
package app.ui.notificationsettings;

import android.content.Context;

import app.ui.common.NotificationQueue;
import app.ui.common.ToastType;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.notification.DisplayMode;

public final class LogMessageAction implements Function0 {
    public final int $opCode;

    @Override
    public Object invoke() {
        switch ($opCode) {
            case 0:
                {
                    ToastType toastType = ToastType.INFO;
                    String previewText = NotificationSettingsScreenKt.getPreviewText(context, message, severity, toastType);
                    logger.post(previewText, toastType);
                    break;
                }
            default:
                {
                    ToastType toastType = ToastType.WARNING;
                    String previewText = NotificationSettingsScreenKt.getPreviewText(context, message, severity, toastType);
                    logger.post(previewText, toastType);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    public final NotificationQueue logger;
    public final Context context;
    public final String message;
    public final DisplayMode severity;


    /**
     * i selects the branch in invoke, and displayMode is stored as severity.
     */
    public LogMessageAction(NotificationQueue logger, Context context, String message,
            DisplayMode displayMode, int i) {
        this.$opCode = i;
        this.logger = logger;
        this.context = context;
        this.message = message;
        this.severity = displayMode;
    }
}
