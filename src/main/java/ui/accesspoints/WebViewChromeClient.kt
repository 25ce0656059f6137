package ui.accesspoints

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.galnemex.mikrotik.R

/**
 * WebChromeClient لتحديث شريط التقدم وعنوان الشاشة.
 */
class WebViewChromeClient(val activity: WebViewBrowserActivity) : WebChromeClient() {

    /**
     * تحديث شريط التقدم عند تغير نسبة التحميل العامة.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        with(activity) {
            progressBar.progress = newProgress
            // The bar stays visible only while loading is incomplete; at 100 it is removed from
            // layout, so a later reload below 100 shows it again.
            progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
        }
    }

    /**
     * تحديث عنوان الشاشة عند استلام عنوان الصفحة من الـ WebView.
     */
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        with(activity) {
            val baseTitle = if (routerName.isNotBlank()) {
                "$screenTitle - $routerName"
            } else screenTitle
            // The page title is appended only when it adds something; a blank title or one equal
            // to screenTitle leaves just the base title.
            val displayTitle = if (!title.isNullOrBlank() && title != screenTitle) {
                getString(R.string.webview_page_title, baseTitle, title)
            } else baseTitle
            titleText.text = displayTitle
        }
    }
}
