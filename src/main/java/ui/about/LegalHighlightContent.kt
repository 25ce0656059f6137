/*
 * Draws one padded row: an accent-tinted check icon followed by the given text in the theme's
 * small body style.
 */
package ui.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.theme.LocalExtColors

@Composable
fun LegalHighlightContent(text: String) {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so accessibility services skip it and read only the
        // text.
        Icon(AppIcons.checkIcon(), null, modifier = Modifier.size(18.dp), tint = LocalExtColors.current.accentPrimary30)
        // Weight 1f gives the text all the width left after the icon and the 8dp gap, so long text
        // wraps instead of pushing past the row.
        Text(text = text, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
    }
}
