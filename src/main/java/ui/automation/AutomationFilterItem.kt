/*
 * Renders a single-line, full-width search field used as an item inside a lazy list. Its text
 * lives in a MutableState owned by the caller, and every edit writes straight back to it, so
 * anything reading that state recomposes with the new text.
 */
package ui.automation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

class AutomationFilterItem(val searchText: MutableState<String>) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        OutlinedTextField(
            value = searchText.value,
            onValueChange = { searchText.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = ComposeLambdas.searchLabel,
            leadingIcon = ComposeLambdas.searchIcon,
            singleLine = true
        )
    }
}
