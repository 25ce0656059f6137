package diagnostics

import kotlin.jvm.internal.Ref

/**
 * The link error check of one interface row of the later reading: an enabled, running interface
 * that carries an active route's gateway is compared with its earlier row, and error counters that
 * grew between the two readings give a finding. Readings that cannot be compared throw
 * RouterException.
 */
internal class InterfaceCheckContext(
    private val row: Map<*, *>,
    private val gateways: Set<String>,
    private val found: Ref.BooleanRef,
    private val earlierById: LinkedHashMap<String, Any?>,
    private val monitorsById: LinkedHashMap<String, Any?>,
    private val elapsedMs: Long,
    private val spec: DeepRuleSpec,
    private val issues: ArrayList<Any?>,
    private val noticeSink: FindingSink,
    private val warningSink: FindingSink,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val id = row[".id"] as String? ?: throw RouterException()
        val name = row["name"] as String? ?: throw RouterException()
        if (name !in gateways) return
        if (!ConfigAuditRules.appliesTo(row) || readBoolean("running", row as Map<String, *>) != true) return
        // Where the ethernet monitor was read, only a link that is up is in scope.
        val monitor = monitorsById[id] as Map<*, *>?
        if (monitor != null && monitor["status"] != "link-ok") return
        val earlier = earlierById[id] as Map<*, *>? ?: throw RouterException()
        found.element = true
        var grown = 0L
        for (field in ERROR_COUNTERS) {
            val before = counter(earlier, field)
            val after = counter(row, field)
            // A counter that went down was reset between the readings, so the sample is unusable.
            if (after < before) throw RouterException()
            grown += after - before
        }
        if (grown == 0L) return
        ConfigAuditRules.addIssue(
            issues, spec, noticeSink, warningSink, row,
            "أخطاء متزايدة على واجهة بوابة",
            "قد تفقد الحركة عبر هذه البوابة حزمًا ويبطؤ الاتصال.",
            "ازدادت عدادات rx-error وtx-error بمقدار $grown خلال ${elapsedMs / 1000} ثانية على واجهة يمر بها مسار نشط.",
            "افحص الكابل والمنفذ والطرف الآخر مع مسؤول الشبكة، ثم أعد الفحص وقارن العدادات.",
            name,
        )
    }

    private fun counter(row: Map<*, *>, field: String): Long =
        (row[field] as String?)?.toLongOrNull() ?: throw RouterException()

    private companion object {
        val ERROR_COUNTERS = listOf("rx-error", "tx-error")
    }
}
