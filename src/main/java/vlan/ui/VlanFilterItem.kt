/*
 * Draws the header above a VLAN list: router-wide counts, an optional search field, three filter
 * dropdowns and a result count. All state belongs to the caller. Each dropdown writes its chosen
 * label into the caller's MutableState, and the search field edits searchText. This function reads
 * results only for its size and never filters it. The counts come from vlanState and the result
 * count from results, so the two can differ.
 */
package vlan.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.network2.VlanInterface

@Composable
internal fun LazyItemScope.VlanFilterItem(
    results: List<VlanInterface>,
    vlanState: State<VlanUiState>,
    searchVisible: MutableState<Boolean>,
    searchText: MutableState<String>,
    portNames: List<String>,
    statusFilter: MutableState<String>,
    portFilter: MutableState<String>,
    sortFilter: MutableState<String>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        val vlans = vlanState.value.vlans
        val total = vlans.size
        // Active means running and not disabled, while disabled counts every disabled VLAN
        // whatever its running flag. A VLAN that is neither appears only in the total: 5 VLANs
        // with 3 active and 1 disabled leave 1 uncounted.
        val active = vlans.count { it.running && !it.disabled }
        val disabled = vlans.count { it.disabled }
        Text(
            text = "واجهات VLAN على الراوتر: $total • تعمل $active • معطّلة $disabled",
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // The field animates in and out with searchVisible. Hiding it does not clear searchText,
        // which the caller owns.
        AnimatedVisibility(visible = searchVisible.value) {
            VlanSearchField(searchText)
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Each filter stores the displayed label itself, so code reading these states must
            // compare against these exact strings. weight(1f) gives the three dropdowns equal
            // widths.
            DropdownFilterRow("الحالة", statusFilter.value, listOf("الكل", "يعمل", "معطّل", "لا يعمل", "له تعليق", "حركة الآن"), onSelected = { statusFilter.value = it }, modifier = Modifier.weight(1f))
            // Port options list the router port names first, with the all option appended last.
            DropdownFilterRow("المنفذ", portFilter.value, portNames + listOf("الكل"), onSelected = { portFilter.value = it }, modifier = Modifier.weight(1f))
            DropdownFilterRow("الترتيب", sortFilter.value, listOf("الرقم", "الاسم", "الأعلى حركة"), onSelected = { sortFilter.value = it }, modifier = Modifier.weight(1f))
        }
        // This count covers only the results passed in, not the router total shown above.
        Text(
            text = "${results.size} نتيجة • حركة حيّة، والإجمالي منذ آخر تصفير",
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
