/*
 * Draws a dialog header: one start-aligned, vertically centred row with an icon and a bold title,
 * both painted in the same tint colour. The operator invoke lets an instance be called like a
 * composable, e.g. header().
 */
package app.ui.usermanager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class DialogHeaderContent(
    val tint: Color,
    val icon: ImageVector,
    val title: String
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has a null content description, so screen readers announce only the title
            // text.
            Icon(imageVector = icon, null, Modifier.size(22.dp), tint = tint)
            // An 8 dp gap keeps the 22 dp icon from touching the title.
            Spacer(Modifier.width(8.dp))
            Text(title, color = tint, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        }
    }
}
