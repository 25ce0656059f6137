/*
 * On a click in its dialog, saves the url under the activity's sslExceptionKey in the activity's
 * preferences. It then lets the pending load continue through the SslErrorHandler when one is
 * present.
 */
package ui.accesspoints;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.webkit.SslErrorHandler;

import com.galnemex.mikrotik.ui.accesspoints.WebViewBrowserActivity;

public final class SslProceedClickListener implements DialogInterface.OnClickListener {
    public final WebViewBrowserActivity activity;
    public final String url;
    public final SslErrorHandler handler;

    public SslProceedClickListener(WebViewBrowserActivity activity, String url, SslErrorHandler handler) {
        this.activity = activity;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WebViewBrowserActivity activity = this.activity;
        // Remember the user's choice for this address before continuing
        ((SharedPreferences) activity.preferences.getValue()).edit().putString(activity.sslExceptionKey, url).apply();
        SslErrorHandler handler = this.handler;
        if (handler != null) {
            handler.proceed();
        }
    }
}
