/*
 * A two-constant enum; by declaration order, ENABLE_MONITOR has ordinal 0 and
 * QUARANTINE_DHCP_OFFERS has ordinal 1.
 */
package app.ui.common

/** Which change a pending rogue DHCP action makes: enable the DHCP alert monitor, or quarantine a server's offers. */
enum class AccessPointsUiState2 {
    ENABLE_MONITOR,
    QUARANTINE_DHCP_OFFERS,
}
