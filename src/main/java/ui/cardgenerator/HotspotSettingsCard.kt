/*
 * Draws a padded column with a header row that pairs a limit-enabled label with a switch, and
 * below it the hotspot settings content. The same limitEnabled value both sets the switch and
 * shows or hides the content. The view model is passed to the content as its callbacks.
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
internal fun HotspotSettingsCard(state: CardPrintUiState, viewModel: CardGeneratorViewModel) {
    Column(Modifier.padding(12.dp)) {
        // SpaceBetween puts the label at the start of the full-width row and the switch at its
        // end.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(stringResource(R.string.hotspot_card_limit_enabled),
                style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Medium)
            // The switch writes straight to the view model; the checked state comes back from
            // the state.
            Switch(state.limitEnabled, viewModel::setLimitEnabled)
        }
        // AnimatedVisibility keeps the content composed while its exit animation runs and then
        // drops it. Turning the switch back on expands the content in again.
        AnimatedVisibility(state.limitEnabled) {
            HotspotSettingsContent(settings = state, callbacks = viewModel)
        }
    }
}
