/*
 * Emits a fixed 72dp blank spacer as one lazy list item, adding empty vertical room wherever the
 * list places it.
 */
package ui.hotspot

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.HotspotScreenItem() {

    Spacer(
        Modifier.height(72.dp)
    )
}
