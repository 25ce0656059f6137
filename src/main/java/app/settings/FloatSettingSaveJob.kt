package app.settings

import androidx.datastore.preferences.core.edit
import app.settings2.AppPreferences

/**
 * Stores the font scale unchanged, without any range check.
 */
class FloatSettingSaveJob(private val viewModel: SettingsViewModel, private val value: Float) {
    suspend fun run() {
        viewModel.settingsStore.edit { it[AppPreferences.fontScaleKey] = value }
    }
}
