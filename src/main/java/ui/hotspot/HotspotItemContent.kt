/*
 * Emits a fixed 72 dp empty Spacer as a lazy-list item. The LazyItemScope argument is accepted but
 * never read.
 */
package ui.hotspot

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object HotspotItemContent {
    // Bottom spacing item of the hotspot list
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Spacer(Modifier.height(72.dp))
    }
}
