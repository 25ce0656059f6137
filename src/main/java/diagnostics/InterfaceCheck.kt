/*
 * Runs one of four checks on a single router record, picked by caseId, each comparing the enabled
 * entry with related records fetched through client. A check sets the shared matched flag once the
 * entry falls within its scope. A problem is reported by handing warnings, reporter, both actions
 * and the entry to addFinding. A required field that reads as null or is malformed raises an
 * exception instead of being treated as false.
 */
package diagnostics

import app.subscription.AccountTask
import kotlin.jvm.internal.Ref
import routeros.boolean

internal class InterfaceCheck(
    val entry: Map<String, Any?>,
    val client: AccountTask,
    val matched: Ref.BooleanRef,
    val warnings: ArrayList<Any?>,
    val reporter: ClientListing,
    val okAction: v7.n_2,
    val failAction: v7.n_2,
    val caseId: Int,
) : () -> Unit {
    /**
     * Builds the same check with caseId fixed at 0, the interface check; note that matched comes
     * before client in this argument order.
     */
    constructor(
        entry: Map<String, Any?>,
        matched: Ref.BooleanRef,
        client: AccountTask,
        reporter: ClientListing,
        warnings: ArrayList<Any?>,
        okAction: v7.n_2,
        failAction: v7.n_2,
    ) : this(entry, client, matched, warnings, reporter, okAction, failAction, 0)

    override fun invoke(): Unit {
        when (caseId) {
            0 ->         with(RouterRuleChecks) {
        // Case 0 treats every enabled entry as matched, and it requires the invalid field even
        // when no DHCP server uses the interface.
        if (!entry.isEnabled) return
        matched.element = true
        if (boolean("invalid", entry) == null) throw RouterFieldException()
        val dhcpServers = client.fetch("dhcp").filter {
            it.isEnabled && string("interface", it) == string("interface", entry)
        }
        // Reports only when the entry is invalid and at least one enabled DHCP server names the
        // same interface; invalid=false or no such server ends silently.
        if (boolean("invalid", entry) == true && dhcpServers.isNotEmpty()) {
            addFinding(reporter,
                warnings = warnings,
                okAction = okAction,
                failAction = failAction,
                entry = entry,
                issue = "منفذ مرتبط بخدمة DHCP غير صالح",
                evidence = "RouterOS أبلغ invalid=true لمنفذ bridge؛ خادم DHCP مفعل يشير إلى الواجهة نفسها.",
                whyItMatters = "قد يتعذر توزيع العناوين عبر هذه الواجهة.",
                suggestion = "راجع عضوية المنفذ وواجهة DHCP مع مسؤول الشبكة؛ تحقق من حصول جهاز على عنوان دون تغيير عضوية الإدارة.",
            )
        }
    }

            1 ->         with(ConfigAuditRules) {
        // A missing advertise field throws rather than skipping, but only for enabled entries,
        // because the enabled test short-circuits first.
        if (!entry.isEnabled || !(boolean("advertise", entry) ?: throw AuditFieldException())) return
        // An ND entry on "all" covers every interface.
        val hasCandidate = client.fetch("ipv6-nd").any {
            it.isEnabled && string("interface", it) in listOf("all", string("interface", entry))
        }
        if (!hasCandidate) return
        // matched is set only when some ND entry applies, so an advertised address with no ND
        // coverage leaves the flag untouched.
        matched.element = true
        if (!(boolean("invalid", entry) ?: throw AuditFieldException())) return
        addFinding(warnings = warnings,
            reporter = reporter,
            okAction = okAction,
            failAction = failAction,
            entry = entry,
            issue = "عنوان IPv6 المعلن غير صالح",
            impact = "قد لا تعمل خدمة IPv6 المرتبطة بهذا العنوان كما هو مقصود.",
            evidence = "عنوان ثابت مفعل ومعلن على واجهة لها ND مفعل؛ RouterOS أبلغ invalid=true.",
            solution = "راجع صلاحية العنوان وواجهة IPv6 وإعلان الشبكة، ثم تحقق من عميل؛ سبب invalid لم يثبت.",
        )
    }

            2 ->         with(ConfigAuditRules) {
        if (!entry.isEnabled || string("action", entry) != "lookup-only-in-table") return
        val table = string("table", entry)
        val routes = client.fetch("routes").filter {
            (it["routing-table"] as String? ?: "main") == table && string("dst-address", it) == "0.0.0.0/0" && it.isEnabled
        }
        if (routes.isEmpty()) return
        matched.element = true
        // One active default route is enough to pass; each route checked before it must carry the
        // active field or the check throws.
        if (routes.any { boolean("active", it) ?: throw AuditFieldException() }) return
        addFinding(warnings = warnings,
            reporter = reporter,
            okAction = okAction,
            failAction = failAction,
            entry = entry,
            issue = "المسار الافتراضي لجدول مستخدم غير نشط",
            impact = "قد تتوقف الحركة التي تحتاج هذا المسار الافتراضي؛ لا يوجد رجوع إلى main لهذه القاعدة.",
            evidence = "lookup-only-in-table يشير إلى جدول فيه مسارات افتراضية مفعلة، ولا واحد منها active.",
            solution = "تحقق من بوابات هذا الجدول وروابط WAN، ثم أعد الفحص؛ أبقِ المسارات الاحتياطية المقصودة.",
        )
    }

            else ->         with(ConfigAuditRules) {
        if (!entry.isEnabled) return
        val mtu = string("mtu", entry)
        // unspecified and 0 mean nothing to check; any other value must parse to a positive number
        // or the field is rejected.
        if (mtu == "unspecified" || mtu == "0") return
        val declared = mtu.toLongOrNull()?.takeIf { it > 0L } ?: throw AuditFieldException()
        val requested = string("interface", entry)
        val candidates = client.fetch("interfaces").filter {
            it.isEnabled && boolean("running", it) == true && (requested == "all" || string("name", it) == requested)
        }
        // Finding no enabled, running interface in scope is treated as an error, not as a pass.
        if (candidates.isEmpty()) throw AuditFieldException()
        matched.element = true
        // Flag an advertised MTU below the IPv6 minimum or above any running interface's actual MTU.
        val tooLarge = candidates.any { declared > (string("actual-mtu", it).toLongOrNull() ?: throw AuditFieldException()) }
        // Example: declared 1500 with actual-mtu 1492 on one candidate sets tooLarge and reports;
        // declared 1000 fails the 1280 floor even when every interface allows it; declared 1400
        // with actual-mtu 1500 returns quietly.
        if (declared >= 1280 && !tooLarge) return
        addFinding(warnings = warnings,
            reporter = reporter,
            okAction = okAction,
            failAction = failAction,
            entry = entry,
            issue = "حجم حزم IPv6 المعلن لا يناسب الواجهة",
            impact = "قد يواجه عملاء هذا الإعلان مشاكل مع الحزم الكبيرة.",
            evidence = "MTU المعلن أقل من 1280 أو أعلى من actual-mtu لواجهة من نطاق الإعلان.",
            solution = "طابق MTU المعلن مع سعة الواجهة ومسار IPv6، ثم تحقق من عميل؛ لا تغيّر MSS عشوائيًا.",
        )
    }

        }
    }
}
