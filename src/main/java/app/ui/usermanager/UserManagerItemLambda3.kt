/*
 * Emits one empty Spacer, 72 dp tall, as a lazy-list item, adding fixed blank space wherever the
 * list places it.
 */
package app.ui.usermanager

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.UserManagerItemLambda3() {
    Spacer(modifier = Modifier.height(72.dp))
}
