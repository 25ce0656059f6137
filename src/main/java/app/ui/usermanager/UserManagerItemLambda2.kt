/*
 * Supplies a fixed 72 dp blank spacer for use as a lazy list item.
 */
package app.ui.usermanager

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp

internal class UserManagerItemLambda2 {

    /**
     * As a LazyItemScope extension, it is callable only inside a lazy list item block.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        androidx.compose.foundation.layout.Spacer(Modifier.height(72.dp))
    }
}
