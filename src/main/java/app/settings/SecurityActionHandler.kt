/*
 * Saves a value from a settings control. The variant picks the preference, the write is launched
 * in the view model's scope, and onDone runs right after the launch, before the write has
 * finished.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import androidx.datastore.preferences.core.edit
import app.settings2.AppPreferences
import kotlinx.coroutines.launch

class SecurityActionHandler(private val variant: Int, private val viewModel: SettingsViewModel, private val onDone: () -> Unit) : Function1<Any?, Unit> {
    // The Java callers' kinds: SettingsFieldContent hands kind 0 to the theme picker and kind 1 to
    // the accent picker, the other way round from this class's variants 1 (theme) and 0 (accent).
    constructor(viewModel: SettingsViewModel, onDone: () -> Unit, variant: Int) : this(
        when (variant) { 0 -> 1; 1 -> 0; else -> variant }, viewModel, onDone
    )

    /**
     * Each cast of newValue happens inside its coroutine, so a value of another type fails there,
     * after onDone has already run.
     */
    override fun invoke(newValue: Any?) {
        when (variant) {
            0 -> {

                viewModel.viewModelScope.launch {
                    // Kind 6 reaches SettingsSaveJob's last branch, which stores the accent
                    // colour.
                    SettingsSaveJob(6, viewModel, newValue as String).run()
                }

                onDone()
            }

            1 -> {

                viewModel.viewModelScope.launch {
                    // Kind 3 stores the theme mode.
                    SettingsSaveJob(3, viewModel, newValue as String).run()
                }

                onDone()
            }

            2 -> {

                viewModel.viewModelScope.launch {
                    FloatSettingSaveJob(viewModel, newValue as Float).run()
                }

                onDone()
            }

            3 -> {

                viewModel.viewModelScope.launch {
                    // Only this variant edits the store directly, writing the Boolean as the VPN
                    // auto-reconnect flag.
                    viewModel.settingsStore.edit { it[AppPreferences.vpnAutoReconnectKey] = newValue as Boolean }
                }

                onDone()
            }

            4 -> {

                viewModel.viewModelScope.launch {
                    // Kind 2 stores the PIN's SHA-256 hash, then sets the lock type to "pin", as
                    // two separate edits.
                    SettingsSaveJob(2, viewModel, newValue as String).run()
                }

                onDone()
            }

            else -> {

                viewModel.viewModelScope.launch {
                    // Kind 1 does the same for a pattern: it stores the pattern hash, then sets
                    // the lock type to "pattern".
                    SettingsSaveJob(1, viewModel, newValue as String).run()
                }

                onDone()
            }
        }
    }
}
