/*
 * Renders the alerts control card: a titled header, a description chosen by whether monitoring is
 * on, and a row of action buttons. Reading uiState.value during composition makes any change to
 * isMonitoring or to the alert list recompose the card and swap its text and buttons. Each button
 * builds a StateUpdater from the view model and its own integer code, then passes it through
 * SharedUiComponents.rememberDebouncedClick.
 */
package ui.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.icons.AppIcons
import app.ui.common.SharedUiComponents

import com.galnemex.mikrotik.R

/**
 * As a ColumnScope extension it can only be called from within a Column's content.
 */
@Composable
fun ColumnScope.AlertCardContent2(
    uiState: androidx.compose.runtime.State<AlertsUiState>,
    viewModel: AlertsViewModel
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(AppIcons.rule(), contentDescription = null)
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(id = R.string.alerts_11),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        val desc = if (uiState.value.isMonitoring) {
            stringResource(id = R.string.alerts_12)
        } else {
            stringResource(id = R.string.alerts_13)
        }
        Text(text = desc, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Exactly one of the two toggle buttons shows: a filled Button with code 5 when
            // monitoring is off, or an outlined one with code 6 when it is on.
            if (!uiState.value.isMonitoring) {
                // Keyed on viewModel, the StateUpdater survives recomposition; because it is
                // remembered inside this branch, flipping isMonitoring drops it and the other
                // branch builds its own.
                val onClick = remember(viewModel) { StateUpdater(viewModel, 5) }
                Button(onClick = SharedUiComponents.rememberDebouncedClick(onClick)) {
                    Text(text = stringResource(id = R.string.alerts_14))
                }
            } else {
                val onClick2 = remember(viewModel) { StateUpdater(viewModel, 6) }
                OutlinedButton(onClick = SharedUiComponents.rememberDebouncedClick(onClick2)) {
                    Text(text = stringResource(id = R.string.alerts_15))
                }
            }
            // The error-tinted third button, with code 7, appears only while the alert list is
            // non-empty, so with no alerts the row holds just one button.
            if (uiState.value.alerts.isNotEmpty()) {
                val onClick3 = remember(viewModel) { StateUpdater(viewModel, 7) }
                OutlinedButton(
                    onClick = SharedUiComponents.rememberDebouncedClick(onClick3),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = MaterialTheme.colorScheme.error
                    )
                ) {
                    Text(text = stringResource(id = R.string.alerts_16))
                }
            }
        }
    }
}
