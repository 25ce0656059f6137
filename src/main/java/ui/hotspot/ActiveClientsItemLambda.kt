/*
 * Defines a lazy-list item whose only content is a 16 dp high Spacer, adding a vertical gap
 * wherever the item is placed.
 */
package ui.hotspot

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val ActiveClientsItemLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
}
