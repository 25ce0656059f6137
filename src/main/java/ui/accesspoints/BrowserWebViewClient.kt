/*
 * Connects the WebView of WebViewBrowserActivity to the activity's own state during page loads.
 * onPageStarted and onPageFinished update currentUrl, loadFailed, the progress bar, the status
 * area and the title, and start one automatic login when allowed. Main-frame load and HTTP errors
 * on browser URLs go to showError. SSL errors are accepted only for a certificate fingerprint
 * stored under apHost in fingerprintPrefs; otherwise the user is asked. Navigation is kept inside
 * the access point's host.
 */
package ui.accesspoints

import android.app.AlertDialog
import android.graphics.Bitmap
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.validation.HostnameValidator
import app.webview.WebViewSupport
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.ui.accesspoints.WebViewBrowserActivity

internal class BrowserWebViewClient(
    private val activity: WebViewBrowserActivity
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Only URLs that isBrowserUrl accepts change state; other page starts leave currentUrl and
        // the progress bar as they are.
        if (!activity.isBrowserUrl(url)) return
        activity.currentUrl = url.orEmpty()
        // Each new start clears loadFailed, so onPageFinished can run again after an earlier
        // failure.
        activity.loadFailed = false
        activity.progressBar.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // While loadFailed is still true when the page finishes, the error view stays and nothing
        // below runs.
        if (!activity.isBrowserUrl(url) || activity.loadFailed) return
        activity.progressBar.visibility = View.GONE
        activity.currentUrl = url.orEmpty()
        // Auto-login needs a non-blank baseUrl, no earlier loginAttempted and a URL that
        // shouldAutoLogin accepts; otherwise the status area is hidden unless keepStatus is set.
        if (activity.baseUrl.isNotBlank()
            && !activity.loginAttempted
            && activity.shouldAutoLogin(url)
        ) {
            activity.submitLogin()
        } else if (!activity.keepStatus) {
            activity.statusContainer.visibility = View.GONE
            // Dropping the listener stops an old status action from firing after its status is
            // hidden.
            activity.statusAction.setOnClickListener(null)
        }
        // With apHost "ap1" and apSubtitle "Lobby" the title reads "ap1 - Lobby"; a blank subtitle
        // leaves just "ap1".
        activity.titleText.text =
            if (activity.apSubtitle.isNotBlank()) "${activity.apHost} - ${activity.apSubtitle}" else activity.apHost
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // Failures of subresources such as images or scripts are ignored; only the main frame
        // replaces the page with an error.
        if (request?.isForMainFrame != true) return
        val url = request.url.toString()
        if (!activity.isBrowserUrl(url)) return
        // A missing or blank description falls back to the generic load-failed string.
        val message = error?.description?.toString()?.trim().orEmpty()
            .ifBlank { activity.getString(R.string.webview_device_ui_load_failed) }
        activity.showError(message)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        if (request?.isForMainFrame != true) return
        val url = request.url.toString()
        if (!activity.isBrowserUrl(url)) return
        // A missing response becomes status 0, which is still checked by isAcceptableHttpStatus.
        val status = errorResponse?.statusCode ?: 0
        if (!WebViewSupport.isAcceptableHttpStatus(
                status,
                errorResponse?.responseHeaders?.entries
                    ?.firstOrNull { it.key.equals("X-LuCI-Login-Required", ignoreCase = true) }
                    ?.value,
                ""
            )
        ) {
            activity.showError(activity.getString(R.string.webview_http_error, status))
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // The request is cancelled without a prompt when the load already failed, no error is
        // given, or the URL is not a browser URL.
        if (activity.loadFailed || error == null || !activity.isBrowserUrl(error.url)) {
            handler?.cancel()
            return
        }
        // Certificates are trusted per access point by their stored fingerprint; anything else asks the user.
        val fingerprint = activity.fingerprintOf(error)
        // Fingerprints are keyed by apHost, so each access point holds at most one trusted
        // fingerprint.
        val trusted = activity.fingerprintPrefs.getString(activity.apHost, null)
        if (fingerprint != null && trusted == fingerprint) {
            handler?.proceed()
            return
        }
        // No fingerprint means it cannot be trusted, no stored one asks for first trust, and a
        // different stored one warns of a change.
        val message = when {
            fingerprint == null -> activity.getString(R.string.webview_ssl_no_fingerprint)
            trusted == null -> activity.getString(R.string.webview_ssl_trust_fingerprint, activity.apHost, fingerprint)
            else -> activity.getString(R.string.webview_ssl_changed_fingerprint, activity.apHost, fingerprint)
        }
        val builder = AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.webview_ssl_title))
            .setMessage(message)
        // The trust button appears only when a fingerprint was computed; pressing it replaces any
        // stored fingerprint for apHost and proceeds.
        fingerprint?.let { value ->
            builder.setPositiveButton(R.string.webview_ssl_trust_this_ap) { _, _ ->
                activity.fingerprintPrefs.edit().putString(activity.apHost, value).apply()
                handler?.proceed()
            }
        }
        if (activity.allowHttp) {
            // Here the HTTP button only cancels the SSL handler.
            builder.setNeutralButton(activity.getString(R.string.action_use_http)) { _, _ -> handler?.cancel() }
        }
        // Every other way of closing the dialog, including back or a tap outside, cancels the
        // handler, so the request never stays pending.
        builder.setNegativeButton(activity.getString(R.string.action_cancel)) { _, _ -> handler?.cancel() }
            .setOnCancelListener { handler?.cancel() }
            .show()
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // Returning true blocks the load, so a request without a URL is refused.
        val uri = request?.url ?: return true
        val scheme = uri.scheme?.lowercase().orEmpty()
        // Schemes other than https, or http when allowHttp is set, are always refused.
        val supported = scheme == "https" || (scheme == "http" && activity.allowHttp)
        // Both hosts pass through normalizeHost and are compared without case; a null on either
        // side counts as a different host, so a link to another site returns true and is blocked.
        val sameHost = supported && HostnameValidator.normalizeHost(activity.apHost)?.let { expected ->
            HostnameValidator.normalizeHost(uri.host)?.equals(expected, ignoreCase = true) == true
        } == true
        if (sameHost && request.isForMainFrame) {
            // Only same-host main-frame navigations record their scheme in pendingScheme.
            activity.pendingScheme = scheme
        }
        // Returning false lets the WebView load same-host URLs itself.
        return !sameHost
    }
}
