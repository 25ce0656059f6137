/*
 * Draws the inner row of a device-type chip: the label in bold with the given tint and, beside it,
 * a smaller, faded percentage.
 */
package ui.accesspoints

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * داخلی: محتوای یک چیپ کوچک نوع دستگاه — لیبل و، در صورت 1..99، درصد.
 */
@Composable
internal fun TypeMiniChipContent(label: String, tint: Color, percent: Int) {
    Row(
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 1.dp),
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = tint,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelSmall
        )
        // Only values from 1 through 99 are shown, so 0, 100 or anything outside that range gives
        // a chip with the label alone. For example, percent 42 adds "42%" at 0.75 of the tint's
        // alpha.
        if (percent in 1..99) {
            Text(
                text = "$percent%",
                color = tint.copy(alpha = 0.75f),
                fontSize = 9.sp,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
