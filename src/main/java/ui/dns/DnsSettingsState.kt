package ui.dns

import app.mikrotik.operation.DeviceItem
import app.network2.DnsPresets
import app.network2.DnsProviderPreset
import app.network2.RouterDnsConfiguration

/**
 * What the DNS screen shows: the presets, the one chosen, the configuration read from the router,
 * and the state and outcome of the last apply. A null config means nothing has been read yet.
 */
data class DnsSettingsState(
    @Suppress("UNCHECKED_CAST")
    val presets: List<DnsProviderPreset> = DnsPresets.presets as List<DnsProviderPreset>,
    val selectedPresetId: String? = null,
    val config: RouterDnsConfiguration? = null,
    val loading: Boolean = false,
    val applying: Boolean = false,
    val result: DeviceItem? = null,
    val partialUpdate: Boolean = false,
    val error: String? = null,
)
