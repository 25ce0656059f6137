/*
 * Supplies a fixed 16dp vertical gap for a lazy list; as an extension on LazyItemScope, Content
 * can only be called from an item block.
 */
package app.ui.bridge

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object LazyItemLambda {
    // Spacing item in the hosts list
    @Composable
    fun LazyItemScope.Content() {
        Spacer(Modifier.height(16.dp))
    }
}
