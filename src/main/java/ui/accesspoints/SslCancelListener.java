/*
 * When its dialog is cancelled, cancels the pending SslErrorHandler so the blocked load does not
 * continue; with a null handler the cancel does nothing.
 */
package ui.accesspoints;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslCancelListener implements DialogInterface.OnCancelListener {
    public final SslErrorHandler handler;

    public SslCancelListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        SslErrorHandler handler = this.handler;
        if (handler != null) {
            handler.cancel();
        }
    }
}
