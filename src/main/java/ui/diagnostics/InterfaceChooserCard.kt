/*
 * Shows a heading and a scrolling row of chips, one for each candidate interface in a rogue DHCP
 * report, so the user can pick one. Tapping a chip passes its name to the view model's
 * selectInterface. The label in uiState drives both which chip shows a check mark and whether the
 * start button appears. That button calls the view model's start.
 */
package ui.diagnostics

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.router.RogueDhcpReport
import com.galnemex.mikrotik.R

@Composable
private fun ColumnScope.InterfaceChooserCard(
    model: RogueDhcpReport,
    viewModel: NotificationSettingsViewModel,
    uiState: State<DiagnosisState>,
    ) {
    Text(
        stringResource(R.string.w3_rogue_choose_interface),
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.SemiBold,
        )
    Spacer(Modifier.height(8.dp))
    // Horizontal scrolling lets many or long interface names run past the screen width instead of
    // wrapping, and each chip label is kept to one line with an ellipsis.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // A chip gets the check icon only when its name equals the state's label. If
        // candidateInterfaces is empty, the row shows no chips.
        model.candidateInterfaces.forEach { iface ->
            AssistChip(
                onClick = { viewModel.selectInterface(iface) },
                label = { Text(iface, maxLines = 1, overflow = TextOverflow.Ellipsis) },
                leadingIcon = if (uiState.value.label == iface) ({ Icon(
                    Icons.Rounded. CheckCircle,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    )}) else null,
                )
        }
    }
    // Offer to start once an interface other than the report's current one is chosen.
    if (uiState.value.label != null && uiState.value.label != model.interfaceName) {
        // For example, with interfaceName ether1 and label ether2 the button shows, while a label
        // of ether1 or null hides it.
        Spacer(Modifier.height(8.dp))
        // start takes no arguments, so the chosen interface is not passed from here.
        OutlinedButton(
            onClick = viewModel::start,
            modifier = Modifier.fillMaxWidth(),
            ) {
            Text(stringResource(R.string.w3_rogue_start_snmp))
        }
    }
}
