package app.navigation

import android.net.Uri

/**
 * Route strings that carry arguments, built the way the route graph declares them.
 */
object Routes {
    /**
     * The account sign-in ("account_login?notice={notice}&returnTo={returnTo}") with a notice code
     * and the route to open once signed in; no returnTo leaves the argument out.
     */
    @JvmStatic
    fun buildRoute(notice: Int, returnTo: String?): String =
        "account_login?notice=$notice" + (returnTo?.let { "&returnTo=" + Uri.encode(it) } ?: "")
}
