/*
 * VpnEvent that wraps an ActiveVpnSession and prints as Connected.
 */
package app.vpn

data class ConnectedState(val session: ActiveVpnSession) : VpnEvent() {
    override fun toString() = "Connected(session=$session)"
}
