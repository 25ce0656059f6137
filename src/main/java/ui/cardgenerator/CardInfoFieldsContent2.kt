/*
 * Shows up to two single-line text fields side by side, one bound to state.price and one to
 * state.dataLimit, each drawn only while its show flag in state is true. Each keystroke goes
 * straight to the matching setter on callbacks, and each field displays only what state holds at
 * the next recomposition, so state is the single source of the text.
 */
package ui.cardgenerator

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
@Suppress("UnusedReceiverParameter")
internal fun AnimatedVisibilityScope.CardInfoFieldsContent2(
    state: CardPrintUiState,
    callbacks: CardGeneratorViewModel,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Both fields take weight 1f. When both show, they split the row width equally after the
        // 8dp gap. When only one shows, it fills the row, and when neither shows, the row is
        // empty.
        if (state.showPrice) {
            OutlinedTextField(
                value = state.price,
                onValueChange = { callbacks.setPrice(it) },
                label = { Text(stringResource(R.string.cardgenerator_x_9)) },
                modifier = Modifier.weight(1f),
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
            )
        }
        if (state.showDataLimit) {
            OutlinedTextField(
                value = state.dataLimit,
                onValueChange = { callbacks.setDataLimit(it) },
                label = { Text(stringResource(R.string.cardgenerator_x_15)) },
                modifier = Modifier.weight(1f),
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
            )
        }
    }
}
