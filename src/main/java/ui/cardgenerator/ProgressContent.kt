/*
 * Shows batch progress from a shared CardPrintUiState as a full-width bar filled to
 * progressCurrent over progressTotal. A localized processed-count line sits below it, and both are
 * centred with 12 dp spacing.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galnemex.mikrotik.R

@Composable
internal fun ProgressContent(
    progressState: State<CardPrintUiState>
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The lambda is remembered per State object and reads the latest value each time it is
        // called, so it stays current without being rebuilt.
        val progress = remember(progressState) {
            {
                val total = progressState.value.progressTotal
                // A zero or negative total yields 0f instead of a NaN or infinite ratio; for
                // example, 3 of 12 gives 0.25.
                if (total > 0) progressState.value.progressCurrent.toFloat() / total else 0f
            }
        }
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier.fillMaxWidth()
        )
        // The format string receives current, then total.
        Text(
            text = stringResource(
                R.string.card_progress_processed_value,
                progressState.value.progressCurrent,
                progressState.value.progressTotal
            ),
            fontSize = 14.sp
        )
    }
}
