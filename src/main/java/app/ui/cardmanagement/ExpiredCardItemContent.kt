/*
 * Draws one full-width row with a label group at the start edge and a formatted count at the end
 * edge. The count, label and highlighted flag are fixed at construction. The flag changes only the
 * start group, adding a check icon and bolding the label. The count text is styled the same way
 * every time.
 */
package app.ui.cardmanagement

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R

internal class ExpiredCardItemContent(private val count: Int, private val label: String, private val highlighted: Boolean) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: ColumnScope) {
        // SpaceBetween pushes the inner label Row and the count Text to opposite edges. The
        // padding is 12dp on each side and 8dp above and below.
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // Nesting the icon and label in their own Row makes them a single child of the outer
            // SpaceBetween row, so they stay together at the start.
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // When highlighted is false, no icon or placeholder is emitted and the label moves
                // to the start edge. When it is true, the icon sits directly against the label
                // with no spacer.
                if (highlighted) { Icon(AppIcons.checkIcon(), contentDescription = null, tint = LocalExtColors.current.success, modifier = Modifier.size(16.dp)) }
                Text(text = label, style = MaterialTheme.typography.bodyMedium, fontWeight = if (highlighted) FontWeight.Bold else FontWeight.Normal)
            }
            // The count is passed as a format argument to R.string.extra_settings_8; for example,
            // count = 3 is inserted wherever that resource places its argument. The text is always
            // bold and in the error color, whatever highlighted is.
            Text(text = stringResource(R.string.extra_settings_8, count), style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.error, fontWeight = FontWeight.Bold)
        }
    }
}
