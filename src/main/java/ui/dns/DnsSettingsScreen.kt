/*
 * Renders the DNS settings screen from DnsSettingsViewModel's uiStateFlow as one scrolling column:
 * current DNS values, provider presets grouped by category, an apply result area, and apply and
 * refresh buttons. Tapping a preset card calls vm.setPreset. In this file, vm.applySelectedPreset
 * is called only from the confirm button of the dialog that the apply button opens. The apply
 * button's enabled state is recomputed on every recomposition from the selected preset and the
 * loaded config. Preset cards and the apply button are disabled while state.applying is true.
 */
package ui.dns

import app.mikrotik.operation.DeviceItem
import app.theme.AppShapes
import app.theme.LocalExtColors
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import ui.accesspoints.DnsRules
import app.network2.DnsProviderPreset
import app.ui.common.AppCard
import app.ui.common.SharedUiComponents

/**
 * Entry composable for the screen; onBack is wired straight to the back button, and all other
 * actions go through vm.
 */
@Composable
fun dnsSettingsScreen(
    vm: DnsSettingsViewModel, padding: PaddingValues, onBack: () -> Unit,
) {
    // The State object is kept as well as its value so it can be handed to the content helpers
    // below, which read the state themselves.
    val stateHolder = vm.uiStateFlow.collectAsState()
    val state by stateHolder
    val ext = LocalExtColors.current
    // Local UI flag only; it is reset when the screen leaves composition, so an open dialog does
    // not survive that.
    var showConfirm by remember { mutableStateOf(false) }
    // Resolves the selected id to a preset; it is null when no preset has that id or the list is
    // empty, which disables apply and hides the dialog.
    val selectedPreset = state.presets.firstOrNull { it.presetId == state.selectedPresetId }

    Column(
        modifier = Modifier.fillMaxSize().padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // Top bar: back + title
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Only the horizontal content padding is removed, leaving the default vertical
            // padding.
            TextButton(onClick = onBack, contentPadding = PaddingValues(horizontal = 0.dp)) {
                with(BackButtonContent) { Content() }
            }
            Text(
                stringResource(R.string.dns_screen_title),
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold,
            )
        }

        Surface(
            shape = AppShapes.small,
            color = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.52f),
        ) {
            DnsHeroHeader.Content()
        }

        // A. Current DNS
        Text(
            stringResource(R.string.dns_current_title),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
        )
        AppCard { DnsServersContent(vm, stateHolder).invoke(this) }

        // B. Provider Presets
        Text(
            stringResource(R.string.dns_presets_title),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
        )
        Text(
            stringResource(R.string.dns_presets_hint),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )

        // Group by category
        val grouped = state.presets.groupBy { it.categoryRes }
        // groupBy keeps categories in the order they first appear in state.presets, and presets
        // keep their list order inside each group.
        grouped.forEach { (categoryRes, presets) ->
            Text(
                stringResource(categoryRes),
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
            )
            // The card's selected flag means the loaded config already matches this preset, while
            // active means it is the user's current choice; a preset can be one without the other.
            presets.forEach { preset ->
                val matches = state.config?.matchesPreset(preset) == true
                val isSelected = state.selectedPresetId == preset.presetId
                // The click lambda is remembered per vm and preset so it is not recreated on each
                // recomposition, and clicks are ignored while an apply is running.
                DnsPresetCard(
                    preset = preset,
                    selected = matches,
                    active = isSelected,
                    enabled = !state.applying,
                    onClick = remember(vm, preset) { { vm.setPreset(preset) } },
                )
            }
        }

        AppCard(highlighted = true) {
            DnsNoteContent(stateHolder).invoke(this)
        }

        // Result
        state.result?.let { r ->
            val (text, color) = when (r) {
                // Only CONFIRMED is shown in the success color; FAILED, UNKNOWN and any other
                // value, which falls back to the submitted text, all use the error color.
                DeviceItem.CONFIRMED -> R.string.dns_apply_confirmed to ext.success
                DeviceItem.FAILED -> R.string.dns_apply_failed to MaterialTheme.colorScheme.error
                DeviceItem.UNKNOWN -> R.string.dns_apply_unknown to MaterialTheme.colorScheme.error
                else -> R.string.dns_apply_submitted to MaterialTheme.colorScheme.error
            }
            Text(
                stringResource(text),
                color = color,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.SemiBold,
            )
            // The partial-update note and the error text are nested inside the result block, so
            // neither shows before a result exists.
            if (state.partialUpdate) Text(
                stringResource(R.string.dns_apply_partial),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
            state.error?.let {
                // The raw error is passed through SharedUiComponents.friendlyError before display.
                Text(
                    SharedUiComponents.friendlyError(it),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }

        // Apply button: enabled unless the selected preset is already applied everywhere
        val canApply = ((selectedPreset != null) && (state.config?.clientDnsReadable == true) && !state.applying && (!(state.config?.matchesPreset(
            selectedPreset
        ) == true) || ((state.config?.dhcpNetworks
            ?.any { DnsRules.normalize(it.dnsServers) != DnsRules.normalize(selectedPreset.servers) }
            ?: false) || (state.config?.pppProfiles
            ?.any { DnsRules.normalize(it.dnsServers) != DnsRules.normalize(selectedPreset.servers.drop(1)) }
            ?: false))))
        // canApply needs a selected preset, a readable client DNS config and no apply in progress.
        // It also needs some remaining mismatch: either the config does not match the preset, or
        // any DHCP network's normalized servers differ from the preset's servers, or any PPP
        // profile's servers differ from the preset's servers minus the first entry. For example,
        // with preset servers [a, b], each DHCP network must hold [a, b] and each PPP profile [b]
        // before the button disables. Clicking only opens the confirmation dialog.
        Button(
            onClick = remember { { showConfirm = true } },
            modifier = Modifier.fillMaxWidth().heightIn(min = 52.dp),
            enabled = canApply,
        ) {
            ApplyButtonContent(stateHolder).invoke(this)
        }

        // Refresh button
        OutlinedButton(
            onClick = remember(vm) { vm::load },
            modifier = Modifier.fillMaxWidth(),
            enabled = !state.loading && !state.applying,
        ) {
            // The refresh button calls vm.load through a remembered method reference and is
            // disabled while loading or applying.
            with(RefreshButtonContent) { Content() }
        }
        // Trailing space so the last button is not flush with the bottom of the scroll area.
        Spacer(Modifier.size(26.dp))
    }

    // Confirmation dialog
    if (showConfirm && selectedPreset != null) {
        // The message is the preset name followed by its servers joined with ", "; a preset with
        // no servers shows the automatic-value text instead. Confirm closes the dialog before
        // calling applySelectedPreset.
        AlertDialog(
            onDismissRequest = remember { { showConfirm = false } },
            title = { Text(stringResource(R.string.dns_apply_button)) },
            text = { Text(stringResource(selectedPreset.nameRes) + ": " + selectedPreset.servers.joinToString().ifBlank { stringResource(R.string.dns_automatic_value) }) },
            confirmButton = {
                TextButton(onClick = { showConfirm = false; vm.applySelectedPreset() }) { Text(stringResource(R.string.dns_apply_button)) }
            },
            dismissButton = {
                TextButton(onClick = { showConfirm = false }) { Text(stringResource(R.string.dialog_cancel)) }
            },
        )
    }
}

/**
 * Outer frame of one preset row. An active card gets a tinted background. The border is 1.5dp when
 * selected or active, but uses the primary color only when selected.
 */
@Composable
private fun DnsPresetCard(
    preset: DnsProviderPreset,
    selected: Boolean,
    active: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick),
        shape = AppShapes.small,
        color = if (active) MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.3f) else MaterialTheme.colorScheme.surface,
        border = BorderStroke(
            if (selected || active) 1.5.dp else 1.dp, if (selected) MaterialTheme.colorScheme.primary
            else MaterialTheme.colorScheme.outlineVariant
        ),
    ) {
        // The inner content comes from the two-argument DnsPresetCard, which receives only
        // selected and the preset, not active.
        DnsPresetCard(selected, preset).Content()
    }
}

/**
 * Label-over-value pair with a 3dp gap; the label is muted and the value is medium weight.
 */
@Composable
internal fun dnsValueRow(label: String, value: String) {
    Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
        Text(
            label,
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Text(
            value,
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.Medium,
        )
    }
}
