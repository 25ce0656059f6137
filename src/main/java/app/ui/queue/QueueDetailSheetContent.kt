/*
 * Draws the detail sheet for one SimpleQueue as a single scrolling column. The order is a header
 * (icon tile, name, target, status badge), two side-by-side traffic graph cards, optional limit
 * and burst-threshold sections, statistics, configuration rows, and then five action buttons. All
 * numbers arrive as pre-formatted strings and are only joined as "upload / download" text here.
 * Each button forwards its click straight to the matching constructor lambda, so nothing in the
 * sheet changes the queue itself. Apart from the remembered scroll position, the class keeps no
 * state, and it must be invoked from a composable context.
 */
package app.ui.queue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.draw.clip
import app.network2.SimpleQueue
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R

/**
 * Values come in upload/download pairs that are printed side by side. The two graph keys are
 * handed unchanged to TrafficGraphCard to pick which series each card plots.
 */
internal class QueueDetailSheetContent(
    private val maxUploadLimit: String,
    private val maxDownloadLimit: String,
    private val limitAtUpload: String,
    private val limitAtDownload: String,
    private val burstLimitUpload: String,
    private val burstLimitDownload: String,
    private val burstThresholdUpload: String,
    private val burstThresholdDownload: String,
    private val totalUpload: String,
    private val totalDownload: String,
    private val currentUpload: String,
    private val currentDownload: String,
    private val queue: SimpleQueue,
    private val onEditClick: () -> Unit,
    private val iconTint: Color,
    private val graphUploadKey: String,
    private val graphDownloadKey: String,
    private val onPrimaryOutlinedClick: () -> Unit,
    private val onSecondaryOutlinedClick: () -> Unit,
    private val onPrimaryClick: () -> Unit,
    private val onDangerClick: () -> Unit
) {
    /**
     * As an operator, an instance can be called like a function inside a composable block.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Read once so that the icon tile gradient and the badge colour always agree on the
        // queue's state.
        val disabled = queue.disabled
        // Padding is applied before verticalScroll, so the 20dp sides and 32dp bottom sit outside
        // the scrolling viewport instead of scrolling away with the content. rememberScrollState
        // keeps the offset across recompositions.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 32.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // Header
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The clip comes before background so the gradient is painted inside the 12dp
                // rounded corners. With the order swapped, the tile would show square corners.
                Box(
                    modifier = Modifier
                            .size(42.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(
                            if (disabled) {
                                // A disabled queue gets a muted onSurfaceVariant to surfaceVariant
                                // gradient.
                                Brush.linearGradient(
                                    listOf(
                                        MaterialTheme.colorScheme.onSurfaceVariant,
                                        MaterialTheme.colorScheme.surfaceVariant
                                    )
                                )
                            } else {
                                // An enabled queue gets a gradient from primary to
                                // primaryContainer.
                                Brush.linearGradient(
                                    listOf(
                                        MaterialTheme.colorScheme.primary,
                                        MaterialTheme.colorScheme.primaryContainer
                                    )
                                )
                            }
                        ),
                    Alignment.Center
                ) {
                    // The icon is decorative, so it has no content description; its colour is the
                    // constructor's iconTint.
                    Icon(
                        AppIcons.queueIcon(),
                        contentDescription = null,
                        Modifier.size(22.dp),
                        iconTint
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                // Weight 1f takes all width left over by the tile, the spacer and the badge, which
                // pushes the badge to the row's end.
                Column(modifier = Modifier.weight(1f)) {
                    // A null name shows as an em dash; an empty name is shown as it is.
                    Text(
                        queue.name ?: "—",
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Bold
                    )
                    // The target follows the same rule: an em dash only when it is null.
                    Text(
                        queue.target ?: "—",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                // The badge background turns errorContainer when the queue is disabled and
                // primaryContainer otherwise.
                Surface(
                    shape = RoundedCornerShape(8.dp),
                    color = if (disabled) MaterialTheme.colorScheme.errorContainer else MaterialTheme.colorScheme.primaryContainer
                ) {
                    // The status text for this queue is drawn inside the badge surface.
                    StatusLabel(queue).invoke(currentComposer, 0)
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Traffic graphs
            SectionHeader( stringResource(R.string.queue_18))
            // Both cards take weight 1f, so they split the width evenly with an 8dp gap between
            // them.
            Row(
                Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Upload plots graphUploadKey in the theme's extended info colour.
                TrafficGraphCard(
                    modifier = Modifier.weight(1f),
                    label = stringResource(R.string.graph_upload),
                    lineColor = LocalExtColors.current.info,
                    seriesKey = graphUploadKey
                )

                // Download uses the tertiary colour, which keeps the two lines visually distinct.
                val graphDownloadColor = MaterialTheme.colorScheme.tertiary
                TrafficGraphCard(
                    modifier = Modifier.weight(1f),
                    label = stringResource(R.string.queue_16),
                    lineColor = graphDownloadColor,
                    seriesKey = graphDownloadKey
                )
            }
            Spacer(modifier = Modifier.height(12.dp))

            // Limits (if configured)
            if (!maxUploadLimit.isBlank() || !maxDownloadLimit.isBlank()) {
                // Shown when either max limit is non-blank, and whitespace-only strings count as
                // blank. Once shown, all three rows print even if their own values are blank. For
                // example, max "" and "10M" gives " / 10M".
                SectionHeader(stringResource(R.string.queue_19))
                DetailRows(
                    arrayOf(
                        stringResource(R.string.queue_20) to ("$maxUploadLimit / $maxDownloadLimit"),
                        stringResource(R.string.queue_21) to ("$limitAtUpload / $limitAtDownload"),
                        stringResource(R.string.queue_22) to ("$burstLimitUpload / $burstLimitDownload")
                    )
                )
                Spacer(modifier = Modifier.height(12.dp))
            }

            // Burst Threshold (if configured)
            if (!burstThresholdUpload.isBlank() || !burstThresholdDownload.isBlank()) {
                // The burst-threshold section appears only when at least one threshold is
                // non-blank. It has a single row.
                SectionHeader(stringResource(R.string.queue_23))
                DetailRows(
                    arrayOf(
                        stringResource(R.string.queue_24) to ("$burstThresholdUpload / $burstThresholdDownload")
                    )
                )
                Spacer(modifier = Modifier.height(12.dp))
            }

            // Statistics
            SectionHeader(stringResource(R.string.queue_25))
            // Statistics are always shown, as total and current rates, each written "upload /
            // download".
            DetailRows(
                arrayOf(
                    stringResource(R.string.queue_26) to ("$totalUpload / $totalDownload"),
                    stringResource(R.string.graph_current_speed) to ("$currentUpload / $currentDownload")
                )
            )
            Spacer(modifier = Modifier.height(12.dp))

            // Configuration
            SectionHeader(stringResource(R.string.queue_27))
            // Priority falls back to an em dash only on null; a blank priority stays blank, unlike
            // parent and comment.
            val priorityText = queue.priority ?: "—"
            // A null or blank parent shows the string resource queue_29 instead of a dash.
            val parentText = queue.parent?.takeIf { !it.isBlank() }
                ?: stringResource(R.string.queue_29)
            // A null or blank comment shows an em dash.
            val commentText = queue.comment?.takeIf { !it.isBlank() } ?: "—"
            // The row order is fixed as priority, parent, comment.
            DetailRows(
                arrayOf(
                    stringResource(R.string.queue_28) to priorityText,
                    stringResource(R.string.queue_30) to parentText,
                    stringResource(R.string.firewall_23) to commentText
                )
            )

            Spacer(modifier = Modifier.height(20.dp))

            // Action Buttons
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The first button's content is built from the queue, so its label can follow the
                // queue's state. Its click goes to onPrimaryOutlinedClick.
                OutlinedButton(
                    onClick = onPrimaryOutlinedClick,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(12.dp)
                ) { ToggleQueueButtonContent(queue) }
                // The second outlined button shares the row equally with the first and calls
                // onSecondaryOutlinedClick.
                OutlinedButton(
                    onClick = onSecondaryOutlinedClick,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(12.dp)
                ) { DuplicateButtonLabel() }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The filled buttons sit in their own row beneath the outlined pair, with an 8dp gap.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The primary filled button uses the primary container colour and calls
                // onPrimaryClick.
                Button(
                    onClick = onPrimaryClick,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
                ) { QueueButtonContent() }
                // The error colour marks the delete action, which goes to onDangerClick.
                Button(
                    onClick = onDangerClick,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error)
                ) { DeleteButtonLabel() }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The edit button spans the full width and comes last. Its content is drawn through
            // EditButtonContent's Content in that object's own scope.
            OutlinedButton(
                onClick = onEditClick,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp)
            ) { with(EditButtonContent) { Content() } }
        }
    }
}
