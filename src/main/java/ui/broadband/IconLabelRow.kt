/*
 * Draws a vertically centered row of an 18 dp icon, a 4 dp gap and a 13 sp label, with the icon
 * chosen from the stored variant number.
 */
package ui.broadband

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppIcons

/**
 * A variant of 0 picks the primary tab icon, and any other value picks the secondary tab icon.
 */
internal class IconLabelRow(private val iconVariant: Int, private val label: String) {
    @Composable
    operator fun invoke() {
        // Only an exact 0 selects placeholderIcon; 1, -1 or any other value falls through to
        // secondaryTabIcon.
        val useClassPasswordVisibility = iconVariant == 0; val icon = if (useClassPasswordVisibility) AppIcons.placeholderIcon() else AppIcons.secondaryTabIcon()
        // The font size is fixed in sp rather than taken from the theme typography.
        Row(verticalAlignment = Alignment.CenterVertically) { Icon(icon, contentDescription = null, Modifier.size(18.dp)); Spacer(Modifier.width(4.dp)); Text(label, fontSize = 13.sp) }
    }
}
