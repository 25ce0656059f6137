/*
 * Checks one interface record against its stored snapshot and link status, and records an alert
 * when the receive or transmit error counters have grown. invoke returns early for disabled or
 * unwatched entries and sets the shared matched flag for watched ones. It throws ServiceException
 * when the snapshot, status, name, link-downs or counters don't line up. Utilization is computed
 * only for the alert text.
 */
package diagnostics

import app.support2.BooleanLookup
import kotlin.jvm.internal.Ref
import v7.n_2

class LinkErrorAlert(val current: Map<String, String>, val watchedNames: Set<String>, val matched: Ref.BooleanRef, val snapshots: LinkedHashMap<String, Any>, val statuses: LinkedHashMap<String, Any>, val intervalMs: Long, val context: CheckContext, val alerts: ArrayList<Any>, val reporter: n_2, val notifier: n_2) : () -> Any {
    override fun invoke(): Any {
        RouterRuleChecks.RULES
        if (!RouterRuleChecks.isEnabled(current)) return Unit
        if (RouterRuleChecks.requireString("name", current) !in watchedNames) return Unit
        // The flag is set before validation, so it stays true even when a later check throws.
        matched.element = true
        val snapshot = snapshots[RouterRuleChecks.requireId(current)]
            ?.let { it as Map<String, String> }
            ?: throw ServiceException()
        val status = statuses[RouterRuleChecks.requireId(current)]
            ?.let { it as Map<String, String> }
            ?: throw ServiceException()
        if (RouterRuleChecks.requireString("status", status) != "link-ok") throw ServiceException()
        if (snapshot["name"] != current["name"]) throw ServiceException()
        if (snapshot["link-downs"] == null) throw ServiceException()
        // A differing link-downs count aborts the comparison with an exception.
        if (snapshot["link-downs"] != current["link-downs"]) throw ServiceException()
        // Counter growth since the snapshot; missing, negative or decreasing counters are rejected
        val deltas = listOf("rx-error", "tx-error", "rx-byte", "tx-byte").associateWith { field ->
            val before = snapshot[field]?.toLongOrNull()
                ?.takeIf { it >= 0L }
                ?: throw ServiceException()
            // Requiring after >= before makes a counter that went backwards throw, so every delta
            // is non-negative.
            val after = current[field]?.toLongOrNull()
                ?.takeIf { it >= before }
                ?: throw ServiceException()
            after - before
        }
        // The rate must be positive because it divides utilization. For example, 1,250,000 bytes
        // over 1000 ms at rate 10,000,000 gives 1,250,000 × 8000 / 1000 / 10,000,000 = 1, which is
        // 100%.
        val linkRate = BooleanLookup.parseDuration(status["rate"])
            ?.takeIf { it > 0L }
            ?: throw ServiceException()
        // Busier direction's bits per second over the interval, as a percentage of the link rate
        val utilizationPercent = ((deltas.getValue("rx-byte")).coerceAtLeast(deltas.getValue("tx-byte")) * 8_000.0 / intervalMs / linkRate) * 100
        // Since deltas are never negative, this exits only when both error deltas are zero.
        if (deltas.getValue("rx-error") <= 0 && deltas.getValue("tx-error") <= 0) return Unit
        RouterRuleChecks.addFinding(context, alerts, reporter, notifier, current,
            title = "أخطاء تتزايد على رابط خروج",
            summary = "زاد rx-error بمقدار ${deltas["rx-error"]} وtx-error بمقدار ${deltas["tx-error"]} خلال $intervalMs ms؛ معدل الرابط ${linkRate / 1_000_000} Mbps واستخدام الاتجاه الأعلى ${utilizationPercent.toInt()}%.",
            impact = "قد تتأثر الحركة التي تستخدم مسار الخروج المرتبط بهذا المنفذ؛ زيادة الأخطاء مرصودة والسبب غير مثبت.",
            nextStep = "قارن أخطاء الطرف الآخر والتفاوض أثناء ظهور المشكلة ثم أعد القياس؛ لا تفصل منفذ الإدارة ولا تجزم بتلف الكابل.")
        return Unit
    }
}
