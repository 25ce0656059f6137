/*
 * VpnEvent with an error message; the session may be null.
 */
package app.vpn

data class ErrorState(
    val message: String,
    val session: ActiveVpnSession?
) : VpnEvent() {
    override fun toString() = "Error(message=$message, session=$session)"
}
