/*
 * Renders the given text in bold; as a RowScope extension it can only be called within a row's
 * content.
 */
package app.ui.extrasettings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun RowScope.BoldTextContent(
    text:String,
    ) {
    Text(
        text = text,
        fontWeight = FontWeight.Bold
    )
}
