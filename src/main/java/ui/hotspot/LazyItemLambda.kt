/*
 * Supplies one trailing lazy-list item, a blank 72 dp spacer, so the last row can scroll that far
 * above the list's bottom.
 */
package ui.hotspot

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object LazyItemLambda {
    // Empty space at the end of the list.
    @Composable
    public operator fun invoke(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(72.dp))
    }
}
