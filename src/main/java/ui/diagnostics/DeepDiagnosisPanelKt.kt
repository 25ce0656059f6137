/*
 * Renders the deep diagnosis panel as a Compose function driven by a DiagnosisState and a
 * DiagnosticsViewModel. User actions go to view-model methods, and the resulting state comes back
 * in on the next recomposition. The panel shows four parts: an optional subscriber IP editor that
 * starts the scan, a progress bar while the state reports running, a result section once running
 * stops and a connection report exists, and a list of saved report texts when the state is not
 * busy. Several buttons write into one shared nullable text slot that opens a copy dialog when
 * set. resourceLabel turns section and evidence keys into the Arabic labels used throughout.
 */
package ui.diagnostics

import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import app.topology2.IpAddressUtils
import diagnostics.ApiErrorKind
import diagnostics.FindingChange
import diagnostics.RuleOutcome
import diagnostics.formatEpochMs

/**
 * Everything is read from state on each recomposition, and only view-local toggles and the dialog
 * text are kept in remember, so a refreshed state replaces what is shown. The result section
 * checks isRunning and the history section checks isBusy, so a running scan hides results and a
 * busy state hides saved reports.
 */
@Composable
fun DeepDiagnosisPanel(state: DiagnosisState, vm: DiagnosticsViewModel, ) {
    val isRunning = state.isRunning()
    // Local aliases: report comes from state.connection, progress from state.profile, and profile
    // from state.history, whose items are the saved report strings listed at the bottom.
    val report = state.connection
    val progress = state.profile
    val subscriberIp = state.deepSubscriberIp
    val profile = state.history
    val context = LocalContext.current

    // A single slot holds the dialog text, and null keeps the dialog closed. The full-report
    // button and each saved-report entry write into it, so the last click wins.
    val profileSheetMessage = remember { mutableStateOf<String?>(null) }
    var historyVisible by remember { mutableStateOf(false) }
    // Held as a plain State rather than a delegate, so it is read and written through value. Like
    // historyVisible it has no remember key and keeps its value across recompositions of the
    // panel.
    val ipEditorExpanded = remember { mutableStateOf(false) }

    // The button only toggles the editor, and it is disabled during a run so the address cannot be
    // reopened and changed mid-scan.
    TextButton(
        onClick = { ipEditorExpanded.value = !ipEditorExpanded.value },
        enabled = !isRunning,
    ) {
        Text("تشخيص جهاز معين")
    }

    if (ipEditorExpanded.value) {
        // The field shows whatever the view model stores, because every keystroke goes to
        // updateDeepSubscriberIp and comes back through state. Decimal keys allow the dots of an
        // IPv4 address, and left-to-right direction keeps the digits in order inside the
        // right-to-left Arabic layout.
        OutlinedTextField(
            value = subscriberIp,
            onValueChange = vm::updateDeepSubscriberIp,
            label = { Text("عنوان IP الخاص بالجهاز") },
            singleLine = true,
            enabled = !isRunning,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Decimal,
            ),
            textStyle = LocalTextStyle.current.copy(
                textDirection = TextDirection.Ltr,
            ),
            modifier = Modifier.fillMaxWidth(),
        )

        Text(
            text = "يحدد الجلسة والطابور المطلوبين دون تحميل جميع المشتركين.",
            style = MaterialTheme.typography.bodySmall,
        )

        // A blank address scans everything; otherwise the trimmed address must be valid.
        OutlinedButton(
            onClick = vm::start,
            enabled = !isRunning &&
                (subscriberIp.isBlank() || IpAddressUtils.parseIpv4(subscriberIp.trim()) != null),
        ) {
            Text("بدء التشخيص العميق")
        }
    }

    // Progress appears only while running and only once the state holds a progress object, so
    // nothing shows before the first update.
    if (isRunning && progress != null) {
        Text(
            "جمع ${resourceLabel(progress.section)} • أُنجز ${progress.completed} من ${progress.total} • بيانات متاحة: ${progress.available}",
        )
        // The lambda reads fraction each time the indicator draws and passes it unchanged; the
        // indicator expects a value between 0 and 1.
        LinearProgressIndicator(
            progress = { progress.fraction },
            modifier = Modifier.fillMaxWidth(),
        )
    }

    // Results appear only after the run ends, so a report from an earlier scan stays hidden while
    // a new one runs. state.paused switches the heading to the partial-results text.
    if (report != null && !isRunning) {
        val sections = report.evidence
        Text(if (state.paused) "نتائج جزئية — أُوقف الفحص" else "نتيجة التشخيص", style = MaterialTheme.typography.titleLarge)
        // An empty finding list shows the no-problems text; otherwise the count leads the line, so
        // 3 findings shows 3 before the review text.
        Text(if (report.collectFindings().isEmpty()) "لم تُكتشف مشاكل ضمن الأجزاء التي أمكن فحصها" else "${report.collectFindings().size} ملاحظات تستحق المراجعة")
        Text(report.indeterminateSummary(), style = MaterialTheme.typography.bodySmall)
        Text("وقت الفحص: ${formatEpochMs(report.capturedAtEpochMs)}", style = MaterialTheme.typography.bodySmall)

        // Keyed on report, so each new report object collapses the technical quality block again.
        var coverageVisible by remember(report) { mutableStateOf(false) }
        TextButton(onClick = { coverageVisible = !coverageVisible }) {
            Text(if (coverageVisible) "إخفاء الجودة الفنية" else "إظهار الجودة الفنية")
        }
        if (coverageVisible) {
            // Shows successCount over the number of evidence sections, then totalSections as the
            // read-request count; for example 40/45 groups and 52 requests.
            Text("التغطية: ${report.successCount}/${sections.size} مجموعات بيانات • ${report.totalSections} طلب قراءة")
            // Shown only when outdatedSections is positive, meaning some evidence groups were kept
            // from an earlier scan.
            if (report.outdatedSections > 0) {
                Text("إعادة فحص موجهة؛ ${report.outdatedSections} مجموعات أدلة احتُفظ بها من الفحص السابق، وتظهر أوقاتها أدناه.")
            }
            Text(
                "الفحص محلي بالقراءة فقط، والقراءات متتابعة وليست لقطة ذرية. القوائم الكبيرة تُقرأ ضمن النطاق المعلن. لا يثبت وصول جميع العملاء أو الوصول الخارجي. تتبع المشترك اختياري؛ لا تُقرأ Access-Accept أو إعدادات User Manager البعيد. تحليل الحماية يقتصر على الشروط المدعومة، وIPv6 وMTU والأتمتة على القواعد المعلنة؛ لا تُقرأ نصوص scripts أو أسرار المصادقة.",
                style = MaterialTheme.typography.bodySmall,
            )
            // This profile shadows the outer profile from state.history until the block ends. A
            // null version shows the not-available text; otherwise major, minor and patch are
            // joined with dots, for example 7.15.3.
            val profile = report.buildProfile()
            Text(
                "الإصدار المفصل: ${profile.version?.let { "${it.major}.${it.minor}.${it.patch}" } ?: "غير متاح"} • " +
                    "العتاد: ${profile.hardwareObserved.let { if (it) "مقروء" else "غير متاح" }}",
            )
            Text(
                "User Manager المحلي: ${
                    profile.localUserManagerVersion?.let { "${it.major}.${it.minor}.${it.patch}" }
                        ?: "غير مثبت"
                } • الجهاز البعيد: خارج الرؤية",
            )
            // Each evidence section renders as one line: its label, a status text, an optional
            // scope note and its collection time.
            sections.forEach { section ->
                val sectionJsonByQuery = section.key
                val sectionReports = section.status
                // This when covers every ApiErrorKind value, so adding a status requires a
                // label here.
                val source = when (sectionReports) {
                    ApiErrorKind.SUCCESS -> "متاحة ضمن النطاق"
                    ApiErrorKind.PARTIAL -> "جزئية — حد الحجم أو النطاق"
                    ApiErrorKind.UNSUPPORTED -> "قدرة غير متاحة أو غير مثبتة"
                    ApiErrorKind.PERMISSION_DENIED -> "الصلاحية لا تسمح بالقراءة"
                    ApiErrorKind.FAILED -> "تعذرت القراءة"
                    ApiErrorKind.STALE -> "بيانات قديمة"
                }
                // Most scopes are matched by exact name. DHCP scopes match by prefix, so
                // "DHCP_INTERFACES:" followed by anything gets the DHCP-interfaces note, and any
                // unlisted scope adds nothing.
                val scopeNote = when {
                    section.dataScope == "SELECTED_SUBSCRIBER" ->
                        " — العناصر المحددة فقط"
                    section.dataScope == "STATIC_ADDRESSES" ->
                        " — الإعدادات الثابتة فقط"
                    section.dataScope == "SELECTED_ITEMS" ->
                        " — العناصر المحددة فقط"
                    section.dataScope.startsWith("DHCP_INTERFACES:") ->
                        " — واجهات DHCP فقط"
                    section.dataScope == "IPV4_DEFAULT_ROUTES" ->
                        " — المسارات الافتراضية فقط"
                    section.dataScope == "STATIC_INTERFACES" ->
                        " — الإعدادات الثابتة فقط"
                    section.dataScope == "STATIC_IPV6_ADDRESSES" ->
                        " — الإعدادات الثابتة فقط"
                    section.dataScope == "STATIC_QUEUES" ->
                        " — الإعدادات الثابتة فقط"
                    else -> ""
                }
                // For example, key "routes" with status PARTIAL and scope IPV4_DEFAULT_ROUTES
                // gives the routes label, the partial text, the default-routes note and the
                // formatted time.
                Text("${resourceLabel(sectionJsonByQuery)}: $source$scopeNote • ${formatEpochMs(section.collectedAtMs)}")
            }
            // Each rule result prints its explanation, an outcome text from an exhaustive when,
            // and any missing evidence.
            report.sections.forEach { result ->
                val rule = result.rule
                val missing = result.missingEvidence
                val outcome = result.outcome
                Text(
                    "${rule.explanation}: " +
                        when (outcome) {
                            RuleOutcome.MATCHED -> "ملاحظة مثبتة"
                            RuleOutcome.UNMATCHED -> "لا ملاحظة ضمن نطاق القاعدة"
                            RuleOutcome.UNSUPPORTED -> "غير منطبقة على البيانات المتاحة"
                            RuleOutcome.INDETERMINATE -> "الدليل لا يكفي للحكم"
                        } +
                        missing.takeIf { it.isNotEmpty() }
                            ?.joinToString(prefix = " — ") { marker -> resourceLabel(marker) }
                            .orEmpty(),
                    style = MaterialTheme.typography.bodySmall,
                )
                // Only undecided rules get a per-rule recheck, and that button is gated by
                // state.isBusy rather than isRunning.
                if (outcome == RuleOutcome.INDETERMINATE) {
                    TextButton(
                        onClick = { vm.recheckDeepRule(result) },
                        enabled = !state.isBusy,
                    ) {
                        Text("إعادة فحص هذه الفقرة")
                    }
                }
            }
            // The session-queue trace appears only when analyzeSessionQueues returns one.
            report.analyzeSessionQueues()?.let { trace ->
                Text(trace.summary, style = MaterialTheme.typography.bodySmall)
            }
        }

        // Keyed on report, so a new report collapses the list back to five.
        var showAllFindings by remember(report) { mutableStateOf(false) }
        // Sorting happens before the cut, so the five shown are the first five in
        // PriorityComparator order.
        val findings = report.collectFindings()
            .sortedWith(PriorityComparator())
        val visibleFindings = if (showAllFindings) findings else findings.take(5)
        visibleFindings.forEach { finding ->
            val findingKey = finding.rule.ruleId
            // These per-card states are keyed on the rule id. When a different rule takes this
            // position, its card starts collapsed, with an empty message and no unlocked link.
            val actionsVisible = remember(findingKey) { mutableStateOf(false) }
            val subscriberForm = remember(findingKey) { mutableStateOf("") }
            val linkResource = remember(findingKey) { mutableStateOf(false) }
            // A non-null entry in state.deferred for this rule adds the directed review button
            // among the actions.
            val quizQuestion = state.deferred[findingKey]
            Card(modifier = Modifier.fillMaxWidth()) {
                Column(
                    Modifier.padding(14.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(finding.title, style = MaterialTheme.typography.titleMedium)
                    Text(
                        buildString {
                            append("السبب: ")
                            append(finding.cause)
                        },
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Text(
                        "الأثر: ${finding.impact}",
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Text(
                        "البيانات الجديدة: ${finding.newDataRequired}",
                        style = MaterialTheme.typography.bodySmall,
                    )
                    TextButton(
                        onClick = { actionsVisible.value = !actionsVisible.value },
                        enabled = !state.isRunning(),
                    ) {
                        Text(if (actionsVisible.value) "إخفاء الإجراءات" else "إظهار الإجراءات")
                    }
                    // subscriberForm is one slot per card. This button copies the finding's
                    // solution into it, and the link callbacks below overwrite it with their
                    // messages, so it shows whichever action ran last.
                    OutlinedButton(
                        onClick = { subscriberForm.value = finding.solution },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !state.isRunning(),
                    ) {
                        Text("استخدام في رسالة للمشترك", maxLines = 1)
                    }
                    if (subscriberForm.value.isNotEmpty()) {
                        Text(subscriberForm.value, style = MaterialTheme.typography.bodySmall)
                    }
                    // Runs the link as a preview first. The callback puts its message in the card
                    // and unlocks the execute button only on success; a failure leaves any earlier
                    // unlock in place.
                    OutlinedButton(
                        onClick = {
                            vm.linkDeepProfileDraft(finding, preview = true) { success, message ->
                                subscriberForm.value = message
                                if (success) linkResource.value = true
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !state.isRunning(),
                    ) {
                        Text("إعداد سيرفر/بروفايل معطّل", maxLines = 1)
                    }
                    // An unlocked execute button stays hidden until the actions are expanded,
                    // together with the remediation steps and the review button.
                    if (actionsVisible.value) {
                        Text(finding.remediation.joinToString("\n"))
                        if (linkResource.value) {
                            // Calls linkDeepProfileDraft without the preview flag. The callback
                            // ignores success and locks the button again, so each execution needs
                            // a fresh successful preview.
                            OutlinedButton(
                                onClick = {
                                    vm.linkDeepProfileDraft(finding) { _, message ->
                                        subscriberForm.value = message
                                        linkResource.value = false
                                    }
                                },
                                modifier = Modifier.fillMaxWidth(),
                                enabled = !state.isRunning(),
                            ) {
                                Text("تنفيذ الربط بعد المعاينة", maxLines = 1)
                            }
                        }
                        // Shown only when state.deferred has an entry for this rule; the button
                        // passes the rule id to reviewDeferredAction.
                        if (quizQuestion != null) {
                            OutlinedButton(
                                onClick = { vm.reviewDeferredAction(finding.rule.ruleId) },
                                modifier = Modifier.fillMaxWidth(),
                            ) {
                                Text("إعادة فحص موجهة ثم تحديث المعاينة", maxLines = 1)
                            }
                        }
                    }
                }
            }
        }
        // The toggle exists only when there are more than five findings. For example, with 8
        // findings it offers 3 more until it is expanded.
        if (findings.size > 5) {
            TextButton(
                onClick = { showAllFindings = !showAllFindings },
            ) { Text(if (showAllFindings) "إخفاء الملاحظات الإضافية" else "عرض ${findings.size - 5} ملاحظة إضافية") }
        }
        // Comparison lines come from state rather than from report, and each change kind maps to
        // its own text in an exhaustive when.
        state.comparisons.forEach { comparison ->
            Text(
                "${comparison.title}: " +
                    when (comparison.change) {
                        FindingChange.NEW -> "جديدة"
                        FindingChange.PERSISTENT -> "مستمرة"
                        FindingChange.RESOLVED -> "زالت ضمن نطاق القاعدة التي أعيد فحصها"
                        FindingChange.LIMITED -> "تعذر التحقق من زوالها"
                    },
            )
        }
        // Puts the full text report into the shared dialog slot, which opens the copy dialog.
        OutlinedButton(
            onClick = { profileSheetMessage.value = report.buildReport() },
        ) { Text("تحميل التقرير كنص قابل للنسخ") }
    }

    // Here profile is state.history again. The list is hidden while the state is busy and when no
    // saved reports exist.
    if (!state.isBusy && profile.isNotEmpty()) {
        TextButton(
            onClick = { historyVisible = !historyVisible },
        ) { Text("نتائج الفحص السابقة (${state.history.size})") }
        if (historyVisible) {
            Text(
                "يحفظ خمسة تقارير منقحة لهذا الحساب والراوتر، مشفرة ولمدة 14 يومًا. معاينة تقرير قديم لا تعني أنه نتيجة الفحص الحالي.",
            )
            // Entries are numbered from 1 in list order. Clicking one shows that saved text in the
            // same dialog used for the current report.
            profile.forEachIndexed { index, item ->
                TextButton(
                    onClick = { profileSheetMessage.value = item },
                ) {
                    Text("التقرير ${index + 1}")
                }
            }
            // Clearing goes through the view model, and the list disappears once the state's
            // history comes back empty.
            TextButton(
                onClick = vm::clearSavedReports,
            ) { Text("حذف لقطات الفحص المحفوظة") }
        }
    }

    // The dialog stays open as long as the slot is non-null. Copying uses the system
    // ClipboardManager; if that service is unavailable, the safe call skips the copy but the
    // dialog still closes.
    profileSheetMessage.value?.let { profileJson ->
        AlertDialog(
            onDismissRequest = { profileSheetMessage.value = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        context.getSystemService(ClipboardManager::class.java)
                            ?.setPrimaryClip(ClipData.newPlainText("report", profileJson))
                        profileSheetMessage.value = null
                    },
                ) { Text("نسخ") }
            },
            dismissButton = {
                TextButton(onClick = { profileSheetMessage.value = null }) { Text("إغلاق") }
            },
            title = { Text("تفاصيل الملاحظة") },
            text = {
                Text(
                    profileJson,
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                )
            },
        )
    }

}

/** Arabic label for a diagnosis section or evidence key, with a generic fallback. */
fun resourceLabel(key: String): String = mapOf(
    "resource" to "موارد الجهاز وإصداره",
    "resource-2" to "عينة الموارد الثانية",
    "resource-3" to "عينة الموارد الثالثة",
    "packages" to "الحزم",
    "ethernet" to "إعداد المنافذ",
    "ethernet-monitor" to "حالة روابط Ethernet",
    "interfaces" to "الواجهات",
    "interfaces-2" to "عينة الواجهات الثانية",
    "simple" to "طوابير السرعة",
    "tree" to "شجرة الطوابير",
    "bridges" to "الجسور",
    "ports" to "منافذ الجسور",
    "vlans" to "واجهات VLAN",
    "bridge-vlans" to "عضوية VLAN",
    "addresses" to "عناوين الراوتر",
    "dhcp" to "خوادم العناوين",
    "networks" to "شبكات توزيع العناوين",
    "pools" to "مجالات العناوين",
    "routes" to "المسارات",
    "tables" to "جداول التوجيه",
    "routing-rules" to "قواعد التوجيه",
    "filter" to "قواعد الحماية",
    "nat" to "ترجمة العناوين",
    "mangle" to "علامات الحزم",
    "raw" to "المعالجة المبكرة",
    "hotspot" to "خدمات الدخول",
    "hotspot-profiles" to "بروفايلات الدخول",
    "radius" to "وجهات RADIUS",
    "ppp-aaa" to "مصادقة PPP",
    "dns" to "خدمة أسماء النطاقات",
    "um6" to "User Manager المحلي 6",
    "um7" to "User Manager المحلي 7",
    "queue-types" to "أنواع الطوابير وPCQ",
    "hotspot-user-profiles" to "سرعة بروفايلات Hotspot",
    "ppp-profiles" to "بروفايلات PPP",
    "hotspot-active" to "جلسات Hotspot ضمن النطاق",
    "ppp-active" to "جلسات PPP ضمن النطاق",
    "session-queues" to "طوابير المشترك المحدد",
    "um7-limitations" to "تحديدات User Manager",
    "um7-bindings" to "روابط تحديدات User Manager",
    "pool-usage" to "استخدام مجالات العناوين",
    "bonding" to "روابط التجميع",
    "ipv6-addresses" to "عناوين IPv6 الثابتة",
    "ipv6-nd" to "إعلانات IPv6",
    "ipv6-filter" to "حماية IPv6",
    "services" to "خدمات الراوتر",
    "certificates" to "حالة الشهادات",
    "health" to "الحساسات",
    "scripts" to "حالة عناصر الأتمتة",
    "schedulers" to "المهام المجدولة",
    "consistency" to "التحقق من ثبات الإعدادات",
    "bridge-monitor" to "الحالة المرصودة لجسور STP",
    "ip-settings" to "قدرات معالجة IPv4",
    "FASTTRACK_RUNTIME" to "حالة FastTrack الفعلية",
    "PARTIAL_SCOPE" to "النطاق غير المكتمل",
    "REQUIRED_PROPERTY" to "حقل مطلوب غير متاح",
    "REQUIRED_PROPERTY_OR_RELATION" to "حقل أو ربط مطلوب غير متاح",
    "MATCHER_VERSION_VALIDATION" to "توافق محلل الشروط مع هذا الإصدار",
    "DIRECTED_RECHECK_SCOPE" to "هذا الجزء يحتاج إعادة فحص مستقلة",
)[key] ?: "قسم الفحص"
