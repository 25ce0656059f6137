package ui.ipbindings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import layout.ModifierFactory

/** Content of a single list item on the IP bindings screen. */
object IpBindingsItemLambda {
    /**
     * Builds a modifier from 16 and Modifier, and emits no item content.
     */
    @Composable
    fun LazyItemScope.invoke() = ModifierFactory.create(16, Modifier).let { }
}
