/*
 * Draws a summary tile for one count. An icon sits at the start, followed by a column with the
 * R.string.extra_settings_6 caption above the number. The count is fixed at construction and
 * decides only the number's color. The lambda is called in a ColumnScope but builds its own Row,
 * so it takes the parent's full width.
 */
package app.ui.cardmanagement

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import app.navigation.UiHelpers
import com.galnemex.mikrotik.R

internal class ExpiredCardsCountContent(private val count: Int) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: ColumnScope) {
        // The Row fills the width and has 12dp padding on every side. Start arrangement keeps the
        // icon and text group at the leading edge instead of spreading them out.
        Row(modifier = Modifier.fillMaxWidth().padding(12.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The icon uses the same onSurfaceVariant tint as the caption, so both read as
            // secondary to the colored number.
            Icon(AppIcons.expiredCardsIcon(), contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.size(24.dp))
            Spacer(Modifier.width(8.dp))
            // The inner Column stacks the caption above the number, both aligned to the start, to
            // the right of the 8dp spacer.
            Column(verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top, horizontalAlignment = androidx.compose.ui.Alignment.Start) {
                Text(text = stringResource(R.string.extra_settings_6), style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                // Only a strictly positive count picks the error color; zero or a negative value
                // picks the success color from LocalExtColors. For example, 4 shows in the error
                // color and 0 in the success color.
                val countColor = if (count > 0) MaterialTheme.colorScheme.error else LocalExtColors.current.success
                // The headlineSmall style in bold makes the number the most prominent element in
                // the tile.
                Text(text = "$count", style = MaterialTheme.typography.headlineSmall, color = countColor, fontWeight = FontWeight.Bold)
            }
        }
    }
}
