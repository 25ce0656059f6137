/*
 * Shows a fixed 72 dp empty spacer as one lazy-list item, through an invoke operator that runs
 * inside a LazyItemScope.
 */
package app.ui.usermanager2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object UserManagerItemLambda {
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(Modifier.height(72.dp))
    }
}
