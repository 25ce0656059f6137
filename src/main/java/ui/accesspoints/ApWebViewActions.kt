/*
 * Wraps three browser-activity actions as one no-argument function chosen by kind: 0 returns the
 * certificate-pin preferences, 1 retries login, and any other value reloads the target page.
 */
package ui.accesspoints

import android.content.Context
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.ui.accesspoints.WebViewBrowserActivity

class ApWebViewActions(
    val activity: WebViewBrowserActivity,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any = when(kind) {
        0 -> activity.getSharedPreferences("ap_certificate_pins_v1", Context.MODE_PRIVATE)
        1 -> {
            // Both login flags are cleared before the reload, so the reloaded page starts with no
            // login handled or attempted.
            activity.loginHandled = false
            activity.loginAttempted = false
            activity.showMessage(activity.getString(R.string.webview_retrying_login), false, null, null)
            activity.webView.reload()
            Unit
        }
        else -> {
            activity.loadPage(activity.pageTarget)
            Unit
        }
    }
}
