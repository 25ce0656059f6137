/*
 * Supplies an empty 72 dp Spacer as a lazy-list item, reserving vertical space without drawing
 * anything.
 */
package ui.broadband

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object PlaceholderItemContent {
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(Modifier.height(72.dp))
    }
}
