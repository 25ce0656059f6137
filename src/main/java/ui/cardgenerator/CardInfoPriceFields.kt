/*
 * Renders a row of up to two single-line fields, price and data limit, each gated by its own state
 * flag. Every keystroke is sent to the matching presenter setter, and the shown text is read back
 * from state on recomposition.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun CardInfoPriceFields(state: UiState, viewModel: CardGeneratorPresenter) {
    // With both flags off the row has no children, so it takes no height while still composing.
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Top alignment pins both fields to the row's top edge if their heights differ.
        if (state.showPrice) {
            OutlinedTextField(state.price, { viewModel.setPrice(it) },
                Modifier.weight(1f),
                label = { Text("Price") }, singleLine = true, shape = RoundedCornerShape(12.dp))
        }
        if (state.showDataLimit) {
            OutlinedTextField(state.dataLimit, { viewModel.setDataLimit(it) },
                Modifier.weight(1f),
                label = { Text("Data Limit") }, singleLine = true, shape = RoundedCornerShape(12.dp))
        }
    }
}
