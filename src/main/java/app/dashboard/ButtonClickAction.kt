/*
 * Bundles several unrelated click actions and router rule checks into one zero-argument function
 * object. The private constructor stores a mode number and up to eight untyped slots, and invoke
 * dispatches on the mode and casts each slot back to the type that branch reads. The public
 * constructors fix the slot order for some modes, so callers must pass values in exactly the order
 * the matching branch expects. The branches copy card details to the clipboard, run a two-pass
 * six-digit PIN entry, and delete files in bulk. The remaining branches audit router
 * configuration: each appends findings to a shared issues list and sets a shared BooleanRef flag.
 */
package app.dashboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.export.CardPdfRenderer
import app.network2.CardDetails
import app.subscription.AccountTask
import app.ui.common.NotificationQueue
import app.ui.pdf.reloadFileList
import com.galnemex.mikrotik.R
import diagnostics.ConfigAuditRules
import diagnostics.DeepRuleSpec
import diagnostics.RouterException
import diagnostics.RouterRuleChecks
import diagnostics.ServiceException
import diagnostics.Severity
import diagnostics.SortComparator
import java.io.File
import java.io.Serializable
import kotlin.jvm.internal.Ref
import parsing.hashKey
import parsing.parseLongOrNull
import parsing.parseRates
import parsing.readBoolean
import ui.accesspoints.wrapLong
import ui.dialogs.parseRange

/**
 * Instances keep nothing but these nine values, which are read only inside invoke. Any mode other
 * than 0 to 7 falls through to the file-deletion branch.
 */
class ButtonClickAction private constructor(val mode: Int, val firstArg: Any?, val secondArg: Any?, val thirdArg: Any?, val fourthArg: Any?, val fifthArg: Any?, val sixthArg: Any?, val seventhArg: Any?, val eighthArg: Any?) : () -> Unit {

    /**
     * Builds the file-deletion action with mode 8. The slot order differs from the parameter
     * order: selectedFiles goes to secondArg and issues7 to eighthArg, matching the casts in the
     * else branch.
     */
    constructor(
        context: Context,
        paramsHolder: MutableState<*>,
        fieldType11: MutableState<*>,
        cardType: MutableState<*>,
        issues7: MutableState<*>,
        path3: String,
        selectedFiles: List<*>,
        cardDetails: CardPdfRenderer
    ) : this(8, context, selectedFiles, path3, paramsHolder, fieldType11, cardType, cardDetails, issues7)

    /**
     * Generic entry that takes the mode last. The fifth and seventh slots are typed Serializable
     * here, but invoke casts them to whatever the chosen branch expects.
     */
    constructor(
        firstArg: Any?,
        secondArg: Any?,
        thirdArg: Any?,
        fourthArg: Any?,
        fifthArg: Serializable?,
        sixthArg: Any?,
        seventhArg: Serializable?,
        eighthArg: Any?,
        mode: Int
    ) : this(mode, firstArg, secondArg, thirdArg, fourthArg, fifthArg, sixthArg, seventhArg, eighthArg)

    /**
     * Builds the PIN-entry action with mode 1, where number is the digit text appended per click.
     * inputText lands in firstArg and number in thirdArg, as branch 1 reads them.
     */
    constructor(
        number: String,
        inputText: MutableState<*>,
        errorText: MutableState<*>,
        onPasswordSet: (String) -> Unit,
        mismatchError: String,
        createStage: MutableState<*>,
        firstEntry: MutableState<*>,
        dialogVisible: MutableState<*>
    ) : this(1, inputText, errorText, number, mismatchError, onPasswordSet, createStage, firstEntry, dialogVisible)

    /**
     * Puts rows in firstArg, the flag in secondArg and keyName in thirdArg. That layout fits
     * branches 2, 3 and 6, whose casts read those slots in this order, but not branches 4, 5 or 7.
     */
    constructor(
        rows: Map<*, *>,
        keyName: String,
        ruleType4: Ref.BooleanRef,
        fourthArg: Any?,
        fifthArg: Any?,
        issues: ArrayList<*>,
        cardType: v7.n_2,
        mapArgs0: v7.n_2,
        mode: Int
    ) : this(mode, rows, ruleType4, keyName, fourthArg, fifthArg, issues, cardType, mapArgs0)

    override fun invoke() {
        // Each branch casts its slots first, so a slot holding an object of the wrong class fails
        // at the cast when invoke runs, not at construction.
        when (mode) {
            0 -> {
        // Builds a plain-text summary of one card. dateStr, timeStr, dl, ul and tt arrive already
        // formatted, so this branch only arranges them into lines.
        val context = firstArg as Context
        val globalRealm = secondArg as CardDetails
        val dateStr = thirdArg as String
        val timeStr = fourthArg as String
        val dl = fifthArg as String
        val ul = sixthArg as String
        val tt = seventhArg as String
        val notifications = eighthArg as NotificationQueue;
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val card = globalRealm
                val sessions = card.sessions

                val sb = StringBuilder()
                sb.appendLine(context.getString(R.string.label_card_info))
                sb.appendLine(context.getString(R.string.usermanager_card_username_value, card.username))
                sb.appendLine(context.getString(R.string.usermanager_card_profile_value, card.profileName ?: "-"))
                sb.appendLine(context.getString(R.string.dashboard_card_status_value, dateStr))
                sb.appendLine(context.getString(R.string.dashboard_card_expiry_value, timeStr))
                // Uses append rather than appendLine, so the text has no trailing newline here;
                // each later section opens with its own line break.
                sb.append(context.getString(R.string.dashboard_card_first_use_value, card.firstUse ?: "-"))

                // Traffic totals are added only for a card that has been used.
                if (card.isUsed) {
                    sb.appendLine()
                    sb.appendLine(context.getString(R.string.dashboard_total_download_value, dl))
                    sb.appendLine(context.getString(R.string.dashboard_total_upload_value, ul))
                    sb.append(context.getString(R.string.dashboard_total_value, tt))
                }

                // Two line breaks leave one blank line between the preceding block and the session
                // list.
                if (sessions.isNotEmpty()) {
                    sb.appendLine()
                    sb.appendLine()
                    sb.appendLine(context.getString(R.string.dashboard_sessions_header))

                    sessions.forEachIndexed { i, session ->
                        sb.append("#${i + 1} - ")
                            .append(session.start ?: "?")
                            .let { line ->
                                val ip = session.ip
                                val mac = session.mac
                                val uptime = session.uptime
                                if (!ip.isNullOrBlank()) line.append(" | IP: $ip")
                                if (!mac.isNullOrBlank()) line.append(" | MAC: $mac")
                                if (!uptime.isNullOrBlank()) line.append(" | Uptime: $uptime")
                            }
                        sb.appendLine()
                    }
                }

                // The confirmation goes through the notification queue only after the clip has
                // been set.
                val clip = ClipData.newPlainText("card_details", sb.toString())
                clipboard.setPrimaryClip(clip)
                notifications.info(context.getString(R.string.toast_data_copied))
            }
            1 -> {
        // Each click appends one digit toward a six-character PIN. Stage 0 captures the first
        // entry and stage 1 asks for it again to confirm.
        val number = thirdArg as String
        val inputText = firstArg as MutableState<String>
        val errorText = secondArg as MutableState<String?>
        val onPasswordSet = fifthArg as (String) -> Unit
        val mismatchError = fourthArg as String
        val createStage = sixthArg as MutableState<Int>
        val firstEntry = seventhArg as MutableState<String>
        val dialogVisible = eighthArg as MutableState<Boolean>;
        // Block input if already at or above max length
                if (inputText.value.length < 6) {
                    // Clearing errorText on every accepted digit hides an earlier mismatch message
                    // as soon as the user types again.
                    inputText.value = inputText.value + number
                    errorText.value = null

                    // Check completion logic if it's currently at max length (6)
                    if (inputText.value.length == 6) {
                        if (inputText.value.length >= 6) {
                            // Stage values other than 0 or 1 do nothing, and the input stays at
                            // six characters.
                            when (createStage.value) {
                                // Example: typing 1 to 6 in stage 0 stores "123456" in firstEntry,
                                // empties the input and moves to stage 1.
                                0 -> {
                                    firstEntry.value = inputText.value
                                    inputText.value = ""
                                    createStage.value = 1
                                }
                                1 -> {
                                    // On a match the input stays full, so the length guard above
                                    // ignores further clicks. On a mismatch both entries and the
                                    // stage reset, so the user starts over.
                                    if (inputText.value == firstEntry.value) {
                                        onPasswordSet(inputText.value)
                                        dialogVisible.value = true
                                    } else {
                                        errorText.value = mismatchError
                                        firstEntry.value = ""
                                        inputText.value = ""
                                        createStage.value = 0
                                    }
                                }
                            }
                        }
                    }
                }
            }
            2 -> {
        // Checks whether a queue's guaranteed rate (limit-at) exceeds a ceiling (max-limit). Under
        // rule PARENT_GUARANTEE the ceiling is the enabled parent's, looked up by name in
        // queueRowById; otherwise it is the queue's own.
        val status2 = firstArg as Map<String, Any?>
        val ruleType4 = secondArg as Ref.BooleanRef
        val childKey = thirdArg as String
        val maxRule = fourthArg as DeepRuleSpec
        val queueRowById = fifthArg as LinkedHashMap<String, Any?>
        val issues2 = sixthArg as ArrayList<Any?>
        val cardType = seventhArg as v7.n_2
        val mapArgs0 = eighthArg as v7.n_2;
        if (!ConfigAuditRules.isEnabled(status2)) return ;
                // The flag is set as soon as an enabled row reaches the check, before any parsing,
                // so it stays true even if a later parse throws.
                ruleType4.element = true
                // For the tree key the single number is wrapped by wrapLong so both cases yield
                // lists that can be zipped. A missing or unparseable value throws ServiceException
                // instead of skipping the row.
                val childVals  = if (childKey == "tree") parseLongOrNull(status2.get("limit-at") as String?)?.wrapLong()
                                      ?: throw (ServiceException())
                                 else parseRates(status2.get("limit-at") as String?) ?: throw (ServiceException())
                val queue10Target = if (maxRule.ruleId == "PARENT_GUARANTEE") {
                    val parentName = ConfigAuditRules.requireString("parent", status2)
                    // A queue with no parent is skipped silently under this rule. A named parent
                    // that is missing or disabled throws.
                    if (parentName == "none" || parentName.isEmpty()) return ;
                    (queueRowById[parentName] as Map<String, Any?>?)
                        ?.takeIf { ConfigAuditRules.isEnabled(it) } ?: throw (ServiceException())
                } else status2
                val parentVals = if (childKey == "tree") parseLongOrNull(queue10Target.get("max-limit") as String?)?.wrapLong()
                                       ?: throw (ServiceException())
                                 else parseRates(queue10Target.get("max-limit") as String?) ?: throw (ServiceException())
                // zip stops at the shorter list, so a single guarantee value is compared only with
                // the first ceiling value.
                val pairs  = childVals zip parentVals
                if (pairs.isEmpty()) return ;
                // A ceiling of zero never counts as exceeded. Example: guarantees 10/5 against
                // ceilings 8/0 give pairs (10,8) and (5,0); only the first overflows, and one
                // overflow is enough for a finding.
                val isOverflow  = pairs.any { (c, p) -> p > 0 && c > p }
                if (!isOverflow) return ;
                val x = childVals.joinToString("/")
                val y = parentVals.joinToString("/")
                // The identity check tells whether the ceiling came from the parent row or from
                // the queue itself, which picks the wording of the detail text.
                val ownership  = if (queue10Target !== status2) "للأب المشار إليه" else "للطابور نفسه"
                ConfigAuditRules.addFinding(maxRule, issues2, cardType, mapArgs0, status2,
                    "ضمان سرعة يتجاوز السقف المتاح",
                    "الضمان $x bit/s، والسقف $y bit/s $ownership؛ تجاوز في اتجاه واحد على الأقل.",
                    "قد لا يحصل هذا الطابور على الضمان المطلوب عند التنافس.",
                    "راجع الضمان والسقف في الطابور المحدد مع مسؤول الشبكة، ثم أعد فحص هذه النتيجة.")
            }
            3 -> {
        val status2 = firstArg as Map<String, Any?>
        val keyName = thirdArg as String
        val ruleType4 = secondArg as Ref.BooleanRef
        val env5 = fourthArg as Set<String>
        val maxRule = fifthArg as DeepRuleSpec
        val issues2 = sixthArg as ArrayList<Any?>
        val cardType = seventhArg as v7.n_2
        val mapArgs0 = eighthArg as v7.n_2;
        // Reports an enabled rule whose explicit table reference under keyName names a table that
        // is not in env5.
        if (!ConfigAuditRules.isEnabled(status2)) return ;
                // For routing rules only the two lookup actions consult a table, so any other
                // action returns before the flag is set.
                if (keyName == "table" &&
                    ConfigAuditRules.requireString("action", status2) !in listOf("lookup", "lookup-only-in-table")) return ;
                ruleType4.element = true
                val target = ConfigAuditRules.requireString(keyName, status2)
                // A blank target and main are never reported; main passes even when env5 does not
                // contain it.
                if (target.isNotBlank() && target != "main" && target !in env5)
                    // evidencePath follows keyName: the table key marks routing-rules evidence,
                    // and any other key marks mangle evidence.
                    ConfigAuditRules.addFinding(maxRule, issues2, cardType, mapArgs0, status2,
                        "قاعدة توجيه تشير إلى جدول غير موجود",
                        "المرجع الصريح $keyName غير موجود في قائمة الجداول المكتملة.",
                        "حركة المرور المطابقة لهذه القاعدة قد لا تسلك المسار المقصود.",
                        "راجع الجدول المشار إليه ومسار WAN وNAT الخاصين به؛ لم يُختبر مسار عميل فعلي.",
                        evidencePath = if (keyName == "table") "routing-rules" else "mangle")
            }
            4 -> {
        val status2 = firstArg as Map<String, Any?>
        val zones3 = secondArg as ArrayList<Any?>
        val queueSet20 = thirdArg as AccountTask
        val ruleType4 = fourthArg as Ref.BooleanRef
        val issues2 = fifthArg as ArrayList<Any?>
        val maxRule = sixthArg as DeepRuleSpec
        val cardType = seventhArg as v7.n_2
        val mapArgs0 = eighthArg as v7.n_2;
        val pccMethod = RouterRuleChecks.requireString("per-connection-classifier", status2)

                val rx = "^(src-address|dst-address|both-addresses|src-port|dst-port|" +
                         "both-ports|src-address-and-port|dst-address-and-port|both-addresses-and-ports)" +
                         ":(\\d+)/(\\d+)$"
                // The whole classifier string must match the pattern; anything else throws
                // RouterException rather than being skipped.
                val match = Regex(rx).matchEntire(pccMethod) ?: throw (RouterException())

                // Example: both-addresses:3/1 gives group 3 and remainder 1, accepted because 1
                // lies in 0 until 3. A remainder of 3 or a group of 0 throws.
                val group = match.groupValues[2].toLongOrNull()
                    ?.takeIf { it > 0 } ?: throw (RouterException())
                val rem = match.groupValues[3].toLongOrNull()
                    ?.takeIf { it in 0 until group } ?: throw (RouterException())
                val method        = RouterRuleChecks.requireString("new-connection-mark", status2)
                val wideQueueSet1 = ArrayList<Any?>()
                // Only mark-routing rules carrying the exact connection mark set by this PCC rule
                // belong to its branch.
                for (queueRowById in zones3) {
                    queueRowById as Map<String, Any?>
                    if (queueRowById["action"] == "mark-routing" &&
                        queueRowById["connection-mark"] == method) wideQueueSet1 += queueRowById
                }
                // A PCC mark that no routing rule uses throws instead of producing a finding.
                if (wideQueueSet1.isEmpty()) throw (RouterException())

                for (queueRowById in wideQueueSet1) {
                    queueRowById as Map<String, Any?>
                    val knownProfiles = RouterRuleChecks.requireString("new-routing-mark", queueRowById)
                    val queueSet2 = queueSet20.getItems("routes").filter { route ->
                        val cfg = route as Map<String, Any?>
                        // A route's table comes from routing-table, else from routing-mark, else
                        // defaults to main.
                        val result = (cfg["routing-table"] as String?)
                            ?: (cfg["routing-mark"] as String?)
                            ?: "main"
                        result == knownProfiles &&
                            RouterRuleChecks.requireString("dst-address", cfg) == "0.0.0.0/0" && RouterRuleChecks.isEnabled(cfg)
                    }
                    if (queueSet2.isEmpty()) throw (RouterException())
                    // The flag is set only once a branch has at least one enabled default route in
                    // its table.
                    ruleType4.element = true

                    // any stops at the first active route, so a missing active value after it is
                    // never read. A missing value before any active route throws.
                    val anyActive = queueSet2.any {
                        readBoolean("active", it as Map<String, Any?>) ?: throw (RouterException())
                    }
                    // One active default route is enough for the branch to pass; only a branch
                    // whose default routes are all inactive is reported.
                    if (anyActive) continue
                    RouterRuleChecks.addFinding(issues2, maxRule, cardType, mapArgs0, queueRowById,
                        "المسار الافتراضي لفرع توزيع الاتصالات غير نشط",
                        "قد تتأثر الاتصالات التي تختار هذا الفرع وتحتاج مساره الافتراضي.",
                        "PCC→new-connection-mark→connection-mark→new-routing-mark يشير إلى جدول لا افتراضي active فيه.",
                        "تحقق من بوابة فرع WAN وروابطه ومساره الاحتياطي، ثم اختبر اتصالًا ضمن هذا الفرع؛ أبقِ ECMP والتكرار المقصود.")
                }
            }
            5 -> {
        val status2 = firstArg as Map<String, Any?>
        val ruleType4 = secondArg as Ref.BooleanRef
        val queueRowById = thirdArg as LinkedHashMap<String, Any?>
        val maxSet20 = fourthArg as LinkedHashSet<String>
        val issues2 = fifthArg as ArrayList<Any?>
        val maxRule = sixthArg as DeepRuleSpec
        val cardType = seventhArg as v7.n_2
        val mapArgs0 = eighthArg as v7.n_2;
                // Walks parent links from one enabled queue to find a cycle. maxSet20 is a shared
                // set of cycle keys already reported, so the same cycle reached from different
                // start queues is reported once.
                if (!RouterRuleChecks.isEnabled(status2)) return ;
                ruleType4.element = true
                val visitedNames = LinkedHashSet<String>()
                var current: Map<String, Any?> = status2
                // With n queues, n+1 steps are enough for any cycle reachable from the start to
                // revisit a name, so the walk always ends.
                repeat(queueRowById.size + 1) {
                    val name = RouterRuleChecks.requireString("name", current)
                    // Example: A to B to C to B gives visited A, B, C. Revisiting B drops A, sorts
                    // to B, C and hashes them joined by a NUL character. The finding goes on the
                    // row of the first sorted name, so it is the same whichever queue started the
                    // walk.
                    if (!visitedNames.add(name)) {
                        // The cycle is keyed by its sorted queue names so each one is reported once
                        val cycle = visitedNames
                            .dropWhile { it != name }
                            .sorted()
                        val key = cycle.joinToString("\u0000").let(::hashKey)
                        if (maxSet20.add(key)) RouterRuleChecks.addFinding(issues2, maxRule, cardType, mapArgs0,
                            queueRowById.getValue(cycle.first()) as Map<String, Any?>,
                            "دورة في ربط طوابير السرعة",
                            "قد لا تعمل علاقة توزيع السرعة المقصودة.",
                            "تتبع parent أعاد الوصول إلى طابور سبق زيارته في تسلسل مفعل.",
                            "راجع ترتيب الأب والابن وأزل الدورة في التصميم، ثم أعد الفحص.",
                            fingerprint = key)
                        return
                    }
                    val parent = RouterRuleChecks.requireString("parent", current)
                    // The walk ends without a finding at the top of the tree or at a disabled
                    // parent; a parent name that has no row throws.
                    if (parent.isBlank() || parent == "none") return
                    current = (queueRowById[parent] as Map<String, Any?>?)
                        ?: throw (RouterException())
                    if (!RouterRuleChecks.isEnabled(current)) return
                }
            }
            6 -> {
        // Follows the next-pool chain from the pool that keyName names in the pool map status2.
        // Under rule POOL_CHAIN_REFERENCE it reports loops and missing references in the chain.
        // Under rule POOL_EXHAUSTED it reports when every pool in the chain is full.
        val status2 = firstArg as LinkedHashMap<String, Any?>
        val keyName = thirdArg as String
        val ruleType4 = secondArg as Ref.BooleanRef
        val maxRule = fourthArg as DeepRuleSpec
        val ruleId3 = maxRule.ruleId
        val queueRowById = fifthArg as LinkedHashMap<String, Any?>
        val issues2 = sixthArg as ArrayList<Any?>
        val cardType = seventhArg as v7.n_2
        val mapArgs0 = eighthArg as v7.n_2;
        // A start name with no pool row returns before the flag is set.
        val name    = status2[keyName] as Map<String, Any?>?
                    ?: return ;
                ruleType4.element = true
                val visited   = LinkedHashSet<String>()   // للكشف عن الدورة
                // Stays true only while every pool seen in the chain is full
                var fullExhaust = true
                var current: Map<String, Any?> = name
                while (true) {
                    val poolName = RouterRuleChecks.requireString("name", current)
                    // A revisited pool name means next-pool loops. Only the chain-reference rule
                    // reports it, against the starting pool; any other rule throws.
                    if (!visited.add(poolName)) {
                        if (ruleId3 != "POOL_CHAIN_REFERENCE") throw (RouterException())
                        RouterRuleChecks.addFinding(
                            issues2, maxRule, cardType, mapArgs0, name,
                            "دورة في المجالات الاحتياطية للعناوين",
                            "قد يتعذر الانتقال إلى مجال احتياطي عند النفاد.",
                            "next-pool يعود إلى مجال سابق في السلسلة المرتبطة بخدمة.",
                            "راجع تسلسل المجالات الاحتياطية وأزل الدورة، ثم أعد الفحص.",
                        )
                        return
                    }

                    if (ruleId3 == "POOL_EXHAUSTED") {
                        // Ranges are parsed and sorted, and they must neither overlap nor share an
                        // endpoint, so the capacity sum counts no address twice. Any piece that
                        // fails to parse throws.
                        val rng = RouterRuleChecks.requireString("ranges", current).split(',').map { piece ->
                            parseRange(piece) ?: throw (RouterException())
                        }.sortedWith(SortComparator(1))
                        if (rng.zipWithNext().any { (x, y) -> x.last >= y.first }) throw (RouterException())
                        // Example: ranges covering 10..19 and 30..39 give cap 10 + 10 = 20.
                        val cap = rng.sumOf { it.last - it.first + 1 }
                        // queueRowById here holds per-pool counters keyed by pool name. used and
                        // verified must both parse as numbers from 0 to cap, or the row throws.
                        val sta = queueRowById[poolName] as Map<String, Any?>? ?: throw (RouterException())
                        val used = RouterRuleChecks.requireString("used", sta).toLongOrNull()?.takeIf { it in 0..cap } ?: throw (RouterException())
                        val ver = RouterRuleChecks.requireString("verified", sta).toLongOrNull()?.takeIf { it in 0..cap } ?: throw (RouterException())
                        // A pool counts as full only when both counters reach cap. A single pool
                        // short of that clears fullExhaust for the whole chain.
                        if (!(used >= cap && ver >= cap)) fullExhaust = false
                    }
                    val nextName = RouterRuleChecks.requireString("next-pool", current)
                    // Exhaustion is decided only at the end of the chain, after every pool in it
                    // has been checked.
                    if (nextName.isBlank() || nextName == "none") {
                        if (ruleId3 == "POOL_EXHAUSTED" && fullExhaust)
                            RouterRuleChecks.addFinding(
                                issues2,
                                maxRule,
                                cardType,
                                mapArgs0,
                                name,
                                "مجال العناوين وصل إلى سعته",
                                "قد لا يحصل اتصال جديد على عنوان من هذه السلسلة.",
                                "عدّان متتاليان أظهرا استخدام كل سعة المجال ومجالاته الاحتياطية.",
                                "راجع الإيجارات والسعة المتاحة، ثم وسّع المجال ضمن الشبكة الصحيحة أو حرر حجزًا ثبت أنه غير مستخدم.",
                                Severity.ISSUE,
                            )
                        return
                    }
                    // A next-pool name with no row is reported against the pool that points to it
                    // under the chain-reference rule, and throws under any other rule.
                    current = status2[nextName] as Map<String, Any?>?
                        ?: run {
                            if (ruleId3 == "POOL_CHAIN_REFERENCE")
                                RouterRuleChecks.addFinding(
                                    issues2,
                                    maxRule,
                                    cardType,
                                    mapArgs0,
                                    current,
                                    "مجال العناوين الاحتياطي غير موجود",
                                    "قد يفشل توزيع عنوان جديد بعد نفاد المجال الأساسي.",
                                    "next-pool يشير إلى اسم غير موجود في القراءة المكتملة.",
                                    "راجع المجال الاحتياطي المقصود وسعته، ثم أعد الفحص.",
                                )
                            else throw (RouterException())
                            return
                        }
                }
            }
            7 -> {
        // Checks one User Manager binding row: its profile must be in queueRowById and its
        // limitation in bwTierNames, otherwise one finding is added. The flag is set before the
        // check, whatever the outcome.
        val ruleType4 = firstArg as Ref.BooleanRef
        val queueRowById = secondArg as Set<String>
        val rootConfig = thirdArg as Map<String, Any?>
        val bwTierNames = fourthArg as Set<String>
        val issues2 = fifthArg as ArrayList<Any?>
        val maxRule = sixthArg as DeepRuleSpec
        val cardType = seventhArg as v7.n_2
        val mapArgs0 = eighthArg as v7.n_2
        ruleType4.element = true
                if (RouterRuleChecks.requireString("profile", rootConfig) !in queueRowById ||
                    RouterRuleChecks.requireString("limitation", rootConfig) !in bwTierNames)
                    RouterRuleChecks.addFinding(issues2, maxRule, cardType, mapArgs0, rootConfig,
                        "ربط ببروفايل المصادقة يشير إلى عنصر مفقود",
                        "قد لا تعمل القيود المقصودة لهذا الربط المحلي.",
                        "مرجع profile أو limitation غير موجود في قوائم User Manager المكتملة.",
                        "راجع ربط البروفايل بالتحديد المحلي الصحيح، ثم تحقق بحساب اختبار.")
            }
            else -> {
        // Deletes each selected path and counts only the deletes that return true, so the number
        // shown in the toast can be smaller than the selection.
        val selectedFiles = secondArg as List<String>
        val context = firstArg as Context
        val paramsHolder = fourthArg as MutableState<Any?>
        val fieldType11 = fifthArg as MutableState<Any?>
        val cardType = sixthArg as MutableState<Any?>
        val cardDetails = seventhArg as CardPdfRenderer
        val path3 = thirdArg as String
        val issues7 = eighthArg as MutableState<Any?>
                var deleted = 0
                selectedFiles.forEach { path ->
                    val file = File(path)
                    if (file.delete()) deleted++
                }
                // The selection states are cleared before the reload so the refreshed list starts
                // with nothing selected; cardType holds the selected set in this branch.
                paramsHolder.value = false
                fieldType11.value = false
                cardType.value = emptySet<Any?>()
                reloadFileList(cardDetails, path3, issues7, cardType, fieldType11)
                // The toast reports how many files were actually removed.
                Toast.makeText(
                    context,
                    context.getString(R.string.pdf_archive_bulk_deleted, deleted),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
