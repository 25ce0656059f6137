/*
 * Eight values, with ordinals from 0 (INTERFACE) to 7 (QUARANTINE).
 */
package app.router

/** The probes of a rogue DHCP scan, in report order. */
enum class InterfaceKind {
    INTERFACE,
    DHCP_CLIENT_CONFLICT,
    ALERT_MONITOR,
    VALID_SERVER,
    UNKNOWN_SERVER,
    PASSIVE_CAPTURE,
    SOURCE_LOCATION,
    QUARANTINE,
}
