/*
 * Zero-argument action that saves and shares a card bitmap through
 * CardShareUtils.saveAndShareCard. The kind field decides which selected-profile name is read from
 * the UI state when the action runs: the card one (0), the v7 card one (1) or the hotspot one (any
 * other value). Context, bitmap, file name and notification queue are passed through unchanged.
 */
package app.dashboard;

import android.content.Context;
import android.graphics.Bitmap;
import app.ui.common.NotificationQueue;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * No-arg save/share wrappers for the card image dialog.
 * [kind] 0: standard card, 1: single v7 card, otherwise hotspot user card.
 */
public final class ImageSaveAction implements Function0 {

    /** 0 = card image, 1 = single card, otherwise hotspot user image. */
    public final int kind;
    public final Context context;
    public final Bitmap bitmap;
    public final String fileName;
    /**
     * A DashboardUiState object; the profile name is read from it each time invoke runs, not at
     * construction.
     */
    public final DashboardUiState viewModel;
    /**
     * Passed to saveAndShareCard as its last argument for every kind.
     */
    public final NotificationQueue callback;

    public ImageSaveAction(
            Context context,
            Bitmap bitmap,
            String fileName,
            DashboardUiState viewModel,
            NotificationQueue callback,
            int kind
    ) {
        this.kind = kind;
        this.context = context;
        this.bitmap = bitmap;
        this.fileName = fileName;
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                String profileName = viewModel.getSelectedProfileName();
                // All three branches pass the same false flag and differ only in which profile
                // name is read.
                CardShareUtils.saveAndShareCard(context, bitmap, fileName, profileName, false, callback);
                break;
            }
            case 1: {
                String profileName = viewModel.getV7SelectedProfileName();
                CardShareUtils.saveAndShareCard(context, bitmap, fileName, profileName, false, callback);
                break;
            }
            // Reached for kind 2 and any other value.
            default: {
                String profileName = viewModel.getHotspotSelectedProfileName();
                CardShareUtils.saveAndShareCard(context, bitmap, fileName, profileName, false, callback);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
