package app.settings

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.settings2.AppPreferences

/**
 * variant picks the preference to write. SecurityActionHandler passes 1, 2, 3 and 6, and 6 lands
 * in the else branch.
 */
class SettingsSaveJob(private val variant: Int, private val viewModel: SettingsViewModel, private val value: String) {
    suspend fun run() {
        when (variant) {
            0 -> viewModel.performLogin(
                // The device release request (RouterActionTask2 kind 1); a missing device id is
                // sent as an empty string, and the request runs on the IO dispatcher.
                action = {
                    val device = viewModel.credentialStore.deviceId.first() ?: ""
                    withContext(Dispatchers.IO) {
                        viewModel.authClient.requestDeviceRelease(value, "طلب نقل الحساب إلى هاتف آخر", device)
                    }
                },
            )
            1 -> {
                // برای الگو، ابتدا هش الگو را ذخیره می‌کنیم
                val hash = viewModel.sha256Hex(value)
                // The hash and the login type go in two separate edits. If the second edit fails,
                // the type stays as it was instead of pointing at a pattern with no stored hash.
                viewModel.settingsStore.edit { it[AppPreferences.patternHashKey] = hash }
                // سپس نوع ورود را به الگو تغییر می‌دهیم
                viewModel.settingsStore.edit { it[AppPreferences.lockTypeKey] = "pattern" }
            }

            2 -> {
                // هش را ذخیره می‌کنیم و نوع ورود را تغییر می‌دهیم
                val hash = viewModel.sha256Hex(value)
                viewModel.settingsStore.edit { it[AppPreferences.pinHashKey] = hash }
                // Same order as the pattern branch. Only the SHA-256 hex of the pin is stored
                // here.
                viewModel.settingsStore.edit { it[AppPreferences.lockTypeKey] = "pin" }
            }

            3 -> {
                viewModel.settingsStore.edit { it[AppPreferences.themeModeKey] = value }
            }

            4 -> {
                viewModel.saveLanguage(value)
            }

            5 -> {
                // Writes value as given, through the same editor that branches 1 and 2 use.
                viewModel.settingsStore.edit { it[AppPreferences.lockTypeKey] = value }
            }

            else -> {
                viewModel.settingsStore.edit { it[AppPreferences.accentColorKey] = value }
            }
        }
    }
}
