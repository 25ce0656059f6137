/*
 * Shows a full-width card, titled "Filter", as a list row. The card expands and fades in while the
 * shared visibility flag is true, and shrinks and fades out when the flag turns false.
 */
package app.ui.bridge

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.AnimatedFilterPanel(
    visible: MutableState<Boolean>,
    viewModel: BridgeHostsViewModel,
    uiState: State<UiState>
) {
    // The enter and exit animations match the ones AnimatedSearchField uses, so the search and
    // filter rows open and close the same way.
    AnimatedVisibility(
        visible = visible.value,
        enter   = expandVertically() + fadeIn(),
        exit    = shrinkVertically() + fadeOut()
    ) {
        // The card spans the row inside 12dp side margins and 8dp top and bottom margins, with
        // 14dp rounded corners and the theme's surfaceContainerHigh fill.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            shape  = RoundedCornerShape(14.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerHigh)
        ) {
            // The 16dp inner padding keeps the title away from the card's edges.
            Column(modifier = Modifier.padding(16.dp)) {
                Text("Filter", style = MaterialTheme.typography.titleMedium)
            }
        }
    }
}
