/*
 * Renders one deep-diagnosis finding as a card body: title, summary, a severity label, the Winbox
 * location, numbered guidance steps and, once expanded, evidence, the rule id and version, a
 * recheck button and an optional note editor. The class is itself a composable ColumnScope
 * extension, and its three MutableState holders are owned by the caller. Click handlers are
 * remembered action objects keyed on the values they capture, so each instance is kept across
 * recompositions until a key changes. The expanded flag gates all detail content, and showDetails
 * in turn gates the note field.
 */
package ui.diagnostics

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import diagnostics.DeepFinding
import ui.common.CredentialStore
import ui.common.InterfaceSaveAction
import ui.common.NoteSubmitAction
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * Only the second element of guide is read here, as the text after the deferral label.
 */
internal class DeepDiagnosisCardContent(
    private val diagnosis: DeepFinding,
    private val guide: Pair<String, String>?,
    private val actions: NotificationSettingsViewModel,
    private val expanded: MutableState<Boolean>,
    private val uiState: DiagnosisState,
    private val showDetails: MutableState<Boolean>,
    private val inputText: MutableState<String>
) : @Composable ColumnScope.() -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(receiver: ColumnScope) {
        Column(
            Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start
        ) {
            val finding = diagnosis
            Text(finding.title, style = MaterialTheme.typography.titleMedium)
            Text(finding.summary)
            // Labels are chosen by enum position, not constant name: ordinals 0, 1 and 2 each get
            // a label, and any later constant throws during composition.
            val risk = when (finding.severity.ordinal) {
                0 -> "ملاحظة"
                1 -> "تحتاج مراجعة"
                2 -> "مشكلة مؤثرة محتملة"
                else -> throw NoWhenBranchMatchedException()
            }
            Text(risk, style = MaterialTheme.typography.labelMedium)
            val winbox = finding.winbox
            if (winbox != null) {
                Text("للوصول إلى المكان في Winbox", style = MaterialTheme.typography.labelLarge)
                // The path is forced left-to-right so its segments keep their order inside
                // right-to-left text.
                Text(winbox.menuPath, style = LocalTextStyle.current.copy(textDirection = TextDirection.Ltr))
                winbox.description?.let { Text(it) }
                winbox.hint?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                // The id sits between Unicode left-to-right isolate and pop-directional-isolate
                // marks, so it renders as its own left-to-right run without reordering the Arabic
                // around it.
                winbox.routerId?.let { Text("معرّف الراوتر: \u2066$it\u2069", style = MaterialTheme.typography.bodySmall) }
            }
            // The generic location is also shown when the Winbox path has no router id.
            if (winbox?.routerId == null) {
                Text("المكان: ${finding.location}")
            }
            Text("الإصلاح المقترح", style = MaterialTheme.typography.labelLarge)
            // Numbering starts at 1: the step at index 0 shows as "1. " followed by its text.
            finding.guidance.forEachIndexed { i, step ->
                Text("${i + 1}. $step")
            }
            guide?.let { g ->
                Text("مؤجلة لهذا الدليل: ${g.second}")
                // This handler passes 0 where the recheck button below passes 1, with the same
                // actions and diagnosis.
                TextButton(
                    onClick = remember(actions, diagnosis) { DiagnosticsAction(actions = actions, diagnosis = diagnosis, i = 0) },
                    content = ComposableSingletons.lambdaD
                )
            }
            val expandedState = expanded
            // The same DashboardLambdaGroup01 class, given 1 instead of 0, drives the showDetails
            // toggle below.
            TextButton(
                onClick = remember(expandedState) { DashboardLambdaGroup01(expandedState, 0) },
                content = InterfaceSaveAction(expandedState, 4)
            )
            // Collapsing hides the note editor even while showDetails stays true, and the typed
            // text stays in inputText.
            if (expandedState.value) {
                if (winbox != null) {
                    winbox.seeAlso.forEach {
                        Text("راجع أيضًا", style = MaterialTheme.typography.labelMedium)
                        Text(it, style = LocalTextStyle.current.copy(textDirection = TextDirection.Ltr))
                    }
                    if (winbox.routerId != null) {
                        Text("المعرّف يحدد العنصر داخل الراوتر؛ ليس رقم الصف في Winbox، الذي قد يتغير مع ترتيب القائمة. استخدم الاسم والشروط أعلاه للعثور عليه.", style = MaterialTheme.typography.bodySmall)
                    }
                }
                Text("الثقة: عالية في الملاحظة المقروءة؛ السبب والأثر الفعلي يحتاجان تحققًا.", style = MaterialTheme.typography.bodySmall)
                Text(finding.rationale)
                finding.category.items.forEach { evidence ->
                    val kind = evidence.kind.lowercase(Locale.ROOT)
                    // Tags are sorted and a non-null source is appended last: tags ["b", "a"] with
                    // source "x" give "a، b، x".
                    val details = (evidence.tags.sorted() + listOfNotNull(evidence.source)).joinToString("، ")
                    // The kind is lowercased with Locale.ROOT so the result does not depend on the
                    // device locale, then underscores become hyphens: "DHCP_LEASE" becomes
                    // "dhcp-lease". The timestamp is read as epoch milliseconds and formatted in
                    // the default locale and time zone.
                    Text(formatKindLabel(kind.replace('_', '-')) + " • " + DateFormat.getDateTimeInstance().format(Date(evidence.timestamp)), style = MaterialTheme.typography.bodySmall)
                    Text(details + " • " + evidence.fields.sorted().joinToString(), style = MaterialTheme.typography.bodySmall)
                }
                Text("ما لم يثبت: ${finding.unproven}")
                Text("التحقق: أعد فحص هذه القاعدة بعد المراجعة، ثم تحقق من الخدمة المتأثرة على جهاز اختبار.")
                val rule = finding.rule
                Text("القاعدة: ${rule.ruleId} • الإصدار ${rule.ruleVersion}", style = MaterialTheme.typography.bodySmall)
                // Enabled only while uiState.running is false, so it cannot be pressed during a
                // run.
                OutlinedButton(
                    onClick = remember(actions, diagnosis) { DiagnosticsAction(actions = actions, diagnosis = diagnosis, i = 1) },
                    enabled = !uiState.running,
                    content = ComposableSingletons.lambdaE
                )
                val ds = showDetails
                // The toggle appears only when guide is null, but if showDetails is already true
                // the note field still shows when guide is set.
                if (guide == null) TextButton(onClick = remember(ds) { DashboardLambdaGroup01(ds, 1) }, content = ComposableSingletons.lambdaF)
                if (ds.value) {
                    val note = inputText
                    OutlinedTextField(note.value, remember(note) { CredentialStore(note, 8) }, label = ComposableSingletons.lambdaG)
                    // Enabled only when the note holds at least one non-whitespace character.
                    TextButton(
                        onClick = remember(actions, diagnosis, note, ds) { NoteSubmitAction(actions, diagnosis, note, ds, 4) },
                        enabled = !note.value.isBlank(),
                        content = ComposableSingletons.lambdaH
                    )
                }
            }
        }
    }
}
