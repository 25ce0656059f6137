/*
 * Lazy-list item content that only reserves 80dp of vertical space and draws nothing.
 */
package app.garlerex

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.RouterItemContent() {
    Spacer(Modifier.height(80.dp))
}
