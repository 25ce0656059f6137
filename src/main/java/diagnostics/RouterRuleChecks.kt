/*
 * Helpers for per-row interface rules. indexBy keys a printed table by one column. runGuarded
 * turns a router or service error in one row's check into a shared failed flag.
 */
package diagnostics

import kotlin.jvm.internal.Ref

/** Helpers of the deep rules that compare interface readings of the router. */
internal object RouterRuleChecks {
    /** The issue codes these checks report. */
    val checks: Set<String> = setOf("ETHERNET_DUPLEX", "LINK_ERRORS", "ETHERNET_OPTICAL_FAULT")

    /** [rows] by the value of [key]; rows without it are left out, and a later row wins a shared value. */
    fun indexBy(key: String, rows: List<Map<String, Any?>>): LinkedHashMap<String, Any?> {
        val index = LinkedHashMap<String, Any?>()
        for (row in rows) {
            val value = row[key] as? String ?: continue
            // Reassigning an existing key keeps its first position in the LinkedHashMap, so the
            // order follows first appearance while the value is the last row's.
            index[value] = row
        }
        return index
    }

    /**
     * Runs [check] for one row. A row whose readings cannot be used sets [failed] instead of ending
     * the rule, so the other rows are still checked.
     */
    fun runGuarded(failed: Ref.BooleanRef, check: () -> Unit) {
        try {
            check()
        } catch (e: RouterException) {
            failed.element = true
        } catch (e: ServiceException) {
            failed.element = true
        }
    }
}
