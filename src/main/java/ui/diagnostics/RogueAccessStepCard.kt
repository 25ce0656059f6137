/*
 * Renders a padded card with a bold title, a small body text and a bold target line naming an
 * address and a physical port, spaced 5dp apart and start-aligned.
 */
package ui.diagnostics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.router.RogueDhcpServerEvidence
import com.galnemex.mikrotik.R

/**
 * address is shown as given; only physicalPort is read from the evidence.
 */
@Composable
internal fun RogueAccessStepCard(
    address: String?,
    result: RogueDhcpServerEvidence,
) {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.w3_rogue_access_step_title),
            fontWeight = FontWeight.SemiBold,
        )
        Text(
            text = stringResource(R.string.w3_rogue_access_step_body),
            style = MaterialTheme.typography.bodySmall,
        )
        // Either value may be null; each falls back to the same unknown-value string, so with no
        // address and no port both slots read as unknown.
        Text(
            text = stringResource(
                R.string.w3_rogue_access_target,
                address ?: stringResource(R.string.w3_rogue_unknown_value),
                result.physicalPort ?: stringResource(R.string.w3_rogue_unknown_value),
            ),
            style = MaterialTheme.typography.labelMedium,
            fontWeight = FontWeight.Bold,
        )
    }
}
