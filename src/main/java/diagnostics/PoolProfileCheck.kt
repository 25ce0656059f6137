/*
 * Checks that an enabled server entry names a pool or profile found in allowedNames, with caseId 0
 * checking address-pool and any other value checking profile. Each enabled entry sets matched. A
 * name that is not found is reported at NOTICE level through addFinding unless the shared
 * suppressed flag is already set.
 */
package diagnostics

import kotlin.jvm.internal.Ref

internal class PoolProfileCheck(
    val entry: Map<String, Any?>,
    val matched: Ref.BooleanRef,
    val allowedNames: Set<String>,
    val suppressed: Ref.BooleanRef,
    val reporter: ClientListing,
    val warnings: ArrayList<Any?>,
    val okAction: v7.n_2,
    val failAction: v7.n_2,
    val caseId: Int,
) : () -> Unit {
    override fun invoke(): Unit {
        when (caseId) {
            0 -> with(RouterRuleChecks) {
        if (!entry.isEnabled) return
        matched.element = true
        val pool = string("address-pool", entry)
        // A pool named static-only and a blank pool field are never reported; suppressed is read
        // at call time, so setting it before invoking silences the finding.
        if (pool != "static-only" && !pool.isBlank() && pool !in allowedNames && !suppressed.element) addFinding(reporter,
            warnings = warnings,
            okAction = okAction,
            failAction = failAction,
            entry = entry,
            issue = "خادم العناوين يشير إلى مجال غير موجود",
            evidence = "address-pool لا يطابق أي pool في القراءة المكتملة.",
            whyItMatters = "العملاء الذين يحتاجون عنوانًا ديناميكيًا من هذا الخادم قد لا يحصلون عليه.",
            suggestion = "راجع اسم المجال في DHCP والمجال المقصود؛ أعد الفحص قبل أي تعديل.",
            level = Severity.NOTICE,
        )
    }

            else -> with(RouterRuleChecks) {
        if (!entry.isEnabled) return
        matched.element = true
        // Unlike the pool case, a blank profile gets no exemption and is reported unless
        // allowedNames contains it.
        if (string("profile", entry) !in allowedNames && !suppressed.element) addFinding(reporter,
            warnings = warnings,
            okAction = okAction,
            failAction = failAction,
            entry = entry,
            issue = "بروفايل خدمة الدخول غير موجود",
            evidence = "خادم Hotspot مفعل يشير إلى بروفايل غير موجود في القراءة المكتملة.",
            whyItMatters = "قد يتعذر تسجيل الدخول عبر هذه الخدمة.",
            suggestion = "راجع بروفايل الخادم المقصود وأعد اختبار الدخول بحساب اختبار مصرح به.",
            level = Severity.NOTICE,
        )
    }

        }
    }
}
