/*
 * Builds each row of a lazy list from a shared item list and chooses the row kind by mode. Mode 0
 * renders hotspot client cards, and any other mode renders filter chips. Both kinds pass the same
 * selectedName and refreshState to ActionCallback with their own mode numbers, so row clicks feed
 * back into state that the list owner also reads.
 */
package app.dashboard

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import app.network2.HotspotActiveClient
import ui.about.FilterOption

class DashboardListItems(
    private val items: List<Any?>,
    private val selectedName: MutableState<String>,
    private val refreshState: MutableState<Boolean>,
    private val mode: Int,
) : @Composable (LazyItemScope, Int) -> Unit {
    /** Function4's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3, p4)

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        when (mode) {
            0 -> {
                // The index comes from the lazy list and must lie within items. The element must
                // also match the mode's type, or the cast throws.
                val client = items[index] as HotspotActiveClient
                Card(
                    modifier = Modifier.fillMaxWidth().combinedClickable(
                        onLongClick = ActionCallback(client, selectedName, refreshState, 0) as () -> Unit,
                        onClick = EmptyAction.INSTANCE as () -> Unit,
                    ),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
                    content = HotspotClientsCardContent(client),
                )
            }
            else -> {
                val option = items[index] as FilterOption
                // This is recomputed on each recomposition from selectedName, so a chip is
                // highlighted only while its name equals that value. Options that share a name are
                // highlighted together.
                val selected = (selectedName.value == option.name)
                FilterChip(
                    selected = selected,
                    onClick = ActionCallback(option, selectedName, refreshState, 3) as () -> Unit,
                    label = ChipLabelLambda(option, 28),
                )
            }
        }
    }
}
