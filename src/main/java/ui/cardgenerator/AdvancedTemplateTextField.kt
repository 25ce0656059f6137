/*
 * Shows a full-width, single-line outlined text field for editing an advanced template. Every
 * keystroke is written into the `text` state that the caller owns, so the caller reads the current
 * value from that same holder.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class AdvancedTemplateTextField(
    val text: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        // The change handler is remembered, so each recomposition passes the same lambda instance
        // to the field instead of creating a new one.
        OutlinedTextField(
            value = text.value,
            modifier = Modifier.fillMaxWidth(),
            onValueChange = remember { { value: String -> text.value = value } },
            label = AdvancedTemplateEditorContent.textLabel,
            singleLine = true,
        )
    }
}
