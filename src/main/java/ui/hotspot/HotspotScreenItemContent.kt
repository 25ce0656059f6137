package ui.hotspot

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Empty space at the end of the hotspot list
internal val HotspotListBottomSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(72.dp))
}
