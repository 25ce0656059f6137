/*
 * Lets the user pick the auto-refresh interval. A caption shows the current interval from uiState,
 * and a slider sends changes to LogsViewModel.setRefreshInterval. The slider reads its position
 * back from uiState, so it only moves once the view model updates the state.
 */
package app.ui.logs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R
import kotlin.math.roundToInt

/**
 * Shows auto-refresh info and interval slider.
 */
@Composable
fun LogScreenBody(viewModel: LogsViewModel, uiState: State<LogUiState>) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The caption formats refreshInterval into the log_4 string resource, so it updates
        // whenever the state changes.
        Text(
            text = stringResource(
                R.string.log_4,
                uiState.value.refreshInterval
            ),
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.height(12.dp))
        // A range of 3 to 60 with 56 steps gives 58 stops, one for each whole number, so
        // roundToInt only removes float drift; for example, 17.0001 becomes 17.
        Slider(
            value = uiState.value.refreshInterval.toFloat(),
            onValueChange = { viewModel.setRefreshInterval(it.roundToInt()) },
            valueRange = 3f..60f,
            steps = 56,
            colors = SliderDefaults.colors(
                LocalExtColors.current.accentPrimary30,
                activeTrackColor = LocalExtColors.current.accentPrimary30,

                )
        )
        // The two small captions sit at opposite edges of the row, under the two ends of the
        // slider.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(stringResource(R.string.log_5), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
            Text(stringResource(R.string.log_6), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
        }
    }
}
