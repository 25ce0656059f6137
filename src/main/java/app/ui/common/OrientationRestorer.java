package app.ui.common;

import android.app.Activity;

import androidx.compose.runtime.DisposableEffectResult;

public final class OrientationRestorer implements DisposableEffectResult {
    public final Activity activity;
    public final int originalOrientation;

    public OrientationRestorer(Activity activity, int originalOrientation) {
        this.activity = activity;
        this.originalOrientation = originalOrientation;
    }

    @Override
    public final void dispose() {
        // Restores only while the requested orientation is still 14, so a value set elsewhere in
        // the meantime is left in place.
        if (this.activity.getRequestedOrientation() == 14) {
            this.activity.setRequestedOrientation(this.originalOrientation);
        }
    }
}
