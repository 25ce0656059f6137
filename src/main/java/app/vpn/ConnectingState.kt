/*
 * VpnEvent holding an ActiveVpnSession, printed with the Connecting label.
 */
package app.vpn

data class ConnectingState(
    val session: ActiveVpnSession
) : VpnEvent() {
    override fun toString() = "Connecting(session=$session)"
}
