/*
 * Keeps one DnsSettingsState in a MutableStateFlow. load() fills in the router configuration and a
 * default preset, setPreset changes the choice, and applySelectedPreset writes it and reads it
 * back. Loads and applies use separate counters, so a finished load never discards an apply's
 * outcome, and the reverse holds too.
 */
package ui.dns

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.MikroTikService
import app.mikrotik.operation.DeviceItem
import app.network2.DnsProviderPreset
import app.network2.RouterDnsConfiguration
import com.galnemex.mikrotik.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Reads the router's DNS settings and applies a provider preset to the router, its DHCP networks
 * and its PPP profiles. Each load and apply carries a generation number, so a late answer to an
 * older request never overwrites a newer one.
 */
class DnsSettingsViewModel(
    private val context: Context,
    val repository: MikroTikService,
) : ViewModel() {

    /**
     * Starts from DnsSettingsState's defaults: the preset list is filled in, nothing is selected
     * and config is null until the first load returns.
     */
    val uiStateFlow = MutableStateFlow(DnsSettingsState())
    /**
     * Bumped by every load(). A load's result is applied only when no later load has started
     * since.
     */
    var requestCounter = 0
    /**
     * Bumped by every apply that actually starts. It is checked only against applies, never
     * against loads.
     */
    var applyGeneration = 0

    init {
        // The first read starts as soon as the view model exists, so the screen opens in the
        // loading state.
        load()
    }

    fun load() {
        // Example: load A takes 1 and load B takes 2. If A's answer arrives after B started, 1 !=
        // 2 and A's answer is dropped.
        val generation = ++requestCounter
        // The old config stays in the state while reloading, so its values remain visible until
        // the new ones arrive.
        uiStateFlow.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            try {
                val config = repository.fetchDnsConfiguration()
                if (generation != requestCounter) return@launch
                // A preset the user already chose wins; otherwise the first one the router matches.
                uiStateFlow.update { state ->
                    state.copy(
                        loading = false,
                        config = config,
                        selectedPresetId = state.selectedPresetId
                            ?: state.presets.firstOrNull { config.matchesPreset(it) }?.presetId,
                    )
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope ends the coroutine instead of being
                // shown as an error.
                throw e
            } catch (e: Exception) {
                // A stale failure is dropped as well, leaving the newer load's loading flag and
                // result in charge.
                if (generation != requestCounter) return@launch
                // loading is set to false here too, so the screen leaves its spinner even when the
                // read fails.
                uiStateFlow.update { it.copy(loading = false, error = formatErrorMessage(e)) }
            }
        }
    }

    /** Picks a preset; ignored while an apply runs, and clears the last outcome. */
    fun setPreset(preset: DnsProviderPreset) {
        // A preset whose presetId is not in state.presets leaves the state unchanged, as does any
        // call made while an apply is running.
        uiStateFlow.update { state ->
            if (state.applying || state.presets.none { it.presetId == preset.presetId }) state
            else state.copy(selectedPresetId = preset.presetId, result = null, partialUpdate = false, error = null)
        }
    }

    /**
     * Writes the selected preset, then reads the configuration back: the outcome is confirmed only
     * when the router now matches the preset.
     */
    fun applySelectedPreset() {
        // The guards read one snapshot of the state.
        val state = uiStateFlow.value
        // The call does nothing when no preset is selected or the selected id matches none of the
        // presets.
        val preset = state.presets.firstOrNull { it.presetId == state.selectedPresetId } ?: return
        // Nothing is applied before the first successful load, because the write needs the current
        // router configuration.
        val config = state.config ?: return
        if (state.applying) return
        // The generation is taken only after every guard passes, so a rejected call does not
        // invalidate the apply that is running.
        val generation = ++applyGeneration
        // Clears the previous outcome so the screen shows the new apply as running, not the old
        // result.
        uiStateFlow.update { it.copy(applying = true, result = null, partialUpdate = false, error = null) }
        viewModelScope.launch { applyPreset(preset, config, generation) }
    }

    /** The apply run of generation [generation]; a newer apply makes its outcome stale. */
    internal suspend fun applyPreset(preset: DnsProviderPreset, config: RouterDnsConfiguration, generation: Int) {
        try {
            // The writes run even if this apply later turns out stale. Only the state update at
            // the end is skipped.
            val failures = repository.applyDnsServers(preset.servers, config)
            // The router is always read back, even after partial failures, so the shown config
            // reflects what the router really holds.
            val fresh = repository.fetchDnsConfiguration()
            // Example: a run with generation 1 finds applyGeneration at 2 and returns without
            // touching the state.
            if (generation != applyGeneration) return
            uiStateFlow.update {
                it.copy(
                    applying = false,
                    config = fresh,
                    result = if (fresh.matchesPreset(preset)) DeviceItem.CONFIRMED else DeviceItem.UNKNOWN,
                    partialUpdate = failures > 0,
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (generation != applyGeneration) return
            // On failure the last config read is kept, result becomes FAILED and error carries the
            // message.
            uiStateFlow.update { it.copy(applying = false, result = DeviceItem.FAILED, error = formatErrorMessage(e)) }
        }
    }

    /**
     * An exception with a null or blank message falls back to the localized error_unknown string.
     */
    fun formatErrorMessage(e: Throwable): String =
        e.message?.takeIf { it.isNotBlank() } ?: context.getString(R.string.error_unknown)
}
