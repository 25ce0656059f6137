/*
 * Builds CSV text from the screen state the menu was given, then either copies it with a toast or
 * shares it, and closes the menu. The action number picks the CSV builder and also the cast
 * applied to the state value. Each number therefore works only with the state of its own screen.
 */
package app.actions

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.backup.ui.BackupUiState
import app.backup.ui.buildCsv
import app.fendevia.UiState
import com.galnemex.mikrotik.R
import ui.accesspoints.ClipboardUtils
import ui.alerts.AlertsUiState
import ui.alerts.buildCsvReport
import ui.automation.AutomationUiState

/**
 * Click handler for the CSV items of the top bar overflow menus, chosen by [action]: interface
 * traffic (1 copy, 2 share), alerts (4 copy, 5 share), automation (6 copy, 7 share) and backups
 * (8 copy, any other share). The CSV is built from the screen state at the time of the click, and
 * every action closes the menu afterwards.
 */
class MenuItemAction(
    private val context: Context?,
    private val state: State<*>?,
    private val mutableState: MutableState<Boolean>?,
    private val action: Int,
) : () -> Unit {

    override fun invoke() {
        // Without a context nothing happens, and the menu is not closed either.
        val ctx = context ?: return
        // Read on every click, so the CSV reflects the state as it is now, not as it was when the
        // handler was created.
        val value = state?.value
        when (action) {
            1 -> copy(ctx, "Traffic CSV", trafficCsv(value as UiState))
            2 -> ClipboardUtils.shareText(ctx, "Traffic CSV", trafficCsv(value as UiState))
            4 -> copy(ctx, "Alerts CSV", buildCsvReport(value as AlertsUiState))
            5 -> ClipboardUtils.shareText(ctx, "Alerts CSV", buildCsvReport(value as AlertsUiState))
            6 -> copy(ctx, "Automation CSV", automationCsv(value as AutomationUiState))
            7 -> ClipboardUtils.shareText(ctx, "Automation CSV", automationCsv(value as AutomationUiState))
            // Only the backup file list of the state is exported, through buildCsv.
            8 -> copy(ctx, "Backups CSV", buildCsv((value as BackupUiState).backupFiles))
            else -> ClipboardUtils.shareText(ctx, "Backups CSV", buildCsv((value as BackupUiState).backupFiles))
        }
        // Writing false closes the menu; without a flag this step is skipped.
        mutableState?.value = false
    }

    private fun copy(context: Context, label: String, csv: String) {
        ClipboardUtils.copyToClipboard(context, label, csv)
        // Only copying shows a toast; the share branches do not.
        Toast.makeText(context, context.getString(R.string.copied_toast), Toast.LENGTH_SHORT).show()
    }

    /** The realtime samples of the selected interface, one row each, oldest first. */
    private fun trafficCsv(u: UiState): String = buildString {
        // Every field, numbers included, goes through ClipboardUtils.toClipboardText before the
        // commas join the fields.
        appendLine("interface,timestamp,rx_bps,tx_bps")
        u.realtimeBuffer.forEach { s ->
            appendLine(listOf(u.selectedInterface, s.timestamp.toString(), s.rxBitsPerSecond.toString(), s.txBitsPerSecond.toString())
                .joinToString(",") { ClipboardUtils.toClipboardText(it) })
        }
    }

    /** The router's scripts, then its schedulers, with the same five columns. */
    private fun automationCsv(u: AutomationUiState): String = buildString {
        // Script rows put the script source in the value column and leave the disabled column
        // empty.
        appendLine("section,name,comment,value,disabled")
        u.scripts.forEach { s ->
            appendLine(listOf("script", s.name, s.comment, s.source, "").joinToString(",") { ClipboardUtils.toClipboardText(it) })
        }
        u.schedulers.forEach { s ->
            val value = "start=${s.startTime} interval=${s.interval} on-event=${s.onEvent}"
            // The three scheduler timings share one value column. For example, start 08:00,
            // interval 1d and on-event backup give "start=08:00 interval=1d on-event=backup".
            appendLine(listOf("scheduler", s.name, s.comment, value, s.disabled.toString()).joinToString(",") { ClipboardUtils.toClipboardText(it) })
        }
    }
}
