package app.settings2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MapPreferencesWriter(private val dataStore: DataStore<Preferences>) {

    suspend fun updateEntries(prefKey: String, entries: List<String?>) {
        // Any exception from the edit is swallowed, so callers never see a failed write.
        try {
            dataStore.edit { prefs ->
                // One profile's shortcuts are kept as a single "|"-joined string; an empty slot is
                // written as "__empty__" so the positions survive the round trip.
                prefs[shortcutsKey(prefKey)] = entries.joinToString("|") { it ?: "__empty__" }
            }
        } catch (e: Exception) {
            // Write failures are ignored.
        }
    }

    /** The stored shortcut slots of one profile, with "__empty__" read back as an empty slot. */
    fun shortcutsFlow(prefKey: String): Flow<List<String?>> = dataStore.data.map { prefs ->
        prefs[shortcutsKey(prefKey)]?.takeIf { it.isNotEmpty() }?.split("|")?.map { if (it == "__empty__") null else it }.orEmpty()
    }

    private fun shortcutsKey(prefKey: String) = stringPreferencesKey("dashboard_shortcuts_$prefKey")
}
