/*
 * Draws one row of an interface list as a card, given the row's index into the list. It maps the
 * interface type to a localized label, derives a link-status string, and passes both to
 * InterfaceSummaryCard. Tapping calls onItemClick unless readOnly is set, and the row whose name
 * equals selectedName is highlighted.
 */
package app.dashboard

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.network2.TrafficInterface

class InterfaceListItem(
    private val interfaces: List<app.network2.TrafficInterface>,
    private val readOnly: Boolean,
    private val onItemClick: (TrafficInterface) -> Unit,
    private val selectedName: String?
) : @Composable (LazyItemScope, Int) -> Unit {
    /** Function4's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3, p4)
    /**
     * The scope argument is not read; only index is used.
     */
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // index must be within the bounds of interfaces, or the lookup throws.
        val item = interfaces[index]
        // The type is normalized before matching, so " Ether " becomes "ether" and maps to the
        // port label.
        val typeKey = item.type?.trim()?.lowercase()
        val typeLabel = when (typeKey) {
            "ethernet", "ether" -> androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.interface_type_port)
            "bridge" -> androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.interface_type_bridge)
            "wireless", "wlan" -> androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.interface_type_wifi)
            else -> null
        }
        // Unrecognized types show their raw text, so "vlan" stays "vlan"; a null type shows an
        // empty string.
        val displayType = typeLabel ?: item.type.orEmpty()
        // Order matters: a disabled interface reads as disabled even when running is true, and a
        // non-disabled interface with running null gets an empty string.
        val linkStatus = when {
            item.disabled == true -> androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.dashboard_iface_status_disabled)
            item.running == true -> androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.dashboard_iface_status_running)
            item.running == false -> androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.dashboard_iface_status_not_running)
            else -> ""
        }.trim()

        // When readOnly is set, the card still renders but ignores taps.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = !readOnly) { onItemClick(item) },
            colors = CardDefaults.cardColors(
                containerColor = if (item.name == selectedName) {
                    MaterialTheme.colorScheme.primaryContainer
                } else {
                    MaterialTheme.colorScheme.surfaceVariant
                }
            )
        ) {
            // Invoked with the Card's column scope.
            app.dashboard.InterfaceSummaryCard(
                item,
                displayType,
                linkStatus
            )(this)
        }
    }
}
