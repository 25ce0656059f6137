package app.settings2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

class MapPreferencesWriter(private val dataStore: DataStore<Preferences>) {

    suspend fun updateEntries(prefKey: String, entries: ArrayList<Pair<String, String>>) {
        // Any exception from the edit is swallowed, so callers never see a failed write.
        try {
            dataStore.edit { prefs ->
                val currentSet = prefs[stringSetPreferencesKey(prefKey)] ?: emptySet()
                val map = parseKeyValueSet(currentSet).toMutableMap()
                // New entries overwrite existing values for the same key; other keys stay.
                map.putAll(entries)
                // The "__cleared__" marker is dropped whenever entries are added.
                map.remove("__cleared__")
                prefs[stringSetPreferencesKey(prefKey)] = serializeKeyValue(map)
                // Stamps the edit time in milliseconds on every successful edit, even when entries
                // is empty.
                prefs[stringPreferencesKey(NetworkMapPreferenceKeys.MAP_NAMES_UPDATED_AT)] = System.currentTimeMillis().toString()
            }
        } catch (e: Exception) {
            // Write failures are ignored.
        }
    }

}
