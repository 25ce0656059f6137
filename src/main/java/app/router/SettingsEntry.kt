/*
 * Each pending change carries an OperationScope, which SessionStore.isCurrent can check against
 * the current session, along with its interface name and kind.
 */
package app.router

import app.mikrotik.operation.OperationScope
import app.ui.common.AccessPointsUiState2

/**
 * A change the rogue DHCP screen is about to make on one interface, waiting for the user's
 * confirmation: enabling the DHCP alert monitor (EnableMonitor) or quarantining a server's offers
 * (Quarantine). kind says which.
 */
sealed interface SettingsEntry {
    val scope: OperationScope
    val interfaceName: String
    val kind: AccessPointsUiState2
}
