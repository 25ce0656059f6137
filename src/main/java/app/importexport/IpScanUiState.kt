/*
 * Eight constants whose declaration order matters: moving one changes which category a selector
 * index yields.
 */
package app.importexport

/**
 * Backup categories, in the order that ConfigValueAction's selectors 0 to 7 hand them to its
 * callback.
 */
enum class IpScanUiState {
    ACCESS_POINTS,
    AP_DEFAULTS,
    MANUAL_LINKS,
    DASHBOARD_SHORTCUTS,
    BRIDGE_PORT_NAMES,
    IP_SCAN_RANGES,
    TELEGRAM,
    CLOUD_VPN,
}
