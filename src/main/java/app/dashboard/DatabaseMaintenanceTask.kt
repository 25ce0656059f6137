/*
 * Draws one Text, or a plain tooltip that holds one, from the stored text. The integer variant
 * picks the color, style or font size, so one instance type can serve as the content lambda for
 * several labels.
 */
package app.dashboard

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

// Shared content for several labels; variant picks which one is drawn.
@OptIn(ExperimentalMaterial3Api::class)
internal class DatabaseMaintenanceTask(@JvmField val text: String, @JvmField val variant: Int) :
    @Composable (Any) -> Unit {
    @Composable
    override fun invoke(scope: Any) {
        when (variant) {
            0 -> Text(
                text = text,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
            // This branch needs the caller to pass a TooltipScope, because the cast throws for any
            // other scope.
            1 -> (scope as TooltipScope).PlainTooltip {
                Text(text = text)
            }
            // These variant values draw the text with default styling.
            2, 8, 9, 12 -> Text(text = text)
            3 -> Text(
                text = text,
                style = MaterialTheme.typography.labelSmall,
            )
            4 -> Text(
                text = text + " \u25be",
                style = MaterialTheme.typography.labelSmall,
            )
            // Variant 11 sets a fixed font size instead of a typography style. Unlisted values,
            // such as 5 or 10, fall through to labelMedium.
            11 -> Text(
                text = text,
                fontSize = 11.sp,
            )
            else -> Text(
                text = text,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}
