/*
 * Renders the numbers-only setting as a full-width row, with a label column on the left and a
 * switch at the end. Both the hint and the switch are driven by uiState.numbersOnly. Toggling the
 * switch sends the new value to the presenter's setNumbersOnly.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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

/**
 * Row with a label and a switch that toggles the numbers-only option.
 */
@Composable
internal fun ColumnScope.NumbersOnlySectionContent(
    uiState: UiState,
    viewModel: CardGeneratorPresenter
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) makes the text column take the leftover width, so a long label or hint wraps
        // instead of pushing the switch out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.label_numbers_only),
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Medium
            )
            // The hint is shown only while the option is on, so the row becomes taller when the
            // switch is turned on.
            if (uiState.numbersOnly) {
                Text(
                    text = stringResource(R.string.label_numbers_only_hint),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
        // checked comes from uiState, so the switch always shows the state's value. A tap only
        // passes the requested value to setNumbersOnly, and the switch moves once updated state is
        // recomposed.
        Switch(
            checked = uiState.numbersOnly,
            onCheckedChange = viewModel::setNumbersOnly
        )
    }
}
