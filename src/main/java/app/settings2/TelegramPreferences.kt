/*
 * Declares the telegram_preferences DataStore and the keys for event toggles and the rogue-DHCP
 * switch. The top-level delegate gives one DataStore per process for that file, because DataStore
 * throws if two are active on the same file. Each key reads as null until written, so readers pick
 * their own default.
 */
package app.settings2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

val Context.telegramPreferenceDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "telegram_preferences"
)

/** The app events and the router (Telegram) events the user switched on, and the rogue-DHCP alert. */
val enabledAppEvents: Preferences.Key<Set<String>> = stringSetPreferencesKey("telegram_enabled_app_events")
val enabledTgEvents: Preferences.Key<Set<String>> = stringSetPreferencesKey("telegram_enabled_tg_events")
val rogueDhcpTgEnabled: Preferences.Key<Boolean> = booleanPreferencesKey("telegram_rogue_dhcp_enabled")
