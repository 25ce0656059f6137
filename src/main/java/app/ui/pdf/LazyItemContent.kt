/*
 * Adds a fixed 12 dp vertical gap; as a LazyItemScope extension it can only be called within a
 * lazy list item.
 */
package app.ui.pdf

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.LazyItemContent() {
    Spacer(modifier = Modifier.height(12.dp))
}
