package app.ui.cardmanagement

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * Content lambda for a card icon, invoked in a ColumnScope; the tint is computed from the whole
 * colors list by first(), not taken from one entry.
 */
class CardIconContent(val colors: List<Color>, val icon: ImageVector) {
    @Composable
    operator fun ColumnScope.invoke() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The icon is decorative, so contentDescription is null and screen readers skip it;
            // the 22dp icon sits centred in a box filling the column.
            Icon(
                icon,
                contentDescription = null,
                Modifier.size(22.dp),
                tint = colors.first()
            )
        }
    }
}
