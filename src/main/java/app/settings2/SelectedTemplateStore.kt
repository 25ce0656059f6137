/*
 * Keeps the selected print template id under one DataStore string key. Reads and writes both trim
 * it and treat blank as absent: setSelectedTemplate(" t1 ") stores "t1", null or "  " removes the
 * key, and the flow emits null for a missing or blank value.
 */
package app.settings2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.map

class SelectedTemplateStore(private val dataStore: DataStore<Preferences>) {
    val selectedTemplateKey =
        stringPreferencesKey("print_selected_adv_template_id_v1")
    val selectedTemplateFlow = dataStore.data.map { preferences ->
        preferences[selectedTemplateKey]?.trim()?.takeIf { it.isNotBlank() }
    }

    suspend fun setSelectedTemplate(id: String?) {
        val normalized = id?.trim()?.takeIf { it.isNotBlank() }
        dataStore.edit { if (normalized == null) it.remove(selectedTemplateKey) else it[selectedTemplateKey] = normalized }
    }
}
