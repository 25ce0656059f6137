/*
 * Runs a deferred save-and-share of a card image when invoked with no arguments. With a bitmap
 * present it sends the image, the title and a second string from the dashboard state to
 * CardShareUtils.saveAndShareCard, together with the notification queue. With no bitmap it passes
 * the same two strings to the stored two-argument callback. The kind value picks where the second
 * string comes from, and every path returns Unit.
 */
package app.dashboard;

import android.content.Context;
import android.graphics.Bitmap;

import app.ui.common.NotificationQueue;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class BitmapSaveAction implements Function0 {
    /**
     * Zero reads the selected profile name; any other value, not just one, falls through to the
     * router serial branch.
     */
    public final int kind;
    public final Bitmap bitmap;
    public final Context context;
    public final String title;
    public final DashboardUiState dashboardUiState;
    public final NotificationQueue notificationQueue;
    public final Function2 composableFunction2;

    public BitmapSaveAction(Bitmap bitmap, Context context, String str, DashboardUiState dashboardUiState, NotificationQueue notificationQueue, Function2 composableFunction2, int i) {
        this.kind = i;
        this.bitmap = bitmap;
        this.context = context;
        this.title = str;
        this.dashboardUiState = dashboardUiState;
        this.notificationQueue = notificationQueue;
        this.composableFunction2 = composableFunction2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    Bitmap bitmap = this.bitmap;
                    String str = this.title;
                    DashboardUiState dashboardUiState = this.dashboardUiState;
                    // A null bitmap means there is nothing to save, so the title and the string go
                    // to composableFunction2 instead. The state value is read only when invoke
                    // runs, so it reflects the state at the moment the action fires.
                    if (bitmap != null) {
                        String str2 = dashboardUiState.getSelectedProfileName();
                        CardShareUtils.saveAndShareCard(context, bitmap, str, str2, true, this.notificationQueue);
                    } else {
                        String str2 = dashboardUiState.getSelectedProfileName();
                        composableFunction2.invoke(str, str2);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Bitmap bitmap = this.bitmap;
                    String str = this.title;
                    DashboardUiState dashboardUiState = this.dashboardUiState;
                    if (bitmap != null) {
                        String str3 = dashboardUiState.getCurrentRouterSerial();
                        CardShareUtils.saveAndShareCard(context, bitmap, str, str3, true, this.notificationQueue);
                    } else {
                        String str3 = dashboardUiState.getCurrentRouterSerial();
                        composableFunction2.invoke(str, str3);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
