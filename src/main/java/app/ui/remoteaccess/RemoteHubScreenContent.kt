/*
 * Lays out the remote hub screen as one scrolling column holding the quick remote access card and
 * the VPN card, side by side when wide is true and stacked otherwise. Both cards share palette,
 * viewModel and uiState. The quick card gets hubItems with selectedQuick, selectedVpn and
 * selectedDetail as its dialog, path and confirm states. The VPN card gets vpnItems with
 * vpnDialog, vpnPath and vpnConfirm.
 */
package app.ui.remoteaccess

import app.dashboard.DashboardViewModel
import app.dashboard.DashboardUiState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors

@Composable
fun BoxScope.RemoteHubScreenContent(
    scrollState: ScrollState,
    wide: Boolean,
    palette: ThemeColors,
    hubItems: List<KeyedRequirement>,
    viewModel: DashboardViewModel,
    uiState: State<DashboardUiState>,
    selectedQuick: MutableState<Boolean>,
    selectedVpn: MutableState<Boolean>,
    selectedDetail: MutableState<Boolean>,
    vpnItems: List<KeyedRequirement>,
    vpnDialog: MutableState<Boolean>,
    vpnPath: MutableState<Boolean>,
    vpnConfirm: MutableState<Boolean>
) {
    // The background sits before verticalScroll, so it fills the visible viewport. The padding
    // sits after it, so the 16dp is applied inside the scrolled content and moves with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .verticalScroll(scrollState)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // In the wide layout each card takes weight 1f, so the row splits its width equally after
        // the 12dp gap. Top alignment keeps both cards starting on the same line when their
        // heights differ.
        if (wide) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Column 1 — quick remote access card
                RemoteHubCardContent(
                    palette,
                    hubItems,
                    viewModel,
                    uiState,
                    selectedQuick,
                    selectedVpn,
                    selectedDetail,
                    kind = 0,
                    modifier = Modifier.weight(1f)
                )
                // Column 2 — VPN card
                RemoteHubCardContent(
                    palette,
                    vpnItems,
                    viewModel,
                    uiState,
                    vpnDialog,
                    vpnPath,
                    vpnConfirm,
                    kind = 1,
                    modifier = Modifier.weight(1f)
                )
            }
        } else {
            // Narrow layout — stack vertically
            RemoteHubCardContent(
                palette,
                hubItems,
                viewModel,
                uiState,
                selectedQuick,
                selectedVpn,
                selectedDetail,
                kind = 0,
                modifier = Modifier.fillMaxWidth()
            )
            // In the narrow layout, the column's 14dp spacing separates the stacked cards and each
            // one fills the full width.
            RemoteHubCardContent(
                palette,
                vpnItems,
                viewModel,
                uiState,
                vpnDialog,
                vpnPath,
                vpnConfirm,
                kind = 1,
                modifier = Modifier.fillMaxWidth()
            )
        }
        // As the last child, the spacer follows a 14dp gap and precedes the 16dp bottom padding,
        // so 14 + 12 + 16 = 42dp of space sits under the last card at the end of the scroll.
        Spacer(modifier = Modifier.height(12.dp))
    }
}
