/*
 * Handles a button of the SSL error dialog in WebViewBrowserActivity. Both kinds first cancel the
 * pending request through the handler, which is skipped when handler is null.
 */
package ui.accesspoints

import android.content.DialogInterface
import android.webkit.SslErrorHandler
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.ui.accesspoints.WebViewBrowserActivity

class SslErrorDialogListener(private val handler: SslErrorHandler?, private val activity: WebViewBrowserActivity, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            // Kind 0 reloads the page over http.
            0 -> {
                handler?.cancel()
                activity.reloadWithScheme("http")
            }
            else -> {
                handler?.cancel()
                activity.sslCancelled = true
                val msg = activity.getString(R.string.webview_ssl_cancelled)
                activity.showError(msg, true, activity.getString(R.string.action_retry), DeleteRouterTask(activity, 2))
            }
        }
    }
}
