/*
 * Provides the small building blocks of the bridge hosts screens: a stat tile for the hero header,
 * a label-value details line, a tinted inline stat chip and the shared chart colours. The tiles
 * take a colour for icon and value while captions stay in the scheme's muted tone, so each call
 * site can tint each stat differently. All are internal and stateless; callers set width and
 * weight through the modifier.
 */
package app.ui.bridge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** One count of the bridge hosts hero header: icon, bold value and caption, tinted by [color]. */
@Composable
internal fun HeroStat(modifier: Modifier, icon: ImageVector, value: String, label: String, color: Color) {
    // Clip comes before background so the fill takes the rounded corners, and padding after it so
    // the spacing sits inside the coloured tile.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(MaterialTheme.colorScheme.surface)
            .padding(horizontal = 4.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is decorative: a null contentDescription leaves the value and caption as the
        // only spoken text.
        Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = color)
        Spacer(Modifier.height(4.dp))
        Text(value, color = color, fontSize = 13.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        // The caption is held to one line and cut with an ellipsis, so a long caption never makes
        // the tile taller; the value has no line limit.
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 10.sp, textAlign = TextAlign.Center, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** A label and value line of a host's details; [highlighted] puts the value in the primary colour. */
@Composable
internal fun DetailRow(label: String, value: String, highlighted: Boolean) {
    // SpaceBetween pins the value to the right edge; Top alignment keeps the label level with the
    // value's first line when it wraps.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
        Text(label, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant, fontWeight = FontWeight.Medium)
        Text(
            value,
            style = MaterialTheme.typography.bodySmall,
            color = if (highlighted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            fontWeight = if (highlighted) FontWeight.Bold else FontWeight.Normal
        )
    }
}

/** A small tinted cell of a host card: icon and one value. */
@Composable
internal fun QuickStat(icon: ImageVector, value: String, color: Color, modifier: Modifier) {
    // Same clip, background and padding order as HeroStat; the fill is the given colour at a tenth
    // of its alpha, so an opaque colour gives a faint wash behind full-strength icon and text.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(color.copy(alpha = 0.1f))
            .padding(horizontal = 8.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(14.dp), tint = color)
        Spacer(Modifier.width(4.dp))
        Text(value, color = color, fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** Slice colours of the bridge charts, taken in turn by index and repeated once they run out. */
internal val chartPalette: List<Color> = listOf(
    Color(0xFF1E88E5), Color(0xFF43A047), Color(0xFFFB8C00), Color(0xFF8E24AA),
    Color(0xFFE53935), Color(0xFF00ACC1), Color(0xFFFDD835), Color(0xFF6D4C41),
)
