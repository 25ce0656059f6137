/*
 * Shows a row holding up to two single-line text fields, one for the network name and one for the
 * duration. Each field appears only when its flag in CardPrintUiState is set. Each field shows the
 * value from that state and sends every edit straight to the matching view-model setter, so typed
 * text appears only after the state updates and recomposes. Both fields take weight 1, so two
 * visible fields split the row evenly and a single one fills it.
 */
package ui.cardgenerator

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun AnimatedVisibilityScope.NetworkNameAndDurationFields(
        info: CardPrintUiState,
        callbacks: CardGeneratorViewModel,
) {
        Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
        ) {
            // When both flags are false the Row is still emitted but has no children, so it takes
            // up no height.
            if (info.showNetworkName) {
                OutlinedTextField(
                        value = info.networkName,
                        onValueChange = { callbacks.setNetworkName(it) },
                        modifier = Modifier.weight(1f),
                        label = { Text(stringResource(R.string.label_network_name)) },
                        singleLine = true,
                        shape = RoundedCornerShape(12.dp),
                )
            }
            if (info.showDuration) {
                OutlinedTextField(
                        value = info.duration,
                        onValueChange = { callbacks.setDuration(it) },
                        modifier = Modifier.weight(1f),
                        label = { Text(stringResource(R.string.label_duration)) },
                        singleLine = true,
                        shape = RoundedCornerShape(12.dp),
                )
            }
        }
    }

//End of file: ui/cardgenerator/CardInfoFieldsContent.kt
