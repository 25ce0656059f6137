/*
 * Draws a router branch header row with two parts: a small spinner or a tonal button, followed by
 * a menu toggle icon. The caller owns menuExpanded. The icon button flips that state and the
 * expand icon reads the same state, so anything bound to it opens and closes in step. The button's
 * content comes from a shared slot rather than being built here.
 */
package app.login

import app.compose.helpers.asSlot

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * loading chooses between the spinner and the button. buttonState only affects whether the button
 * is enabled.
 */
class RouterBranchItemHeader(
    val loading: Boolean,
    val progressColor: Color,
    val onClick: () -> Unit,
    val buttonState: UiState,
    val menuExpanded: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // While loading is true the button is not composed at all, so onClick cannot fire from
            // this header until loading clears.
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = progressColor,
                    strokeWidth = 2.dp,
                )
            } else {
                // The button is disabled whenever buttonState.isLoading is true.
                val buttonEnabled: Boolean = !buttonState.isLoading
                val btnContent: (@Composable RowScope.() -> Unit) = ComposableLambdas.branchButtonContent.asSlot<@Composable RowScope.() -> Unit>()
                FilledTonalButton(
                    onClick = onClick,
                    shape = RoundedCornerShape(10.dp),
                    contentPadding = PaddingValues(9.dp, 7.dp),
                    content = btnContent,
                    enabled = buttonEnabled,
                )
            }
            // This toggle is present in both branches. Tapping it negates menuExpanded, for
            // example false becomes true, and that recomposes every reader of the state.
            IconButton(
                onClick = { menuExpanded.value = !menuExpanded.value },
                modifier = Modifier.size(48.dp),
            ) {
                // The icon gets the same MutableState the button writes, so its look always
                // follows the latest toggle.
                LoginRouterExpandIcon(menuExpanded)(currentComposer, 0)
            }
        }
    }
}
