/*
 * Draws one settings row for the numbers-only option: a label on the left and a switch on the
 * right, both bound to state.numbersOnly. Toggling the switch does not change the state here; it
 * only calls handler.setNumbersOnly, and the row shows the new value once the caller supplies an
 * updated state. A hint line appears under the label only while the flag is on.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

@Composable
fun GenerationNumbersCard(
    state: CardPrintUiState,
    handler: CardGeneratorViewModel
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f) gives the text column all the width the switch does not use, so long labels
        // wrap instead of pushing the switch off the row.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(R.string.label_numbers_only),
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Medium
            )
            // The hint shows only while the option is on, so turning it off shrinks the row back
            // to the single label.
            if (state.numbersOnly) {
                Text(
                    text = stringResource(R.string.label_numbers_only_hint),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
        // remember(handler) keeps the same callback instance across recompositions until the
        // handler object changes.
        Switch(
            checked = state.numbersOnly,
            onCheckedChange = remember(handler) { { value: Boolean -> handler.setNumbersOnly(value) } }
        )
    }
}
