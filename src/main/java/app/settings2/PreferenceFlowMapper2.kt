package app.settings2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

public object PreferenceFlowMapper {
    public fun isEnabled(flow: Flow<Preferences>, key: String): Flow<Boolean> = flow.map { prefs ->
        prefs[stringPreferencesKey("" + key)] == "true"
    }

    public fun cardFields(
        flow: Flow<Preferences>,
        key: String,
    ): Flow<Set<String>> = flow.map { prefs ->
        prefs[stringPreferencesKey("" + key)]
            ?.split(",")
            ?.filter(String::isNotBlank)
            ?.toSet()
            ?: setOf("critical", "error", "warning", "system", "disk", "login", "interface")
    }

    public fun dashboardCards(
        flow: Flow<Preferences>,
        cardKey: String,
    ): Flow<List<String?>> = flow.map { prefs ->
        prefs[stringPreferencesKey("dashboard_shortcuts_" + cardKey)]
            ?.takeIf { it.isNotBlank() }
            ?.split("|")
            ?.map { if (it == "__empty__") null else it }
            ?: listOf("user_manager", "card_generator", "hotspot", "templates", "statistics", null)
    }
}
