package app.settings

import androidx.datastore.preferences.core.edit
import app.settings2.ThemeScaleEditor

/**
 * Passes value to ThemeScaleEditor unchanged, without any range check.
 */
class FloatSettingSaveJob(private val viewModel: SettingsViewModel, private val value: Float) {
    suspend fun run() {
        viewModel.preferences.dataStore.edit(ThemeScaleEditor(value))
    }
}
