/*
 * Runs one of three login updates against a WebViewBrowserActivity, chosen by mode: report a
 * failed login, report a submitted one, or tear down the login bridge. Both reports check
 * loginSucceeded when run executes, so a login that has already succeeded shows nothing.
 */
package ui.accesspoints

import android.view.View
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.ui.accesspoints.WebViewBrowserActivity

class WebLoginStateTask(
    private val activity: WebViewBrowserActivity,
    private val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                if (!activity.loginSucceeded) {
                    val msg = activity.getString(R.string.webview_login_failed)
                    // The error status offers a retry bound to ApWebViewActions with mode 1, and
                    // the activity's onLoginFailed hook runs afterwards.
                    activity.showStatus(
                        msg,
                        isError = true,
                        retryLabel = activity.getString(R.string.action_retry),
                        retryAction = ApWebViewActions(activity, 1),
                    )
                    WebViewBrowserActivity.onLoginFailed(activity)
                }
            }

            1 -> {
                if (!activity.loginSucceeded) {
                    // Informational only: no retry button, and not flagged as an error.
                    activity.showStatus(
                        activity.getString(R.string.webview_login_submitted),
                        isError = false,
                        retryLabel = null,
                        retryAction = null,
                    )
                }
            }

            else -> {
                // Tear down the login bridge and hide the status bar.
                activity.pendingLoginToken = ""
                // Removing the "Android" interface stops page scripts from reaching the activity
                // under that name; the token and script are cleared along with it.
                activity.webView.removeJavascriptInterface("Android")
                activity.pendingLoginScript = ""
                activity.statusContainer.visibility = View.GONE
                activity.statusAction.setOnClickListener(null)
            }
        }
    }
}
