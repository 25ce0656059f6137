/*
 * Undoes an app-made change to a router DHCP alert, where branches 0 and 1 serve as the action and
 * check of a submitted removal. The default branch first confirms the alert is unchanged. It then
 * submits either a removal, when nothing existed before, or a set restoring the previous fields.
 * The submit result's stage and detail code become a RogueDhcpChangeResult.
 */
package app.router

import app.dhcp.isSameAlert

internal class DhcpAlertSync(
    private val diagnoser: RogueDhcpDiagnoser,
    private val undo: MonitorUndo,
    private val branch: Int,
) {
    // 0 removes the alert, 1 checks that it is gone, anything else undoes the app's change
    suspend fun run(): Any? = when (branch) {
        0 -> {
            diagnoser.secondProvider.router.client.runCommandAsync("/ip/dhcp-server/alert/remove", mapOf(".id" to undo.applied.id))
            Unit
        }
        1 -> (suspend {
            diagnoser.fetchDhcpServers().none { it.id == undo.applied.id }
        })()
        else -> (suspend {
            // singleOrNull gives null for zero or several alerts on the interface, so both stop
            // the undo, as does an id or setting mismatch.
            val current = diagnoser.fetchDhcpServers().singleOrNull { it.interfaceName == undo.interfaceName }?.takeIf {
                it.id == undo.applied.id && it.isSameAlert(undo.applied)
            } ?: error("DHCP alert changed after the app action; undo was stopped")
            val previous = undo.previous
            if (previous == null) {
                diagnoser.commandRunner.submit(
                    undo.scope,
                    "/ip/dhcp-server/alert/remove",
                    { DhcpAlertSync(diagnoser, undo, 0).run() },
                    { DhcpAlertSync(diagnoser, undo, 1).run() },
                ).let { g -> RogueDhcpChangeResult(g.stage, detailCode = g.detailCode) }
            } else {
                val params = mapOf(
                    ".id" to current.id,
                    "interface" to previous.interfaceName,
                    "valid-server" to previous.validServer,
                    "alert-timeout" to previous.alertTimeout,
                    "on-alert" to previous.onAlert,
                    "disabled" to if (previous.disabled) "yes" else "no",
                )
                // The check passes only when the alert with the same id now matches the previous
                // settings.
                diagnoser.commandRunner.submit(
                    undo.scope,
                    "/ip/dhcp-server/alert/set",
                    { diagnoser.secondProvider.router.client.runCommandAsync("/ip/dhcp-server/alert/set", params) },
                    { diagnoser.fetchDhcpServers().any { it.id == current.id && it.isSameAlert(previous) } },
                ).let { g -> RogueDhcpChangeResult(g.stage, detailCode = g.detailCode) }
            }
        })()
    }
}
