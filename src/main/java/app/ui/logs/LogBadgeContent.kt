/*
 * Shows the live refresh countdown from the log UI state as small white 9sp text inside a
 * row-scoped badge.
 */
package app.ui.logs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.LogBadgeContent(uiState: State<LogUiState>) {
    Text(uiState.value.liveRefreshCountdown.toString(), color = Color.White, fontSize = 9.sp)
}
