/*
 * Renders the hotspot uptime-limit section of the card settings. A labelled switch mirrors
 * settings.limitUptimeEnabled and sends each change to the view model's setLimitUptimeEnabled. The
 * duration controls below it show only while that flag is true. The composable holds no state of
 * its own, so a toggle shows only after a new CardPrintUiState arrives and recomposes the card.
 */
package ui.cardgenerator

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
fun HotspotSettingsCard2(
    settings: CardPrintUiState,
    onToggle: CardGeneratorViewModel,
) {
    Column(Modifier.padding(12.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.hotspot_card_limit_uptime_enabled), style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Medium)
            // The switch is controlled, so its position follows settings alone and does not flip
            // until the view model updates the state.
            Switch(checked = settings.limitUptimeEnabled, onCheckedChange = onToggle::setLimitUptimeEnabled)
        }
        // The duration block animates in and out, and it leaves composition once the exit
        // animation finishes.
        AnimatedVisibility(visible = settings.limitUptimeEnabled) {
            with(HotspotDurationContent(settings, onToggle)) { HotspotDuration() }
        }
    }
}
