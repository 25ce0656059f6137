/*
 * Shows a full-width, single-line search field whose text is both read from and written to the
 * caller's `query` state. Each keystroke replaces the query, so anything that observes it
 * recomposes as the user types.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

class TemplateSearchField(
    val query: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        // The change lambda is not remembered, so each recomposition passes a new instance to the
        // field.
        OutlinedTextField(
            value = query.value,
            modifier = Modifier.fillMaxWidth(),
            onValueChange = { query.value = it },
            label = TemplateGalleryContent.searchLabel,
            singleLine = true,
        )
    }
}
