package app.settings2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Kept as a single top-level delegate so the whole process shares one DataStore for this file
 * name.
 */
val Context.telegramPreferenceDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "telegram_preferences"
)
