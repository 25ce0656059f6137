/*
 * Lays out an 18 dp icon, a 6 dp gap and a semi-bold label in a row, for use as button content.
 */
package app.ui.remoteaccess

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
private fun RowScope.IconLabelButtonContent(icon: ImageVector, text: String) {
    // A null contentDescription marks the icon as decorative, leaving the label as the text read
    // aloud.
    Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(6.dp))
    Text(text, fontWeight = FontWeight.SemiBold)
}
