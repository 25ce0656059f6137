/*
 * Emits a fixed 8 dp vertical spacer as one lazy list item, invoked as an operator on
 * LazyItemScope.
 */
package app.ui.subscribers

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private object ItemSpacerContent {
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(Modifier.height(8.dp))
    }
}
