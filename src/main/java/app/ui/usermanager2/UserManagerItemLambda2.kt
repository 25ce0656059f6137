package app.ui.usermanager2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * List item that only adds 72dp of vertical space.
 */
@Composable
fun LazyItemScope.UserManagerItem() {
    // Fixed 72dp height, so the last card can scroll clear of anything overlaid at the bottom of
    // the list.
    Spacer(modifier = Modifier.height(72.dp))
}
