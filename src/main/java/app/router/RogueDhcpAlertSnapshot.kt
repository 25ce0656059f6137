/*
 * Captured fields of one alert entry, including timeout, action and disabled flag.
 */
package app.router

data class RogueDhcpAlertSnapshot(val id: String, val interfaceName: String, val validServer: String, val unknownServer: String, val alertTimeout: String, val onAlert: String, val disabled: Boolean)
