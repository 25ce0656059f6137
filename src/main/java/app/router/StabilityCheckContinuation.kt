/*
 * Collects each previously successful diagnostic section again and records whether its rows came
 * back unchanged, then returns one map of section and stable for each flag.
 */
package app.router

import app.mikrotik.operation.OperationScope
import diagnostics.ApiErrorKind
import diagnostics.CollectedSection
import kotlin.jvm.internal.d0
import w7.g0_2
import kotlin.jvm.internal.Ref

suspend fun DeepDiagnosisService.checkStability(orderedNames: List<String>, sectionFlags: MutableMap<String, Boolean>, groupStates: Map<String, CollectedSection>, stateRef: d0, mode: DrillMode, routerConfig: OperationScope, start: Long, end: Long, outcomeRef: Ref.ObjectRef<Any?>, secondStateRef: d0, overrides: Map<String, String>, pendingNames: Set<String>): List<Map<String, String>> {
    val states = groupStates
    for (sectionKey in orderedNames) {
        val left = states[sectionKey] ?: continue
        // Sections with no stored state or a non-success status are skipped and keep any flag they
        // already had.
        if (left.status == ApiErrorKind.SUCCESS) {
            // first throws NoSuchElementException if no menu in ApiCommands.menus has this key.
            val menu = ApiCommands.menus.first { it.key == sectionKey }
            // Reads the section again and compares it row by row with the earlier result
            val right = collectSectionRows(groupStates, stateRef, mode, routerConfig, start, end, outcomeRef, secondStateRef, overrides, pendingNames, menu, null)
            // Both row lists are mapped the same way and compared in order, so rows that come back
            // reordered count as unstable.
            sectionFlags[sectionKey] = left.rows.map { g0_2.W(it) } == right.map { g0_2.W(it) }
        }
    }
    // Reports every entry in sectionFlags, including entries set before this call, with stable as
    // "true" or "false".
    return sectionFlags.map { mapOf("section" to it.key, "stable" to it.value.toString()) }
}
