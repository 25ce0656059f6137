/*
 * Wraps one string and draws it as a Compose Text for an error card, using the theme's
 * onErrorContainer colour and bodyMedium style with 12dp padding on every side.
 */
package app.login

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ErrorCardText(private val text: String) {
    @Composable
    public final fun invoke(column: ColumnScope) {
        Text(
            text = text,
            modifier = Modifier.padding(12.dp),
            color = MaterialTheme.colorScheme.onErrorContainer,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
