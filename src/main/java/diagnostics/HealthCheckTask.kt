/*
 * Runs one of four router audit checks as a function object, chosen by which constructor overload
 * built it. Kind 0 checks RADIUS use for PPP, kind 1 checks CPU and memory over three samples,
 * kind 2 checks DNS-over-HTTPS certificate verification, and kind 3 checks free storage over three
 * samples. Each check reads records from config and throws ServiceException (kinds 0 and 1) or
 * PermissionException (kinds 2 and 3) when a required value is missing or malformed. The caller's
 * flag and findings list are shared and changed in place: flag is set once validation passes, and
 * findings are appended through ConfigAuditRules or SystemAuditRules.
 */
package diagnostics

import app.subscription.AccountTask
import kotlin.jvm.internal.Ref.BooleanRef
import parsing.parseRouterOsUptime

internal class HealthCheckTask private constructor(
    // Selects which of the four checks this task runs.
    private val kind: Int,
    private val flag: BooleanRef,
    private val config: AccountTask,
    private val findings: ArrayList<Finding>,
    private val rule: DeepRuleSpec,
    private val reportSink: v7.n_2,
    private val alertSink: v7.n_2,
) : () -> Unit {

    /**
     * This parameter order (config, flag, rule, findings) gives kind 0. The four overloads differ
     * only in parameter order, so the argument order at the call site decides which check runs.
     */
    constructor(
        config: AccountTask,
        flag: BooleanRef,
        rule: DeepRuleSpec,
        findings: ArrayList<Finding>,
        reportSink: v7.n_2,
        alertSink: v7.n_2,
    ) : this(0, flag, config, findings, rule, reportSink, alertSink)

    /**
     * The order config, flag, findings, rule gives kind 2.
     */
    constructor(
        config: AccountTask,
        flag: BooleanRef,
        findings: ArrayList<Finding>,
        rule: DeepRuleSpec,
        reportSink: v7.n_2,
        alertSink: v7.n_2,
    ) : this(2, flag, config, findings, rule, reportSink, alertSink)

    /**
     * The order flag, config, rule, findings gives kind 1.
     */
    constructor(
        flag: BooleanRef,
        config: AccountTask,
        rule: DeepRuleSpec,
        findings: ArrayList<Finding>,
        reportSink: v7.n_2,
        alertSink: v7.n_2,
    ) : this(1, flag, config, findings, rule, reportSink, alertSink)

    /**
     * The order flag, config, findings, rule gives kind 3.
     */
    constructor(
        flag: BooleanRef,
        config: AccountTask,
        findings: ArrayList<Finding>,
        rule: DeepRuleSpec,
        reportSink: v7.n_2,
        alertSink: v7.n_2,
    ) : this(3, flag, config, findings, rule, reportSink, alertSink)

    override fun invoke() {
        when (kind) {
            0 -> {
                // Only the first ppp-aaa record is used, and its absence throws.
                val aaa = config.records("ppp-aaa").firstOrNull() ?: throw ServiceException()
                // A null result throws. A false result skips the check, so nothing is added and
                // flag is not touched here.
                val useRadius = l8.a_2.s("use-radius", aaa) ?: throw ServiceException()
                if (useRadius) {
                    // Map plus returns a new map, so the stored record is not changed; the pair
                    // overrides any existing ".id".
                    ConfigAuditRules.checkRadiusService(flag, config, rule, findings, reportSink, alertSink, "ppp", aaa + (".id" to "*0"))
                }
            }
            1 -> {
                // Each of the three samples must have a first record, or the check throws.
                val resources = listOf("resource", "resource-2", "resource-3").map {
                    config.records(it).firstOrNull() ?: throw ServiceException()
                }
                val sampleTimes = listOf("resource", "resource-2", "resource-3").map { section ->
                    config.evidence.getValue(section).timestamps.capturedAt
                }
                // Consecutive samples must be at least one second apart.
                if (sampleTimes.zipWithNext().any { (first, second) -> second - first < 1_000L }) throw ServiceException()
                // A missing or unparsable uptime throws.
                val uptimes = resources.map { parseRouterOsUptime(it["uptime"] as String?) ?: throw ServiceException() }
                // Uptime must not fall between samples, because a reset counter would break the
                // three-sample window. For example, 500 then 20 throws.
                uptimes.zipWithNext().forEach { (first, second) ->
                    if (second < first) throw ServiceException()
                }
                // Set after timing and uptime validation but before metric parsing, so a bad
                // cpu-load later still throws with flag already true.
                flag.element = true
                // A non-integer or out-of-range load, such as 101, throws.
                val cpuLoads = resources.map { resource ->
                    (resource["cpu-load"] as String?)?.toIntOrNull()?.takeIf { it in 0..100 } ?: throw ServiceException()
                }
                val freeMemory = resources.map { (it["free-memory"] as String?)?.toLongOrNull() ?: throw ServiceException() }
                // Total must be positive so the division on the next line is defined.
                val totalMemory = resources.map { (it["total-memory"] as String?)?.toLongOrNull()?.takeIf { value -> value > 0 } ?: throw ServiceException() }
                // A finding is added only when all three samples are at least 90, so loads of 95,
                // 92 and 89 add none.
                if (cpuLoads.all { it >= 90 }) ConfigAuditRules.addFinding(rule, findings, reportSink, alertSink, mapOf(".id" to "*0"), "حمل المعالج مرتفع خلال نافذة الفحص", "ثلاث عينات متباعدة أظهرت CPU لا يقل عن 90%.", "قد تتأخر الخدمات المعالجة برمجيًا خلال هذه النافذة.", "أعد القياس أثناء ظهور البطء وقارن بالوضع المعتاد؛ لم يُثبت سبب الحمل.")
                // For example, free 50 and total 1000 give 0.05, which counts. A negative free
                // value fails this test but does not throw.
                if (freeMemory.zip(totalMemory).all { (free, total) -> free >= 0 && free.toDouble() / total < 0.10 }) ConfigAuditRules.addFinding(rule, findings, reportSink, alertSink, mapOf(".id" to "*1"), "الذاكرة المتاحة منخفضة خلال الفحص", "ثلاث عينات أظهرت ذاكرة متاحة أقل من 10%.", "قد تتأثر قدرة الخدمات على استيعاب عمل إضافي.", "راجع تغير الذاكرة بمرور الوقت والخدمات النشطة دون إعادة تشغيل تلقائية.")
            }
            2 -> {
                // A missing dns record throws PermissionException.
                val dns = config.records("dns").firstOrNull() ?: throw PermissionException()
                // A blank use-doh-server skips the check and leaves flag unchanged.
                if (!SystemAuditRules.requireString("use-doh-server", dns).isBlank()) {
                    flag.element = true
                    // A null result throws.
                    val verifyCert = l8.a_2.s("verify-doh-cert", dns) ?: throw PermissionException()
                    if (!verifyCert) {
                        SystemAuditRules.reportFinding(findings, rule, reportSink, alertSink, dns + (".id" to "*0"), "اتصال DNS المشفر لا يتحقق من الشهادة", "هوية خادم DoH لا يجري التحقق منها بهذا الإعداد.", "use-doh-server محدد وverify-doh-cert=false.", "تحقق من وقت الراوتر وشهادة الثقة المطلوبة، ثم فعّل التحقق إذا كانت السلسلة صحيحة؛ أعد اختبار الأسماء.")
                    }
                }
            }
            else -> {
                // Uses the same sampling and uptime validation as kind 1, but throws
                // PermissionException instead.
                val sections = listOf("resource", "resource-2", "resource-3")
                val resources = sections.map {
                    config.records(it).firstOrNull() ?: throw PermissionException()
                }
                val sampleTimes = sections.map { section ->
                    config.evidence.getValue(section).timestamps.capturedAt
                }
                // Consecutive samples must be at least one second apart.
                if (sampleTimes.zipWithNext().any { (first, second) -> second - first < 1_000L }) throw PermissionException()
                val uptimes = resources.map { parseRouterOsUptime(it["uptime"] as String?) ?: throw PermissionException() }
                uptimes.zipWithNext().forEach { (first, second) ->
                    if (second < first) throw PermissionException()
                }
                flag.element = true
                val freeSpace = resources.map {
                    val total = SystemAuditRules.requireString("total-hdd-space", it).toLongOrNull()?.takeIf { value -> value > 0 } ?: throw PermissionException()
                    // Free space must lie within 0..total, which keeps the ratio between 0 and 1.
                    // For example, total 1000 and free 40 give 0.04.
                    val free = SystemAuditRules.requireString("free-hdd-space", it).toLongOrNull()?.takeIf { value -> value in 0..total } ?: throw PermissionException()
                    free.toDouble() / total
                }
                // The finding needs every sample below 5%, so ratios of 0.04, 0.06 and 0.03 add
                // nothing.
                if (freeSpace.all { it < 0.05 }) {
                    SystemAuditRules.reportFinding(findings, rule, reportSink, alertSink, mapOf(".id" to "*0"), "التخزين المتاح أقل من 5%", "قد يتعذر حفظ ملفات أو تحديثات جديدة.", "ثلاث عينات متباعدة أظهرت أقل من 5% مساحة متاحة.", "راجع الملفات واستخدام التخزين؛ احذف فقط ملفات ثبت أنها غير لازمة بعد حفظ نسخة منها.")
                }
            }
        }
    }
}
