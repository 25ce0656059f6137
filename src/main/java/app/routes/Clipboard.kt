/*
 * Builds the login route string, with auto-connect always off.
 */
package app.routes

import android.net.Uri

/**
 * The router login route ("login?startupError={startupError}&skipAutoConnect={skipAutoConnect}")
 * opened after leaving a router: it does not connect again on its own, and shows the error, if
 * any, that made the app leave.
 */
object Clipboard {
    /**
     * A null error adds nothing; the text is Uri.encode'd, so a space becomes %20.
     */
    @JvmStatic
    fun buildRoute(startupError: String?): String =
        "login?skipAutoConnect=true" + (startupError?.let { "&startupError=" + Uri.encode(it) } ?: "")
}
