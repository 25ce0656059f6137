/*
 * Builds the row-drawing lambda that the lazy lists use, choosing a layout by the integer kind and
 * casting `items[index]` to the type that kind expects. Each numbered kind maps to one element
 * type: interface statuses, alert events, neighbors, terminal lines, scan issues, ledger entries,
 * currency summaries, and connections for every other value. The caller must pair each list with
 * its matching kind, because a mismatched element fails the unchecked `as` cast with a
 * ClassCastException when that row is composed. Most branches wrap a shared card or row composable
 * and only choose its container color, shape or width.
 */
package ui.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.data.db.CurrencyLedgerSummary
import com.galnemex.mikrotik.data.db.CustomerLedgerEntry
import com.galnemex.mikrotik.data.model.MikroTikNeighbor

import app.ui.customers.CurrencySummaryContent
import app.ui.customers.LedgerTimelineRow
import app.topology2.HierarchyScanIssue
import app.network2.ConnectionEntry
import app.network2.CurrencySpec
import app.network2.InterfaceStatus
import app.network2.TerminalLevel
import app.network2.TerminalLine
import firewall.ConnectionCard
import ui.networktools.NetworkNeighborCard

/**
 * Row content for the lazy lists; [kind] selects how `items[index]` is drawn.
 */
fun lazyItemContent(
    items: List<*>,
    kind: Int,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    when (kind) {
        // Kind 0 expects InterfaceStatus; a running interface gets the neutral surface color and a
        // stopped one the error container.
        0 -> {
            val status = items[index] as InterfaceStatus
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = if (status.running) MaterialTheme.colorScheme.surfaceVariant else MaterialTheme.colorScheme.errorContainer),
            ) {
                // InterfaceStatusCard returns a lambda, which is called here with the Card's
                // content scope as its receiver so its children lay out inside this card.
                InterfaceStatusCard(status).invoke(this)
            }
        }
        1 -> {
            // Kind 1 expects AlertEvent, and the card color follows the severity.
            val alert = items[index] as AlertEvent
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(
                    containerColor = when (alert.severity) {
                        AlertSeverity.INFO -> MaterialTheme.colorScheme.surfaceVariant
                        AlertSeverity.WARNING -> MaterialTheme.colorScheme.tertiaryContainer
                        AlertSeverity.CRITICAL -> MaterialTheme.colorScheme.errorContainer
                    },
                ),
            ) {
                AlertRow(alert)
            }
        }
        2 -> {
            // Kinds 2 and 3 take the same MikroTikNeighbor and draw it with the same card.
            val neighbor = items[index] as MikroTikNeighbor
            NetworkNeighborCard(neighbor)
        }
        3 -> {
            val neighbor = items[index] as MikroTikNeighbor
            NetworkNeighborCard(neighbor)
        }
        4 -> {
            val line = items[index] as TerminalLine
            // Each line gets a short tag in front of its text, for example a COMMAND line "ping"
            // shows as "> ping", while OUTPUT and DATA share a plain indent. The tags have
            // different widths, so the monospace font keeps characters in columns but the body
            // text does not all start at one column.
            Text(
                text = "${
                    when (line.kind) {
                        TerminalLevel.COMMAND -> "> "
                        TerminalLevel.OUTPUT, TerminalLevel.DATA -> "    "
                        TerminalLevel.SUCCESS -> "ok  "
                        TerminalLevel.WARNING -> "warn "
                        TerminalLevel.ERROR -> "err "
                        TerminalLevel.INFO -> "info "
                    }
                }${line.text}",
                color = when (line.kind) {
                    // The text color is picked from the same kind as the tag, so every level has
                    // its own fixed color.
                    TerminalLevel.COMMAND -> Color(0xFF8EC8FF)
                    TerminalLevel.OUTPUT, TerminalLevel.DATA -> Color(0xFFE8EEF7)
                    TerminalLevel.SUCCESS -> Color(0xFF8CE99A)
                    TerminalLevel.WARNING -> Color(0xFFFFD166)
                    TerminalLevel.ERROR -> Color(0xFFFF8A80)
                    TerminalLevel.INFO -> Color(0xFFB0BEC5)
                },
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        5 -> {
            // Kind 5 expects HierarchyScanIssue and shows its device name above its IP address in
            // a smaller, muted style.
            val issue = items[index] as HierarchyScanIssue
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(issue.deviceName, style = MaterialTheme.typography.bodyMedium)
                Text(
                    issue.ipAddress,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
        6 -> {
            val entry = items[index] as CustomerLedgerEntry
            LedgerTimelineRow(entry)
        }
        7 -> {
            val summary = items[index] as CurrencyLedgerSummary
            // The label is trimmed and then padded to at least 16 characters: " USD " becomes
            // "USD" plus 13 spaces, and a longer label is kept whole because padEnd does not cut.
            // The scale is clamped to 0..6, so 8 becomes 6 and -1 becomes 0.
            val specious = CurrencySpec(
                label = summary.currencyLabel.trim().padEnd(16),
                scale = summary.currencyScale.coerceIn(0, 6),
            )
            // Unlike the other cards, this one sets only a minimum width of 190dp rather than
            // filling the width, and it uses 18dp rounded corners.
            Card(
                modifier = Modifier.widthIn(min = 190.dp),
                shape = RoundedCornerShape(18.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
            ) {
                CurrencySummaryContent(summary, specious)
            }
        }
        else -> {
            // Any kind outside 0..7, negative values included, falls through to this branch and
            // expects a ConnectionEntry.
            val connection = items[index] as ConnectionEntry
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
            ) {
                ConnectionCard(connection)
            }
        }
    }
}
