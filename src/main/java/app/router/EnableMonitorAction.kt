/*
 * Settings entry asking for the monitor to be enabled on one interface. It carries the accepted
 * servers, the earlier alert snapshot if one exists, and a timeout string.
 */
package app.router

import app.mikrotik.operation.OperationScope
import app.ui.common.AccessPointsUiState2

/**
 * The kind is fixed to ENABLE_MONITOR for every instance, so consumers can dispatch on it.
 */
data class EnableMonitor(override val scope: OperationScope, override val interfaceName: String, val validServers: List<String>, val before: RogueDhcpAlertSnapshot?, val desiredTimeout: String) : SettingsEntry {

    override val kind: AccessPointsUiState2 get() = AccessPointsUiState2.ENABLE_MONITOR
}
