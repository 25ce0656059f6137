/*
 * Shows a small caption over a single row of round colour swatches, one per entry in
 * PrintConfig.COLOR_PALETTE, and reports a tap on a swatch as that swatch's packed colour Int. The
 * composable keeps no state. The caller owns selectedColor and must pass the value from
 * onColorSelected back in for the highlight to move.
 */
package ui.cardgenerator

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.data.model.PrintConfig

@Composable
fun ColorPalette(
    label: String,
    selectedColor: Int,
    onColorSelected: (Int) -> Unit,
) {
    Column {
        Text(label, style = MaterialTheme.typography.labelSmall)
        // Horizontal scrolling lets the row hold more 28dp swatches than fit across the screen,
        // and rememberScrollState keeps the scroll offset across recompositions.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Selection is plain Int equality, so a selectedColor that is not in the palette
            // highlights nothing, and a colour listed twice highlights both. Clipping comes before
            // background and clickable, so the fill and the press ripple both follow the circle.
            PrintConfig.COLOR_PALETTE.forEach { color ->
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .clip(CircleShape)
                        .background(Color(color))
                        .then(
                            if (color == selectedColor)
                                Modifier.border(2.dp, MaterialTheme.colorScheme.primary, CircleShape)
                            else
                                Modifier.border(0.5.dp, Color.Gray.copy(alpha = 0.3f), CircleShape)
                        )
                        .clickable { onColorSelected(color) },
                )
            }
        }
    }
}
