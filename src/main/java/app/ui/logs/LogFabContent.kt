/*
 * Stacks up to two floating action buttons, aligned to the end edge, each shown only while its
 * State condition holds. Both buttons use the same scope and listState, the same shape and the
 * same colours. They differ only in the mode number given to ScrollListAction and in their icon
 * content.
 */
package app.ui.logs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.theme.LocalExtColors
import kotlinx.coroutines.CoroutineScope

@Composable
fun LogFabContent(
    scope: CoroutineScope,
    listState: LazyListState,
    uiState: State<LogUiState>,
    isLoading: State<Boolean>,
    showScrollButton: State<Boolean>
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.End
    ) {
        // This button is hidden while a load is running, even when live refresh is on.
        if (uiState.value.liveRefresh && !isLoading.value) {
            val shape = RoundedCornerShape(16.dp)
            // Mode 0 here and mode 1 below are passed to ScrollListAction unchanged; remember
            // reuses the action until scope or listState changes.
            val onClick = remember(scope, listState) { ScrollListAction(scope, listState, 0) }
            FloatingActionButton(onClick = onClick, shape = shape, containerColor = LocalExtColors.current.accentPrimary30, contentColor = LocalExtColors.current.accentPrimary95) {
                LogScreenLambdaGroup.LAMBDA_21()
            }
        }

        if (showScrollButton.value) {
            val shape = RoundedCornerShape(16.dp)
            val onClick = remember(scope, listState) { ScrollListAction(scope, listState, 1) }
            FloatingActionButton(onClick = onClick, shape = shape, containerColor = LocalExtColors.current.accentPrimary30, contentColor = LocalExtColors.current.accentPrimary95) {
                LogScreenLambdaGroup.LAMBDA_22()
            }
        }
    }
}
