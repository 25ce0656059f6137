package app.ui.usermanager

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class UserManagerItemLambda2 {

    @Composable
    operator fun LazyItemScope.invoke() {
        // Adds 72 units of empty space as a list item.
        app.ui.about.ModifierFactory.spacer(72, Modifier)
    }
}
