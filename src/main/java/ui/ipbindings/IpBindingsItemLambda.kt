package ui.ipbindings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Content of a single list item on the IP bindings screen. */
object IpBindingsItemLambda {
    /**
     * A 16 dp spacer, and no other item content.
     */
    @Composable
    fun LazyItemScope.invoke() = Spacer(Modifier.height(16.dp))
}
