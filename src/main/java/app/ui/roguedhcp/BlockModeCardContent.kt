/*
 * Shows three block-mode choices stacked 10dp apart. Each choice pairs one ListItemData constant
 * with a title and description string resource and a color from the current theme. The same
 * selectedMode and onSelect are passed to every option, so all three see one shared selection and
 * report a choice through one callback.
 */
package app.ui.roguedhcp

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

/**
 * Both constructor values are read on every invocation, so a new selectedMode takes effect only
 * when a new instance is composed.
 */
class BlockModeCardContent(val selectedMode: ListItemData, val onSelect: (ListItemData) -> Unit) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    @Composable
    override operator fun invoke() {
        // Read once and then shared: error goes to MAC_AND_IP, secondary to MAC_ONLY and primary
        // to IP_RANGE_ONLY.
        val colorScheme = MaterialTheme.colorScheme
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            BlockModeOption(
                ListItemData.MAC_AND_IP, this@BlockModeCardContent.selectedMode,
                stringResource(R.string.rogue_dhcp_18),
                stringResource(R.string.rogue_dhcp_19),
                colorScheme.error,
                this@BlockModeCardContent.onSelect,
            )
            BlockModeOption(
                ListItemData.MAC_ONLY, this@BlockModeCardContent.selectedMode,
                stringResource(R.string.rogue_dhcp_20),
                stringResource(R.string.rogue_dhcp_21),
                colorScheme.secondary,
                this@BlockModeCardContent.onSelect,
            )
            BlockModeOption(
                ListItemData.IP_RANGE_ONLY, this@BlockModeCardContent.selectedMode,
                stringResource(R.string.rogue_dhcp_22),
                stringResource(R.string.rogue_dhcp_23),
                colorScheme.primary,
                this@BlockModeCardContent.onSelect,
            )
        }
    }
}
