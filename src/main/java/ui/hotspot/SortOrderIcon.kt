/*
 * Draws the hosts sort-direction icon as a composable function object. It shows the ascending or
 * descending vector according to state.sortAscending and makes the icon clickable. The click
 * handler wraps onClick in a RunAction that is cached in the slot table and rebuilt only when
 * onClick changes.
 */
package ui.hotspot

import androidx.compose.foundation.clickable
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import dashboard.RunAction
import app.icons.AppIcons
import modifiers.ModifierFactory

public class SortOrderIcon(
    private val state: HostsUiState,
    private val onClick: () -> Unit,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    public override fun invoke(composer: Composer, changed: Int) {
        // Skips when the low two bits equal 2 and the composer allows it. For example, changed = 2
        // can skip, while 3 or 0 recomposes.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(914189298, changed, -1, "com.galnemex.mikrotik.ui.hotspot.HostsSortBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HotspotHostsScreen.kt:696)")
        }
        val icon: ImageVector = if (state.sortAscending) AppIcons.ascendingIcon() else AppIcons.descendingIcon()
        // Opens the replace group that is closed after the remembered click action
        val modifier = ModifierFactory.startGroupModifier(14, Modifier, composer, -1252825532)
        // Only onClick is compared, because the cached action captures nothing else.
        val invalid = composer.changed(onClick)
        var clickAction = composer.rememberedValue()
        if (invalid || clickAction === Composer.Empty) {
            clickAction = RunAction(17, onClick)
            composer.updateRememberedValue(clickAction)
        }
        // Closes the group opened together with the modifier, so the remember above keeps a fixed
        // slot position.
        composer.endReplaceGroup()
        // The null content description leaves the icon without a spoken label for accessibility
        // services.
        Icon(icon, null, modifier.clickable(onClick = clickAction as () -> Unit), 0L, composer, 48, 8)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
