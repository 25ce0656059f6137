/*
 * Renders the profile card at one lazy-list index, styled by whether its id is in the selected
 * set, with clicks routed to the caller's selection handler. The card body is delegated to
 * ProfileCardContent, which gets the same selection callback for its checkbox plus the edit and
 * delete callbacks.
 */
package ui.hotspot

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.network2.HotspotUserProfile

class HostCardItem(
    private val hosts: List<HotspotUserProfile>,
    private val selectedKeys: Set<String>,
    private val onItemClick: (HotspotUserProfile) -> Unit,
    private val selectionMode: Boolean,
    private val onOpenDetails: (HotspotUserProfile) -> Unit,
    private val onDelete: (HotspotUserProfile) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    /** Function4's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3, p4)
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must fall inside hosts, since the lazy list passes positions from 0 to its
        // count minus one; an out-of-range index throws.
        val profile = hosts[index]
        // A profile with a null id is never shown as selected, whatever the set holds.
        val isSelected = profile.id != null && selectedKeys.contains(profile.id)
        val defaults = CardDefaults
        val cardElevation = defaults.cardElevation(defaultElevation = 1.dp)
        val cardShape = RoundedCornerShape(12.dp)
        // A plain click only acts while selection mode is on
        val modifier = Modifier.fillMaxWidth().combinedClickable(
            onLongClick = { onItemClick(profile) },
            onClick = { if (selectionMode) onItemClick(profile) },
        )
        val colorScheme = MaterialTheme.colorScheme
        // A selected card gets a translucent primary-container tint (alpha 0.72) so it stands out
        // against the plain surface color of the others.
        val containerColor = if (isSelected) {
            colorScheme.primaryContainer.copy(alpha = 0.72f)
        } else {
            colorScheme.surface
        }
        val cardColors = defaults.cardColors(containerColor = containerColor)
        // The border follows the same rule: a faint primary edge (alpha 0.35) when selected,
        // otherwise a faded outline variant (alpha 0.4), always 0.5 dp wide.
        val color = if (isSelected) {
            colorScheme.primary.copy(alpha = 0.35f)
        } else {
            colorScheme.outlineVariant.copy(alpha = 0.4f)
        }
        val border = BorderStroke(0.5.dp, color)
        // ProfileCardContent is built and invoked inside the card's content slot, and useCheckbox
        // mirrors selectionMode, so the checkbox appears only while selecting and toggling it
        // calls the same onItemClick as a click.
        Card(
            modifier = modifier,
            shape = cardShape,
            colors = cardColors,
            elevation = cardElevation,
            border = border,
            content = {
                ProfileCardContent(
                    useCheckbox = selectionMode,
                    checked = isSelected,
                    profile = profile,
                    onCheckedChange = onItemClick,
                    onEdit = onOpenDetails,
                    onDelete = onDelete,
                ).apply { invoke() }
            },
        )
    }
}
