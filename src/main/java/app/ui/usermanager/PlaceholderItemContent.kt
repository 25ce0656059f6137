/*
 * Inserts a fixed 16 dp empty gap as a lazy list item; the LazyItemScope receiver means it can
 * only be invoked inside a lazy list.
 */
package app.ui.usermanager

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object PlaceholderItemContent {
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(Modifier.height(16.dp))
    }
}
