package app.ui.logs

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalExtColors

@Composable
fun BoxScope.LogSwitchContent(viewModel: LogsViewModel, uiState: State<LogUiState>) {
    // Toggling passes the new Boolean straight to setLiveRefresh; the checked state is read back
    // from uiState, so the switch only moves once the state has changed.
    Switch(
        checked = uiState.value.liveRefresh,
        onCheckedChange = viewModel::setLiveRefresh,
        modifier = Modifier.padding(horizontal = 4.dp),
        thumbContent = { SwitchIconLambda.INSTANCE.invoke(currentComposer, 0) },
        colors = SwitchDefaults.colors(
            LocalExtColors.current.accentPrimary95,
            checkedTrackColor = LocalExtColors.current.accentPrimary30,
            checkedIconColor = LocalExtColors.current.accentPrimary30
        )
    )
}
