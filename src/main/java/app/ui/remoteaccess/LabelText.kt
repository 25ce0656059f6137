package app.ui.remoteaccess

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// bold shows the text as a status pill (nothing when it is null); otherwise as plain colored text.
@Composable
fun RowScope.LabelText(text: String?, color: Color, bold: Boolean) {
    // In pill mode a null text draws nothing at all; plain mode still draws an empty Text.
    if (bold) {
        if (text != null) {
            StatusPill(text = text, color = color)
        }
    } else {
        Text(
            text = text.orEmpty(),
            color = color,
        )
    }
}
