/*
 * Draws a label row; only the required flag changes what appears after the label text.
 */
package app.ui.usermanager

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Label of a config field or choice; a required one is marked with an asterisk in the error color. */
@Composable
fun ConfigLabelContent(label: String, required: Boolean) {
    Row {
        Text(label)
        // The marker is a separate Text so that only it takes the error color, and its leading
        // space keeps it apart from the label.
        if (required) {
            Text(" *", color = MaterialTheme.colorScheme.error)
        }
    }
}
