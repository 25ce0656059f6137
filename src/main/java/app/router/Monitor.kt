/*
 * Pairs an interface's applied rogue DHCP alert snapshot with the earlier one, which may be null.
 */
package app.router

import app.mikrotik.operation.OperationScope

data class Monitor(
    override val scope: OperationScope,
    override val interfaceName: String,
    val before: RogueDhcpAlertSnapshot?,
    val applied: RogueDhcpAlertSnapshot
) : ConnectionInfo {
}
