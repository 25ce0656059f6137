package com.galnemex.mikrotik.ui.accesspoints

import androidx.activity.ComponentActivity

/**
 * The in-app browser of an access point's web page. [observeOnly] opens the page without signing
 * in; [autoLoginAttempted] is set once the automatic sign-in has been tried.
 */
open class WebViewBrowserActivity : ComponentActivity() {
    var observeOnly = false
    var autoLoginAttempted = false
}
