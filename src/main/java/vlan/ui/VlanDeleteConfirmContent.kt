/*
 * Shows the body of a VLAN delete confirmation: a message naming the interface, a checkbox for
 * also cleaning up app-created services, and a note. The checkbox value lives in the caller's
 * checkedState, so the surrounding dialog can read it on confirm.
 */
package vlan.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

import app.network2.VlanInterface

@Composable
fun VlanDeleteConfirmContent(
    vlan: VlanInterface,
    checkedState: MutableState<Boolean>,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // A null name becomes an empty string, so the message still formats, just with no name
        // inserted.
        val vlanIdentifier = vlan.name ?: ""
        Text(text = stringResource(R.string.vlan_delete_confirm_message, vlanIdentifier))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { checkedState.value = !checkedState.value },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Checkbox(
                checked = checkedState.value,
                onCheckedChange = { checkedState.value = it }
            )
            Text(
                text = "تنظيف خدمات VLAN التي أنشأها التطبيق",
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // This fixed Arabic note says that only services matching this interface are removed and
        // that shared profiles are kept; it is not a string resource.
        Text(
            text = "يشمل DHCP وHotspot ومسبح العناوين وشبكة DHCP وقاعدة NAT المطابقة لهذه الواجهة فقط. البروفايلات المشتركة تبقى محفوظة.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
