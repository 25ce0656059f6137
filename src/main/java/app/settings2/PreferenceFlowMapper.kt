/*
 * Maps Preferences snapshots for UI flows. PreferenceFlowMapper sits between a preferences flow
 * and a string collector: each snapshot goes to TelegramSecretStore.readCredentials with one of
 * two three-key groups, and the result is emitted downstream. The companion helpers map a
 * preferences flow to a flag, a field set and a shortcut list, each with a fallback.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class PreferenceFlowMapper(
    private val downstream: FlowCollector<String>,
    private val reader: TelegramSecretStore,
    private val mode: Int
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Режим 0 читает первую группу ключей, любой другой — вторую
        when (mode) {
            0 -> downstream.emit(
                TelegramSecretStore.readCredentials(
                    reader,
                    value,
                    MikrotikPreferenceKeys.telegramTokenTokenKey,
                    MikrotikPreferenceKeys.telegramTokenVectorKey,
                    MikrotikPreferenceKeys.telegramBotTokenKey
                )
            )
            else -> downstream.emit(
                TelegramSecretStore.readCredentials(
                    reader,
                    value,
                    MikrotikPreferenceKeys.telegramChatIdTokenKey,
                    MikrotikPreferenceKeys.telegramChatIdVectorKey,
                    MikrotikPreferenceKeys.telegramChatIdKey
                )
            )
        }
    }

    companion object {
        /**
         * Only the exact string "true" counts as enabled; a missing key or any other text gives
         * false.
         */
        public fun isEnabled(flow: Flow<Preferences>, key: String): Flow<Boolean> = flow.map { prefs ->
            prefs[stringPreferencesKey("" + key)] == "true"
        }

        /**
         * Blank parts are dropped but others are not trimmed, so "a,,b" gives {a, b}. An empty
         * stored string gives an empty set, and only a missing key gives the seven defaults.
         */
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

        /**
         * Here "__empty__" marks a null slot, so "hotspot|__empty__" gives [hotspot, null]. A
         * blank or missing value gives the six-slot default, whose last slot is null.
         */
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
}
