/*
 * Draws one expandable card for a router script, with the expanded flag held in caller-owned
 * expandedState. Tapping the header toggles it. The collapsed card always shows the name, a source
 * summary and a status line built from linkedTasks, runCount and lastStarted. The expanded part
 * adds the router comment, the linked schedule names, the full source and edit, run and delete
 * buttons. All three buttons are disabled while running is true.
 */
package ui.automation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.helpers.ComposeHelpers
import app.icons.AppIcons
import app.navigation.UiHelpers
import app.network2.Script
import app.network2.Scheduler
import ui.accesspoints.ClipboardUtils
import ui.alerts.NavigationLambda

@Composable
fun ColumnScope.ScriptItemCard(
    expandedState: MutableState<Boolean>,
    linkedTasks: ArrayList<Scheduler>,
    script: Script,
    compact: Boolean,
    onEdit: () -> Unit,
    running: Boolean,
    onRun: () -> Unit,
    onDelete: () -> Unit
) {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { expandedState.value = !expandedState.value },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    script.name,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // compact changes only this summary's colour, from onSurfaceVariant to the error
                // colour; the layout stays the same.
                Text(
                    ClipboardUtils.summary(script.source, script.name),
                    style = MaterialTheme.typography.bodySmall,
                    color = if (compact) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            Icon(
                if (expandedState.value) AppIcons.collapseIcon() else AppIcons.expandIcon(),
                contentDescription = if (expandedState.value) "طي" else "تفاصيل"
            )
        }
        // The status line is built in three parts: linked schedules, run count, and an optional
        // last-run part. For example, two linked tasks, a blank runCount and a blank lastStarted
        // give the linked-count text for 2 followed by the run text with 0.
        val sb = StringBuilder()
        sb.append(
            if (linkedTasks.isEmpty()) {
                "بلا جدول"
            } else {
                ComposeHelpers.concatIntAndStrings(
                    linkedTasks.size,
                    "مرتبط بـ ",
                    " جدول"
                )
            }
        )
        val runCount = script.runCount
        // A blank runCount is shown as 0 rather than leaving a gap in the text.
        sb.append(
            " · تشغيل " + (if (runCount.isBlank()) "0" else runCount) + " مرة"
        )
        // The if-expression gives an empty string when lastStarted is blank, so the append adds
        // nothing and the line ends after the run count.
        if (!script.lastStarted.isBlank()) {
            " · آخر تشغيل " + script.lastStarted
        } else {
            ""
        }.let { sb.append(it) }
        Text(
            sb.toString(),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall
        )
        if (expandedState.value) {
            HorizontalDivider()
            // Each optional detail appears only when it has content, so a blank router comment or
            // an empty linkedTasks list is skipped entirely.
            if (!script.comment.isBlank()) {
                Text(
                    "تعليق الراوتر: " + script.comment,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            if (linkedTasks.isNotEmpty()) {
                Text(
                    "الجداول: " + linkedTasks.joinToString(
                        transform = { NavigationLambda(12).invoke(it) as CharSequence }
                    ),
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Text(
                "المصدر البرمجي — راجعه قبل التعديل أو التشغيل",
                style = MaterialTheme.typography.labelMedium
            )
            // A blank source is replaced by a fixed placeholder, so the box is never shown empty.
            SourceBox(
                if (script.source.isBlank()) {
                    "(فارغ)"
                } else {
                    script.source
                }
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Edit and run follow the same rule: both stay disabled while running is true,
                // which blocks an edit or a second run while a run is in progress.
                OutlinedButton(
                    onClick = onEdit,
                    enabled = !running,
                    content = editScriptLabel
                )
                OutlinedButton(
                    onClick = onRun,
                    enabled = !running,
                    content = runScriptLabel
                )
                // Deleting is only allowed when no schedule still points at the script
                TextButton(
                    onClick = onDelete,
                    enabled = !running && linkedTasks.isEmpty(),
                    content = deleteScriptLabel
                )
            }
        }
    }
}
