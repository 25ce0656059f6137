/*
 * Builds the scrollable body of the dialog for adding one VLAN. Every input is controlled: it
 * shows a value read from VlanUiState and passes each edit to the matching VlanViewModel callback,
 * so text only appears once the view model writes it back into the state. The address and settings
 * sections show only while addEnableIp is set, and the hotspot profile section only while
 * addEnableHotspot is set. Any addError is shown at the end.
 */
package vlan.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

/**
 * The dialog's title and confirm buttons are not built here; this composable only supplies the
 * body that reads and edits the add-VLAN fields.
 */
@Composable
fun AddSingleVlanDialogContent(
    state: VlanUiState,
    actions: VlanViewModel,
) {
    // The vertical scroll keeps the lower sections reachable when the optional blocks expand
    // beyond the dialog's height.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            "أدخل رقم VLAN واسمها، ثم اختر المنفذ الذي يحملها. العنوان والخدمات اختيارية.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )

        Text("بيانات الواجهة", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge)
        Text(
            "رقم VLAN يميز الشبكة على المنفذ؛ الاسم يساعدك على معرفتها في القوائم.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )

        // The name field shows state.addName, so typing has no visible effect unless
        // onAddNameChange updates that state.
        OutlinedTextField(
            state.addName,
            { actions.onAddNameChange(it) },
            Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.vlan_name)) },
            singleLine = true,
        )
        // The VLAN ID uses the default keyboard and is passed on as raw text, so any number
        // parsing or range checks happen outside this composable.
        OutlinedTextField(
            state.addVlanId,
            { actions.onAddVlanIdChange(it) },
            Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.vlan_id)) },
            singleLine = true,
        )
        // The choices come from state.interfaces, and the selected value is sent to
        // onAddInterfaceChange.
        interfaceDropdown(
            value = state.addInterface,
            interfaces = state.interfaces,
            onSelect = { actions.onAddInterfaceChange(it) },
        )
        Text(
            "المنفذ الأب هو المنفذ الواصل للشبكة التي ستحمل هذا الرقم.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )

        OutlinedTextField(
            state.addComment,
            { actions.onAddCommentChange(it) },
            Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.vlan_comment)) },
            singleLine = true,
        )

        // Both children get weight 1f, so the MTU field and the toggle column split the row
        // equally; top alignment lines the first toggle up with the field.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = androidx.compose.ui.Alignment.Top,
        ) {
            // The number keyboard is only a hint, so the MTU still arrives as an unfiltered
            // string.
            OutlinedTextField(
                state.addMtu,
                { actions.onAddMtuChange(it) },
                Modifier.weight(1f),
                label = { Text(stringResource(R.string.vlan_mtu)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )
            Column(modifier = Modifier.weight(1f)) {
                // These two labels are literal strings rather than string resources.
                toggleRow("Service tag", state.addServiceTag) { actions.onAddServiceTagChange(it) }
                toggleRow("إنشاء معطّل", state.addDisabled) { actions.onAddDisabledChange(it) }
            }
        }

        HorizontalDivider()
        Text(stringResource(R.string.vlan_options), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelMedium)
        Text(
            "فعّل عنوان IP للخدمات التي تحتاج شبكة مستقلة. DHCP يوزع العناوين وHotspot يدير الدخول.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )

        toggleRow(stringResource(R.string.vlan_ip_address), state.addEnableIp) { actions.onAddEnableIpChange(it) }
        // The address fields and the settings block below share the addEnableIp flag, so switching
        // the IP toggle off hides both.
        AnimatedVisibility(visible = state.addEnableIp) {
            AddIpAddressFieldContent(
                formState = state,
                viewModel = actions,
            )
        }
        AnimatedVisibility(visible = state.addEnableIp) {
            AddSingleVlanSettingsContent(state, actions)
        }
        // This section depends only on addEnableHotspot, not on addEnableIp, so it stays visible
        // while that flag remains set.
        AnimatedVisibility(visible = state.addEnableHotspot) {
            VlanAddProfileContent(state, actions)
        }

        // The error line is drawn only when addError is non-null.
        state.addError?.let {
            Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.labelSmall)
        }
    }
}
