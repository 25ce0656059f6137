/*
 * Holds one deep diagnostic run: the per-rule results in sections and the per-area evidence, and
 * derives every summary from those two lists on demand. Evidence drives the coverage count, the
 * capability profile, the count of sections older than the session snapshot, and the session-queue
 * trace. Rule results supply the findings and the count of checks that could not be settled.
 * buildReport joins these into user-facing text. No method changes state, so they can be called in
 * any order.
 */
package diagnostics

/** تقرير الفحص الأعمق. */
data class DeepReport(
    val scope: JourneyScope,
    val capturedAtEpochMs: Long,
    val sections: List<DeepRuleResult>,
    val evidence: List<CollectedSection>,
    val totalSections: Int,
) {
    /** عدد الأقسام التي نجحت. */
    val successCount: Int
        get() = evidence.count { it.status == ApiErrorKind.SUCCESS }

    /** الفحوص التي تعذر حسمها بلغة المستخدم، بدون تفاصيل مسار تقنية. */
    fun indeterminateSummary(): String {
        // A count of zero gives the "all applicable rules checked" sentence. Otherwise the count
        // goes into the message, so 3 gives "تعذر حسم 3 فحوص".
        val missing = sections.count { it.outcome == RuleOutcome.INDETERMINATE }
        return if (missing == 0) "فُحصت القواعد المنطبقة ضمن النطاق المحدد."
        else "تعذر حسم $missing فحوص؛ التفاصيل في التغطية والحدود."
    }

    /** ملف قدرات مبني من المقاطع الناجحة فقط. */
    fun buildProfile(): DeepCapabilities {
        // Only the first successful "resource" section and its first row are read. If that section
        // is missing or failed, resource is null and hardwareObserved becomes false.
        val resource = evidence.firstOrNull { it.key == "resource" && it.status == ApiErrorKind.SUCCESS }?.rows?.firstOrNull()
        val version = parseRouterVersion(resource?.get("version") as String?)
        // packageInventoryAvailable depends only on a successful "packages" section existing, even
        // if that section has no rows.
        val packages = evidence.firstOrNull { it.key == "packages" && it.status == ApiErrorKind.SUCCESS }
        // singleOrNull gives null both when no enabled "user-manager" row exists and when more
        // than one does, so duplicates leave localUserManagerVersion unknown rather than picking one.
        val userManager = packages?.rows?.singleOrNull { it["name"] == "user-manager" && readBoolean("disabled", it) == false }
        // bridgeInterfaceLists stays null when the version is unknown, so callers can tell
        // "unknown" apart from false. permissionsBySection keeps evidence order, and a later entry
        // with a duplicate key overwrites the earlier status.
        return DeepCapabilities(
            version = version,
            hardwareObserved = !(resource?.get("board-name") as String?).isNullOrBlank(),
            packageInventoryAvailable = packages != null,
            ethernetModeVocabulary =
                when {
                    // A version of 7.12 or later within major 7 gets BASE_MODES. Anything else,
                    // such as 7.11, 6.x or 8.x, gets LEGACY_MODES.
                    version == null -> "UNKNOWN"
                    version.major == 7 && version.minor >= 12 -> "BASE_MODES"
                    else -> "LEGACY_MODES"
                },
            bridgeInterfaceLists = version?.let { it.major == 7 && it.minor >= 17 },
            localUserManagerVersion = parseRouterVersion(userManager?.get("version") as String?),
            permissionsBySection = evidence.associateTo(LinkedHashMap()) { it.key to it.status },
        )
    }

    /** عدد الأقسام التي فُحصت بلقطة أقدم من لقطة الجلسة. */
    val outdatedSections: Int
        get() = evidence.count { it.collectedAtMs < scope.capturedAtEpochMs }

    /** جميع النتائج من كل الأقسام. */
    fun collectFindings(): List<DeepFinding> = sections.flatMap { it.findings }

    /**
     * يربط الجلسات النشطة بطوابيرها الديناميكية ويجمع الروابط غير المحسومة؛
     * يعيد null إذا لم يُقرأ قسم session-queues بنجاح.
     */
    fun analyzeSessionQueues(): DeepSubscriberTrace? {
        // When two evidence entries share a key, associateBy keeps the last one.
        val sectionsByKey = evidence.associateBy { it.key }
        val snapshot = DeepSnapshot(scope, sectionsByKey)
        val queues = sectionsByKey["session-queues"]?.takeIf { it.status == ApiErrorKind.SUCCESS }?.rows ?: return null
        // Null addresses, and addresses shared by more than one active PPP or hotspot row, are
        // dropped, so an ambiguous session never matches a queue. Simple queues and queue types
        // below use the same uniqueness rule.
        val activeByAddress = (snapshot.rows("ppp-active") + snapshot.rows("hotspot-active"))
            .groupBy { it["address"] as String? }.mapNotNull { (address, rows) -> address?.takeIf { rows.size == 1 }?.let { it to rows.single() } }.toMap()
        val simpleByName = snapshot.rows("simple").groupBy { it["name"] as String? }
            .mapNotNull { (name, rows) -> name?.takeIf { rows.size == 1 }?.let { it to rows.single() } }.toMap()
        val qtByName = snapshot.rows("queue-types").groupBy { it["name"] as String? }
            .mapNotNull { (name, rows) -> name?.takeIf { rows.size == 1 }?.let { it to rows.single() } }.toMap()
        // Insertion order keeps each blocker kind once, in the order it was first seen.
        val blockers = linkedSetOf<String>()
        var dynamic = 0; var remote = 0; var local = 0; var manualParent = 0; var pcq = 0
        for (row in queues) {
            val address = (row["target"] as String?)?.removeSuffix("/32")
            val active = activeByAddress[address]
            // An unmatched queue, or one that is not both dynamic and enabled, only adds a
            // relation blocker and touches no counter.
            if (active == null) { blockers.add("SESSION_QUEUE_RELATION"); continue }
            if (readBoolean("dynamic", row) != true || readBoolean("disabled", row) != false)
                { blockers.add("SESSION_QUEUE_RELATION"); continue }
            // A radius value of true or false counts the session as remote or local. A missing
            // value adds an authentication blocker instead.
            dynamic++
            when (readBoolean("radius", active)) { true -> remote++; false -> local++; null -> blockers.add("AUTHENTICATION_SOURCE") }
            if (parseLimit(row["max-limit"] as String?) == null) blockers.add("APPLIED_LIMIT")
            val queue = row["queue"] as String?
            val parent = row["parent"] as String?
            when {
                // A missing parent is a blocker. A blank parent or "none" means no parent. Any
                // other parent must name a unique simple queue to count as a manual parent.
                parent == null -> blockers.add("PARENT")
                parent.isBlank() || parent == "none" -> Unit
                else -> if (simpleByName[parent] != null) manualParent++ else blockers.add("PARENT")
            }
            if (queue == null) { blockers.add("QUEUE_TYPE"); continue }
            // The queue field is split on '/', so "up/down" checks two types. Each unknown part
            // adds QUEUE_TYPE, and each PCQ type also needs a classifier and a parseable rate.
            for (part in queue.split('/')) {
                val type = qtByName[part]
                if (type == null) { blockers.add("QUEUE_TYPE"); continue }
                if (type["kind"] == "pcq") { pcq++; if (type["pcq-classifier"] == null || parseRate(type["pcq-rate"] as String?) == null) blockers.add("PCQ_PARAMETERS") }
            }
        }
        // Which closing sentence is used depends only on whether any blocker was recorded.
        val rate = if (blockers.isEmpty()) "لا تُستنتج السرعة الفعلية من أصغر رقم؛ مسار الحزم وFastTrack يحتاجان دليلًا مستقلًا." else "بعض الروابط غير محسومة؛ لا تُنسب سياسة افتراضية لجلسة دون إثبات."
        return DeepSubscriberTrace(buildString {
            append("تتبع المشترك: ").append(dynamic).append(" علاقات جلسة/طابور مثبتة؛ مصدر مصادقة RADIUS: ").append(remote)
            append("، محلي: ").append(local).append("؛ روابط أب مقروءة: ").append(manualParent).append("؛ اتجاهات PCQ مقروءة: ").append(pcq)
            append(". الطابور الديناميكي قيد مرصود، وليس إثباتًا لقيمة Access-Accept. ").append(rate)
        }, blockers)
    }

    /** نص التقرير الأعمق. */
    fun buildReport(): String =
        buildString {
            appendLine("تشخيص أعمق للراوتر — تقرير منقح")
            // Coverage is successes over all evidence entries, not over totalSections.
            appendLine("وقت الفحص: ${formatEpochMs(capturedAtEpochMs)} • التغطية: $successCount/${evidence.size}")
            if (collectFindings().isEmpty()) appendLine("لم تُكتشف مشاكل ضمن الأجزاء التي أمكن فحصها")
            collectFindings().forEach { f ->
                appendLine("• ${f.title}")
                appendLine("الأثر: ${f.impact}")
                // Only the second element of the evidence pair is printed, as the location.
                f.evidence?.let { appendLine("المكان: ${it.second}") }
                // Remediation steps are numbered from 1.
                f.remediation.forEachIndexed { i, r -> appendLine("${i + 1}. $r") }
            }
            appendLine(indeterminateSummary())
            // This note appears only when some evidence was collected before the session snapshot
            // time.
            if (outdatedSections > 0) appendLine("إعادة فحص موجهة؛ بعض الأدلة من فحص سابق في الجلسة نفسها.")
            appendLine("التحليل ضمن البيانات المقروءة؛ لا يثبت سلامة جميع مسارات المشتركين.")
        }

    /** ملخص قصير: عدد النتائج والتغطية. */
    override fun toString(): String = "DeepReport(findings=${collectFindings().size},coverage=$successCount/${evidence.size})"
}
