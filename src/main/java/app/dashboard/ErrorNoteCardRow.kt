/*
 * Renders one error note as ColumnScope content: a padded row with a warning icon and the message
 * text, both drawn in the theme's onErrorContainer color. Each instance holds a single message, so
 * callers build one per note and pass it where a column's content lambda is expected. The scope is
 * only brought into reach with with and is not otherwise used by the row.
 */
package app.dashboard

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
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

internal class ErrorNoteCardRow(val text: String) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: ColumnScope) {
        with(scope) {
            // 12 dp padding on every side, and spacedBy places 8 dp between icon and text without
            // a Spacer, while CenterVertically aligns the 18 dp icon to the middle of the text.
            Row(
                modifier = Modifier.padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is decorative and takes the same onErrorContainer tint as the text, so
                // both read alike on one background.
                Icon(
                    imageVector = AppIcons.warning,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.onErrorContainer,
                )
                // bodySmall keeps the note compact, and a long message wraps within the row width.
                Text(
                    text = text,
                    color = MaterialTheme.colorScheme.onErrorContainer,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
