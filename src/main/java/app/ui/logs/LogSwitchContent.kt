package app.ui.logs

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalExtColors

@Composable
fun BoxScope.LogSwitchContent(viewModel: LogsViewModel, uiState: State<LogUiState>) {
    // Toggling passes the new Boolean straight to handleAction; the checked state is read back
    // from uiState, so the switch only moves once the state has changed.
    Switch(
        checked = uiState.value.liveRefresh,
        onCheckedChange = viewModel::handleAction,
        modifier = Modifier.padding(horizontal = 4.dp),
        thumbContent = LogScreenComposables.switchIconLambda,
        colors = SwitchDefaults.colors(
            LocalExtColors.current.onAccent,
            checkedTrackColor = LocalExtColors.current.accent,
            checkedIconColor = LocalExtColors.current.accent
        )
    )
}
