/*
 * Lays out a row of three equal-height buttons: a start/stop discovery toggle, a left action and a
 * right action. Each button is at least 48 dp tall with 12 dp corners. When they share one line,
 * the weights 1.25, 1 and 0.90 split the width out of a total of 3.15. That gives the toggle about
 * 40%, the left button about 32% and the right button about 29%.
 */
package ui.accesspoints

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class DiscoveryControlBarContent2(
    private val startAction: () -> Unit,
    private val stopAction: () -> Unit,
    private val leftAction: () -> Unit,
    private val rightAction: () -> Unit,
    private val running: Boolean,
) {
    @Composable
    fun FlowRowScope.Content() {
        // The running state picks both the action and the colour. While running, a click calls
        // stopAction on the error colour; otherwise it calls startAction on the primary colour.
        Button(
            onClick = { if (running) stopAction() else startAction() },
            modifier = Modifier.weight(1.25f).heightIn(min = 48.dp),
            contentPadding = PaddingValues(horizontal = 8.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (running) {
                    MaterialTheme.colorScheme.error
                } else {
                    MaterialTheme.colorScheme.primary
                },
            ),
        ) {
            DiscoveryToggleLabel(running)
        }
        // Both outlined buttons use 4 dp horizontal padding, narrower than the toggle's 8 dp, to
        // fit their labels at smaller weights.
        OutlinedButton(
            onClick = leftAction,
            modifier = Modifier.weight(1f).heightIn(min = 48.dp),
            contentPadding = PaddingValues(horizontal = 4.dp),
            shape = RoundedCornerShape(12.dp),
        ) {
            LeftActionLabel()
        }
        OutlinedButton(
            onClick = rightAction,
            modifier = Modifier.weight(0.90f).heightIn(min = 48.dp),
            contentPadding = PaddingValues(horizontal = 4.dp),
            shape = RoundedCornerShape(12.dp),
        ) {
            RightActionLabel()
        }
    }
}
