/*
 * Wraps EncryptedBackupCardContent in a full-width card with a surfaceContainerLow background, for
 * use as a lazy list item. It passes uiState and passwordState through unchanged.
 */
package ui.automation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

class RecipeLibraryItem(
    val uiState: AutomationUiState,
    val passwordState: MutableState<Boolean>,
) {
    @Composable
    operator fun LazyItemScope.invoke() = Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow
        ),
        content = {
            with(EncryptedBackupCardContent(uiState, passwordState)) {
                // with(...) puts the instance in scope, so its ColumnScope.invoke extension
                // resolves against the Card's ColumnScope receiver. A new instance is made on each
                // composition.
                invoke()
            }
        },
    )

}
