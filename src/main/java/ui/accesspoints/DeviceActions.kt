@file:JvmName("AccessPointComposables")
@file:JvmMultifileClass

package ui.accesspoints

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the device's web page at [address] in the browser: over HTTPS when [secure], else over HTTP. */
fun openUrl(context: Context, address: String, secure: Boolean) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse((if (secure) "https://" else "http://") + address))
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // No browser on the device leaves the screen as it is.
    runCatching { context.startActivity(intent) }
}

/** Puts [text] on the clipboard under [label]. */
fun copyToClipboard(context: Context, text: String, label: String) {
    ClipboardUtils.copyToClipboard(context, label, text)
}
