/*
 * Draws the dashboard's compact detail lines: a plain text line, and a bold "label:" followed by a
 * value. Both are built on a private row helper that puts a 14dp icon before the text and centres
 * them vertically. The JvmName annotations fix the names these functions take on the JVM.
 */
@file:JvmName("DetailRows")

package app.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The colour defaults to the theme's onSurfaceVariant, so callers pass one only when the text
 * should stand out.
 */
@Composable
@JvmName("queryInfoRow")
internal fun QueryInfoRow(
    icon: ImageVector,
    text: String,
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant
) {
    IconRow(icon, 6.dp) {
        Text(
            text = text,
            color = color,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * The label stays in the default text colour and color applies only to the value, with 4dp between
 * icon, label and value.
 */
@Composable
@JvmName("v7DetailRow")
internal fun V7DetailRow(
    icon: ImageVector,
    label: String,
    value: String,
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant
) {
    IconRow(icon, 4.dp) {
        Text(
            text = "$label:",
            style = MaterialTheme.typography.bodySmall,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = value,
            color = color,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/** A small 14dp icon, then [content], [spacing] apart; both rows above share it. */
@Composable
private fun IconRow(icon: ImageVector, spacing: Dp, content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier.padding(vertical = 1.dp),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so accessibility services read only the text beside
        // it.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(14.dp)
        )
        content()
    }
}
