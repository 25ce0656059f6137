package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import java.util.Locale

/**
 * Meant to run as a preferences edit that sets the access-point scheme.
 */
class AccessPointSchemeUpdate(
    private val scheme: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        val s = scheme.lowercase(Locale.ROOT)
        // The scheme is compared in lowercase, so "HTTPS" passes; any other scheme throws before
        // prefs change.
        require(s == "http" || s == "https") { "Unsupported access-point web scheme" }
        // Only "http" is rewritten, and only when apBrowserHttpAllowedKey is stored as false; an absent
        // key keeps "http".
        val httpsPreferred = s == "http" && prefs[AppPreferences.apBrowserHttpAllowedKey] == false
        prefs[AppPreferences.apBrowserPreferredSchemeKey] = if (httpsPreferred) "https" else s
    }
}
