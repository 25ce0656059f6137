/*
 * Holds the entry, tunnel name and optional profile and router labels.
 */
package app.vpn

data class ActiveVpnSession(
    val vpnEntryId: String,
    val tunnelName: String,
    val profileLabel: String?,
    val routerId: String?,
    val routerLabel: String?,
)
