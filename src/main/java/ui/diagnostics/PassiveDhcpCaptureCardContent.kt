/*
 * Builds the body of the passive rogue DHCP capture card from a RogueDhcpReport, reading it
 * without changing it. A header row pairs a badge with a title and description, and an instruction
 * line follows. Once the report is marked completed, two pills summarise the offer and rogue
 * counts and the cleanup result. A full-width button at the end calls onClick unless `disabled` is
 * set, and after a completed capture its label switches to the repeat text.
 */
package ui.diagnostics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.router.RogueDhcpReport
import app.theme.AppShapes
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * `disabled` is inverted into the button's `enabled` flag, and `onClick` is used only by that
 * button.
 */
@Composable
internal fun ColumnScope.PassiveDhcpCaptureCardContent(
    captureState: RogueDhcpReport,
    disabled: Boolean,
    onClick: () -> Unit,
) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Surface(
            shape = AppShapes.medium,
            color = MaterialTheme.colorScheme.secondaryContainer,
        ) {
            PassiveCaptureBadge()
        }
        // The weight makes the text column take whatever width the badge leaves, so long text
        // wraps instead of pushing the badge aside.
        Column(Modifier.weight(1f)) {
            Text(
                stringResource(R.string.w3_rogue_passive_title),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                stringResource(R.string.w3_rogue_passive_body),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
    Spacer(Modifier.height(10.dp))
    Text(
        stringResource(R.string.w3_rogue_passive_instruction),
        style = MaterialTheme.typography.bodyMedium,
    )
    val completed = captureState.completed
    val cleanupConfirmed = captureState.cleanupConfirmed
    val rogueCount = captureState.rogueCount
    // Results of the last capture are only shown once one has run.
    if (completed) {
        Spacer(Modifier.height(10.dp))
        // The summary string is formatted with offerCount first and rogueCount second. Any rogue
        // marks the pill as an issue, so 3 offers with 1 rogue gives ISSUE, while 3 offers with 0
        // rogues gives NEUTRAL.
        ProbeIndicatorPill(
            ProbeSummaryRow(
                stringResource(R.string.w3_rogue_passive_last_result),
                stringResource(R.string.w3_rogue_passive_summary, captureState.offerCount, rogueCount),
                if (rogueCount > 0) ProbeLevel.ISSUE else ProbeLevel.NEUTRAL,
            )
        )
        Spacer(Modifier.height(6.dp))
        // Cleanup has only two outcomes: confirmed shows the confirmed text at GOOD, and anything
        // else shows the failed text at ISSUE.
        ProbeIndicatorPill(
            ProbeSummaryRow(
                stringResource(R.string.w3_rogue_passive_cleanup),
                stringResource(
                    if (cleanupConfirmed) R.string.w3_rogue_passive_cleanup_confirmed
                    else R.string.w3_rogue_passive_cleanup_failed
                ),
                if (cleanupConfirmed) ProbeLevel.GOOD else ProbeLevel.ISSUE,
            )
        )
    }
    Spacer(Modifier.height(12.dp))
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
        enabled = !disabled,
    ) {
        Icon(
            AppIcons.passiveCaptureIcon(),
            contentDescription = null,
            modifier = Modifier.size(19.dp),
        )
        Spacer(Modifier.width(8.dp))
        Text(
            stringResource(
                if (captureState.completed) R.string.w3_rogue_passive_repeat
                else R.string.w3_rogue_passive_button
            )
        )
    }
}
