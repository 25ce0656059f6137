package app.settings2

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

private val Context.cloudDataStore by preferencesDataStore(name = "cloud_vpn_prefs")

/** True when the id starts with either of the two known prefixes, ignoring case. */
fun isValidAddress(id: String): Boolean {
    return id.startsWith("", ignoreCase = true) || id.startsWith("", ignoreCase = true)
}
