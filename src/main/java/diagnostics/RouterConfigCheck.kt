/*
 * Evaluates one router configuration row for one of three checks and reports problems through the
 * rule helpers' addFinding or checkRadiusService. The constructor used fixes the mode, and invoke
 * then runs that check and always returns Unit. Modes 0 and 2 set the shared modified flag once a
 * row reaches the check body, whether or not a finding follows. Reference rows come from named
 * sections of source, while profiles is a lookup table whose value shape differs by mode. Missing
 * or malformed fields throw ServiceException or RouterException rather than being skipped.
 */
package diagnostics

import app.subscription.AccountTask
import kotlin.jvm.internal.Ref
import ui.dialogs.parseIpRange
import ui.dialogs.parseIpv4

/**
 * Runs one of three router configuration checks, selected by [mode]:
 * 0 checks a local DHCP server's network (gateway inside the pool, or DNS that refuses requests),
 * 1 checks a hotspot profile that uses RADIUS,
 * any other value checks whether FastTrack bypasses a dynamic queue's limit.
 */
class RouterConfigCheck private constructor(
    private val mode: Int,
    private val config: Map<String, String>,
    private val profiles: LinkedHashMap<String, Any>,
    private val modified: Ref.BooleanRef,
    private val source: AccountTask,
    private val policy: ClientListing,
    private val logs: ArrayList<Any>,
    private val reporter: IconHolder,
    private val alerts: IconHolder
) : () -> Any {
    /**
     * The three constructors take the same parameter types and differ only in their order, so the
     * argument order picks the mode. Swapping the position of profiles, modified, policy or logs
     * silently runs a different check. This one passes modified before profiles and selects mode
     * 0.
     */
    constructor(
        config: Map<String, String>, modified: Ref.BooleanRef, source: AccountTask, policy: ClientListing,
        profiles: LinkedHashMap<String, Any>, logs: ArrayList<Any>, reporter: IconHolder, alerts: IconHolder
    ) : this(0, config, profiles, modified, source, policy, logs, reporter, alerts)

    /**
     * Putting profiles before modified, and policy before logs, selects mode 1.
     */
    constructor(
        config: Map<String, String>, profiles: LinkedHashMap<String, Any>, modified: Ref.BooleanRef, source: AccountTask,
        policy: ClientListing, logs: ArrayList<Any>, reporter: IconHolder, alerts: IconHolder
    ) : this(1, config, profiles, modified, source, policy, logs, reporter, alerts)

    /**
     * Putting logs before policy selects mode 2.
     */
    constructor(
        config: Map<String, String>, profiles: LinkedHashMap<String, Any>, modified: Ref.BooleanRef, source: AccountTask,
        logs: ArrayList<Any>, policy: ClientListing, reporter: IconHolder, alerts: IconHolder
    ) : this(2, config, profiles, modified, source, policy, logs, reporter, alerts)

    /**
     * Any exception thrown while checking propagates to the caller, and no partial result is
     * returned.
     */
    override operator fun invoke(): Any { return when (mode) {
        0 -> {
            if (RouterRuleChecks.isEnabled(config)) {
                val cm = config
                if (RouterRuleChecks.requireString("relay", cm) == "0.0.0.0") {
                    modified.element = true
                    val ifaceName = RouterRuleChecks.requireString("interface", cm)
                    // Keeps enabled addresses on the same interface whose invalid flag is false. A
                    // missing invalid flag throws instead of being treated as false.
                    for (addr in source.section("addresses").filter {
                            val entry = it as Map<String, String>
                            if (RouterRuleChecks.isEnabled(entry)) { val inv = BooleanLookup.booleanValue("invalid", entry) ?: throw ServiceException(); !inv && RouterRuleChecks.requireString("interface", entry) == ifaceName } else false
                        }) {
                        val ipInt = parseIpv4(RouterRuleChecks.requireString("address", addr as Map<String, String>).substringBefore('/'))
                            ?: throw ServiceException()
                        // Every network row is parsed before firstOrNull, so one malformed row
                        // throws even when an earlier row matches. If no network contains the
                        // address, that also throws.
                        val net = source.section("networks").filter {
                            val network = it as Map<String, String>
                            val parts = RouterRuleChecks.requireString("address", network).split('/')
                            if (parts.size != 2) throw ServiceException()
                            val na = parseIpv4(parts[0]) ?: throw ServiceException()
                            val pl = parts[1].toIntOrNull() ?: throw ServiceException()
                            if (pl !in 0..32) throw ServiceException()
                            // Builds the prefix mask. For pl=24, (1 shl 24)-1 is 0xFFFFFF, and
                            // shifting it left by 8 gives 0xFFFFFF00. For pl=0 the mask is 0,
                            // which matches every address.
                            val mask = if (pl == 0) 0L else ((1L shl pl) - 1L) shl (32 - pl)
                            // Infix and binds tighter than ==, so this compares the network parts
                            // of both addresses.
                            mask and na == mask and ipInt
                        }.firstOrNull() as Map<String, String>? ?: throw ServiceException()
                        // The policy kind decides which of the two mode-0 checks runs: gateway
                        // inside the pool, or DNS that refuses requests.
                        if (policy.kind == "GATEWAY_POOL") {
                            // Gateway entries that fail to parse are dropped instead of throwing.
                            val gws = RouterRuleChecks.requireString("gateway", net).split(',').mapNotNull { parseIpv4(it) }
                            if (gws.contains(ipInt)) {
                                val pool = RouterRuleChecks.requireString("address-pool", cm)
                                // A pool named static-only has no ranges to inspect and is
                                // skipped.
                                if (pool != "static-only") {
                                    val pr = profiles[pool] as Map<String, String>? ?: throw ServiceException()
                                    val ranges = RouterRuleChecks.requireString("ranges", pr).split(',').map { parseIpRange(it) ?: throw ServiceException() }
                                    if (ranges.isNotEmpty() && ranges.any { r -> !(ipInt > r.last || r.first > ipInt) }) RouterRuleChecks.addFinding(policy, logs, reporter, alerts, cm, "عنوان البوابة داخل مجال توزيع العناوين", "عنوان البوابة المحلي على واجهة DHCP نفسها موجود داخل ranges للمجال المشار إليه.", "قد يحاول الخادم تخصيص عنوان البوابة؛ هذا خطر إعداد ولا يثبت وجود تعارض حالي.", "تحقق من استثناء عنوان البوابة من المجال المقصود، وراجع الإيجارات قبل التعديل.")
                                }
                            }
                        } else {
                            // Only the first dns row is consulted. If there is none, it throws.
                            val dns = source.section("dns").firstOrNull() as Map<String, String>? ?: throw ServiceException()
                            // The DNS finding is possible only when remote requests are explicitly
                            // disabled. A missing flag throws.
                            if (!(BooleanLookup.booleanValue("allow-remote-requests", dns) ?: throw ServiceException())) {
                                val dnsServers = RouterRuleChecks.requireString("dns-server", net).split(',').mapNotNull { parseIpv4(it) }
                                if (dnsServers.contains(ipInt)) RouterRuleChecks.addFinding(policy, logs, reporter, alerts, cm, "العملاء يستلمون عنوان DNS لا يقبل الطلبات", "شبكة DHCP تعلن عنوان الراوتر المحلي كـDNS بينما allow-remote-requests=false.", "العملاء الذين يستخدمون هذا العنوان قد يتعذر عليهم فتح المواقع بالأسماء.", "تحقق من DNS المستلم على جهاز عميل والسياسة المقصودة؛ لا تفتح الخدمة للإنترنت لمجرد معالجة هذه النتيجة.")
                            }
                        }
                    }
                }
            }
            Unit
        }
        1 -> {
            if (RouterRuleChecks.isEnabled(config)) {
                // The profile named by the row must exist in profiles, or the check throws.
                val prof = profiles[RouterRuleChecks.requireString("profile", config)] as Map<String, String>? ?: throw ServiceException()
                // This mode does not set modified itself. It passes the flag to checkRadiusService
                // along with the "hotspot" label.
                if (BooleanLookup.booleanValue("use-radius", prof) ?: throw ServiceException()) RouterRuleChecks.checkRadiusService(modified, source, policy, logs, reporter, alerts, "hotspot", config)
            }
            Unit
        }
        else -> {
            val r = config
            // The comparison with true treats a missing dynamic flag as false rather than
            // throwing.
            if (ConfigAuditRules.isEnabled(r) && BooleanLookup.booleanValue("dynamic", r) == true) {
                val limits = BooleanLookup.parseRateLimits(r["max-limit"])
                // Requires at least one positive limit, so a queue whose limits are all 0 is
                // ignored.
                if (!limits.isNullOrEmpty() && limits.any { (it as Number).toLong() > 0L }) {
                    val target = ConfigAuditRules.requireString("target", r)
                        .let { if (it.endsWith("/32")) it else null } ?: throw RouterException()
                    val stated = target.removeSuffix("/32")
                    // In this mode, profiles maps a host address to a list whose first element
                    // must be a map.
                    if ((profiles[stated] as List<*>?)?.firstOrNull() as Map<*, *>? == null) throw RouterException()
                    modified.element = true
                    val published = "$stated/32"
                    // the packet the filter rules are evaluated against
                    val attack = linkedMapOf(".id" to "*0",
                        "disabled" to "false",
                        "invalid" to "false",
                        "dynamic" to "false",
                        "chain" to "forward",
                        "action" to "accept",
                        "src-address" to published,
                        "dst-address" to "1.1.1.1/32",
                        "protocol" to "tcp",
                        "src-port" to "49152",
                        "dst-port" to "443",
                        "connection-state" to "established")
                    // Filter rules are scanned in order, and the first matching terminal action
                    // decides the outcome.
                    for (candidate in source.section("filter")) { @Suppress("UNCHECKED_CAST") val current = candidate as Map<String, String>
                        if (ConfigAuditRules.isEnabled(current) && ConfigAuditRules.requireString("chain", current) == "forward") {
                            // A forward rule restricted by interface cannot be evaluated against
                            // the sample packet, so it throws.
                            if (!current["in-interface"].isNullOrBlank() || !current["out-interface"].isNullOrBlank()) throw RouterException()
                            val action = ConfigAuditRules.requireString("action", current)
                            // The rule's action is replaced with accept before matching. A null
                            // match result throws.
                            val matches = FilterRuleMatcher.matches(current + ("action" to "accept"), attack) ?: throw RouterException()
                            // A fasttrack-connection match reports and stops. Accept, drop and
                            // reject stop without a finding. Log and passthrough continue to the
                            // next rule, and any other action throws.
                            if (matches) when (action) {
                                "fasttrack-connection" -> {
                                    // The finding is recorded at NOTICE severity.
                                    ConfigAuditRules.addFinding(logs, policy, reporter, alerts, r, "FastTrack قد يتجاوز سرعة المشترك المحددة", "حزم FastTrack المطابقة لهذا السيناريو تتجاوز Simple Queue؛ تطبيق ذلك على حركة المشترك الحالية لم يُقَس.", "سيناريو إعداد معلن: مصدر المشترك→1.1.1.1 TCP 49152→443 established. أول إجراء مفهموم مطابق هو FastTrack، مع طابور ديناميكي محدود ومؤشر FastTrack نشط.", "راجع استثناء حركة المشترك المقيدة من FastTrack وفق السياسة، ثم تحقق من السرعة والعدادات على جلسة اختبار.", Severity.NOTICE)
                                    break
                                }
                                "accept", "drop", "reject" -> break
                                "log", "passthrough" -> {}
                                else -> throw RouterException()
                            }
                        }
                    }
                }
            }
            Unit
        }
    } }
}
