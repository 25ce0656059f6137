/*
 * Draws the text of an alert action button inside a Row, in the given color at 11 sp.
 */
package app.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.galnemex.mikrotik.R

private class AlertButtonLabel(
    private val variant: Int,
    private val color: Color
) {
    @Composable
    fun RowScope.Content() {
        // Only variant 0 picks the open-settings string; every other value, negatives included,
        // gets the dismiss string.
        when (variant) {
            0 -> Text(text = stringResource(R.string.health_alert_open_settings), color = color, fontSize = 11.sp)
            else -> Text(text = stringResource(R.string.health_alert_dismiss_1h), color = color, fontSize = 11.sp)
        }
    }
}
