/*
 * Runs one of eleven composable bodies, chosen by index, from one shared set of slots: flag, first
 * and second. Each body casts first and second to the types it needs. A value of the wrong type
 * throws at that cast, so callers must match each index with the right payload. Indexes 0 through
 * 10 have their own branches. Any other value, including a negative one, falls to the
 * validation-text branch. The two secondary constructors only reorder arguments into the same
 * slots.
 */
package app.ui.roguedhcp

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dashboard.BlockEntry
import app.dashboard.LabelTextContent
import app.icons.AppIcons
import app.network2.PhoneReport
import app.network2.RogueBlockEntry
import app.settings.CacheState
import app.settings.SettingsDialogLabels
import app.settings.SettingsViewModel
import ui.accesspoints.ActionItem
import ui.accesspoints.ApManagementLambdas
import ui.accesspoints.ManagementState
import app.ui.common.AppTopLoadingBar
import app.ui.common.ProfileFilterCount
import app.ui.common.SharedUiComponents
import app.ui.files.FilesComposables
import app.ui.files.FilesViewModel
import app.ui.files.PathActions
import ui.hotspot.BindingForm
import ui.hotspot.ProfileForm
import ui.hotspot.ProfileSaveButtonContent
import ui.hotspot.SaveButtonContent
import ui.upgrade.ActionLambda
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavController
import com.galnemex.mikrotik.R

/**
 * Several composable content bodies merged into one class; [index] picks the body that runs.
 */
class ScreenContentLambda(val flag: Boolean, val first: Any?, val second: Any?, val index: Int) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    /**
     * Same slots as the primary constructor, with first and flag taken in swapped order.
     */
    constructor(first: Any?, flag: Boolean, second: Any?, index: Int) : this(flag, first, second, index)

    /**
     * Puts the state in first and the callback in second, which is the layout branches 2 and 7
     * cast back out.
     */
    constructor(state: MutableState<*>, callback: Function<*>, flag: Boolean, index: Int) : this(flag, state, callback, index)

    @Composable
    override operator fun invoke() {
        when (this.index) {
            0 -> {
                // The cast to List is unchecked, so an element of the wrong type fails only where
                // that element is used.
                val list = this.first as List<RogueBlockEntry>
                if (list.isEmpty()) {
                    SharedUiComponents.emptyStateCard(
                        AppIcons.checkIcon(),
                        stringResource(R.string.rogue_dhcp_37),
                        stringResource(R.string.rogue_dhcp_38),
                    )
                } else {
                    // Reached only with a non-empty list, so the loading bar never appears above
                    // the empty-state card.
                    AppTopLoadingBar(this.flag)
                    // Built again on every recomposition, so duplicates are filtered afresh from
                    // the current list each time.
                    val set = LinkedHashSet<String>()
                    val chooser = this.second as (String) -> Unit
                    for (entry in list) {
                        // The key prefers macAddress, then ipRange, then id. Example: two entries
                        // with MAC AA and ids 1 and 2 share key AA, so only id 1 gets a row.
                        val key = entry.macAddress ?: (entry.ipRange ?: entry.id)
                        if (!set.contains(key)) {
                            set.add(key)
                            // Each row gets the whole list and the chooser, not only its own
                            // entry.
                            BlockEntryRow(entry, entry.id, list, chooser)
                            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f))
                        }
                    }
                }
            }
            1 -> {
                val viewModel = this.first as FilesViewModel
                val sink = this.second as NavController
                if (this.flag) {
                    // Keyed on viewModel and sink, so recompositions reuse one click handler until
                    // either of them changes.
                    val action = remember(viewModel, sink) { PathActions(viewModel, sink, 1) }
                    IconButton(onClick = action, content = { FilesComposables.filesItemLambda.invoke(currentComposer, 0) })
                }
            }
            2 -> {
                val action = this.second as () -> Unit
                val state = this.first as MutableState<Any?>
                // The handler is rebuilt only when state or action changes; the button content
                // still follows flag on every composition.
                val onClick = remember(state, action) { BlockEntry(action, state, 9) as () -> Unit }
                Button(onClick = onClick, content = firewall.SaveButtonContent(this.flag))
            }
            3 -> {
                val settings = this.first as SettingsViewModel
                if (this.flag) {
                    // The bound reference is remembered per settings instance. The button exists
                    // only while flag is true, and it is disabled while the CacheState held in
                    // second reports isClearing.
                    val onClick = remember(settings) { settings::clearCache }
                    Button(
                        onClick = onClick,
                        enabled = !((this.second as State<*>).value as CacheState).isClearing,
                        content = SettingsDialogLabels.clearCacheButtonContent
                    )
                }
            }
            4 -> {
                // The button is enabled only when flag is false and macAddress is not blank.
                // Example: flag false with macAddress set to spaces keeps it disabled.
                val form = this.second as BindingForm
                Button(
                    onClick = this.first as () -> Unit,
                    enabled = !this.flag && !form.macAddress.isBlank(),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
                    content = SaveButtonContent(this.flag, form),
                )
            }
            5 -> {
                // Enabled only while flag is false; the content lambda reads flag and second at
                // the time it is drawn.
                Button(
                    onClick = this.first as () -> Unit,
                    enabled = !this.flag,
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
                    content = { ProfileSaveButtonContent(flag, second as ProfileForm) },
                )
            }
            6 -> {
                // When flag is true, the second item shows the wifi-off icon with the disable-scan
                // label; when false, the wifi icon with the enable-scan label.
                val iconOff: ImageVector = if (this.flag) AppIcons.wifiOff() else AppIcons.wifi
                ActionItem(
                    AppIcons.placeholderIcon(),
                    stringResource(R.string.ap_v2_action_external),
                    this.first as () -> Unit,
                )
                ActionItem(
                    iconOff,
                    if (this.flag) stringResource(R.string.ap_v2_action_disable_scan) else stringResource(R.string.ap_v2_action_enable_scan),
                    this.second as () -> Unit,
                )
            }
            7 -> {
                val chooser = this.second as (Any?) -> Unit
                val state = this.first as MutableState<Any?>
                // Flag is part of the key because the ActionLambda captures flag's value. Without
                // it, a changed flag would keep the stale handler.
                val onClick = remember(state, chooser, this.flag) { ActionLambda(chooser, this.flag, state, 1) as () -> Unit }
                TextButton(onClick = onClick, content = ApManagementLambdas.confirmButtonContent)
            }
            8 -> {
                // Both the binding and the return message are formatted with the IP address first
                // and the name second.
                val labelId = if (this.flag) R.string.ap_assist_binding_confirm else R.string.ap_assist_return_confirm
                val ipAddress = (this.first as ManagementState).device.ipAddress
                val str = this.second as PhoneReport?
                var name = str?.name
                // A null report or a null name both become an empty string, so the format never
                // receives null.
                if (name == null) {
                    name = ""
                }
                Text(text = stringResource(labelId, ipAddress, name))
            }
            9 -> {
                val onClick = this.first as () -> Unit
                val label = LabelTextContent(this.second as String, 8)
                // The enabled state follows flag directly; the label comes from second as a
                // String.
                Button(onClick = onClick, enabled = this.flag, content = label)
            }
            10 -> {
                // Example: first "Users" with flag true and count 3 gives "Users (3)". With flag
                // false, it gives "Users (…)" and second is never read.
                val text = (this.first as String) +
                    " (" +
                    (if (this.flag) ((this.second as ProfileFilterCount).count).toString() else "…") +
                    ")"
                Text(text = text, maxLines = 1)
            }
            else -> {
                // Stays empty when flag is false and second is null.
                var s = ""
                if (this.flag) {
                    // With flag true, a blank first selects the required-field message and any
                    // other text selects the invalid-field message.
                    val id = if ((this.first as String).isBlank()) R.string.device_field_required else R.string.device_field_invalid
                    s = stringResource(id)
                } else {
                    val str2 = this.second as String?
                    if (str2 != null) s = str2
                }
                Text(text = s)
            }
        }
    }
}
