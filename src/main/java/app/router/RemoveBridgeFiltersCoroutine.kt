/*
 * Undoes bridge filter rules by id. Each id and comment pair is checked against the router's
 * current rule before removal is submitted, and the stages are then combined into one result.
 */
package app.router

import app.mikrotik.operation.DeviceItem.CONFIRMED
import app.mikrotik.operation.DeviceItem.FAILED
import app.mikrotik.operation.DeviceItem.UNKNOWN
import app.mikrotik.operation.OperationRecord

internal suspend fun removeBridgeFilters(input: DialogComposableLambdas, helper: RogueDhcpDiagnoser): RogueDhcpChangeResult {
    val records = mutableListOf<OperationRecord>()
    // zip stops at the shorter list. An id matching zero or several rules is skipped, and a failed
    // guard check aborts the whole run with an exception.
    input.ids.zip(input.comments).forEach { (id, comment) -> val before = helper.fetchBridgeFilters().singleOrNull { it[".id"] == id } ?: return@forEach; if (!DurationParser.matchesGuardRule(comment, input.interfaceName, before["chain"].orEmpty(), before)) throw IllegalStateException("DHCP guard rule changed after the app action; undo was stopped"); records += helper.operationRunner.submit(input.scope, "/interface/bridge/filter/remove", BridgeFilterCheck(helper, id, null, 2), BridgeFilterCheck(helper, id, null, 3)) }
    // Re-reads the filters, so success also requires that no rule still carries any of the tracked
    // comments.
    val verified = helper.fetchBridgeFilters().none { it["comment"] in input.comments }
    // Example: two CONFIRMED records with a leftover comment give FAILED. Any UNKNOWN record
    // outranks FAILED, and no records plus a clean re-read gives CONFIRMED.
    return RogueDhcpChangeResult(when { verified && records.all { it.stage == CONFIRMED } -> CONFIRMED; records.any { it.stage == UNKNOWN } -> UNKNOWN; else -> FAILED }, detailCode = records.firstOrNull { it.stage != CONFIRMED }?.detailCode)
}
