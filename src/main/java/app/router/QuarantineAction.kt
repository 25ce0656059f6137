/*
 * Settings entry asking for DHCP offers from one recorded server to be quarantined on an
 * interface.
 */
package app.router

import app.mikrotik.operation.OperationScope
import app.ui.common.AccessPointsUiState2
import java.util.UUID

/**
 * The default token is the first 12 hex digits of a random UUID with the dashes stripped; a
 * data-class copy keeps the same token.
 */
internal data class Quarantine(override val scope: OperationScope, override val interfaceName: String, val server: RogueDhcpServerEvidence, val token: String = UUID.randomUUID().toString().replace("-", "").take(12)) : SettingsEntry {

    override val kind: AccessPointsUiState2 get() = AccessPointsUiState2.QUARANTINE_DHCP_OFFERS
}
