/*
 * Renders one small piece of screen UI, such as a label, an icon, a badged box or a text-scale
 * override, chosen by the integer kind and fed from a single State. Each branch casts state.value
 * to the type that branch expects, so the caller must pair each kind with a matching state, or
 * composition throws ClassCastException. Because state.value is read inside content, a change to
 * the State makes the content recompose. The two-argument invoke goes through ComposableBridge,
 * while the no-argument invoke runs the stored content lambda.
 */
package firewall

import app.compose.helpers.ComposableBridge

import app.compose.helpers.asSlot

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp

import app.icons.AppIcons


import app.reports.ScreenSectionLambda

import app.theme.LocalExtColors

import app.ui.cardmanagement.CardManagementUiState

import app.ui.compose.MainActivityComposables

import app.ui.customers.CustomerUiState
import app.ui.customers.DeviceMode

import ui.hotspot.UiState as HotspotUiState

import app.ui.composables.UiState as IpScanUiState

import app.ui.logs.LogUiState

import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.db.CustomerProfile

import ui.cardgenerator.EditorState

import ui.ipbindings.BindingSort
import ui.ipbindings.IpBindingsUiState

import ui.networktree.ComposeLambdaCache

import vlan.ui.VlanUiState

// Composable content for several screens, chosen by kind
class ScreenContentLambda2(private val kind: Int, private val state: State<*>) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    // The Compose compiler lowers this lambda to a (Composer, Int) function
    private val content: @Composable () -> Unit = {
        when (kind) {
            // Kind 10 formats the sync confirmation with the router label from the card management
            // state.
            10 -> Text(stringResource(R.string.card_history_sync_confirm, (state.value as CardManagementUiState).routerLabel))
            11 -> {
                // The nullable cast lets null through, but the !! on the next line then throws
                // NullPointerException, so kind 11 needs a non-null profile.
                val profile = state.value as CustomerProfile?
                Text(stringResource(R.string.device_customer_mac_login_explanation, profile!!.hotspotServer))
            }
            // Kinds 12 and 13 branch on the same kindFilter: DEVICES picks the device wording here
            // and the devices icon below, and every other mode picks the customer versions.
            12 -> Text(stringResource(
                if ((state.value as CustomerUiState).kindFilter == DeviceMode.DEVICES)
                    R.string.device_customer_add else R.string.accounting_add_customer
            ))
            13 -> Icon(
                if ((state.value as CustomerUiState).kindFilter == DeviceMode.DEVICES)
                    AppIcons.devicesIcon() else AppIcons.customerIcon(),
                contentDescription = null
            )
            // Kinds 0 and 1 and the else branch share one title resource and differ only in which
            // selection they count; for example, three selected rule ids format the title with 3.
            0 -> Text(stringResource(R.string.bulk_delete_confirm_title, (state.value as FirewallUiState).selectedRuleIds.size))
            1 -> Text(stringResource(R.string.bulk_delete_confirm_title, (state.value as HotspotUiState).selectedUserIds.size))
            // For kind 2 the state holds a Number that multiplies the current font scale: a base
            // fontScale of 1.2 and a value of 1.5 give 1.8, while density stays unchanged.
            2 -> {
                val base = LocalDensity.current
                // Only the children from mainActivityLambda1 see the overridden density.
                CompositionLocalProvider(
                    LocalDensity provides Density(base.density, (state.value as Number).toFloat() * base.fontScale),
                    content = MainActivityComposables.mainActivityLambda1 as @Composable () -> Unit
                )
            }
            // The when is exhaustive over BindingSort, so a new sort value will not compile
            // until it gets a label here.
            3 -> Text(when ((state.value as IpBindingsUiState).sort) {
                BindingSort.IpAsc -> stringResource(R.string.ip_bindings_sort_asc)
                BindingSort.IpDesc -> stringResource(R.string.ip_bindings_sort_desc)
                BindingSort.HostAsc -> stringResource(R.string.ip_bindings_sort_mac_short)
                BindingSort.HostDesc -> stringResource(R.string.ip_bindings_sort_server)
                BindingSort.ServerAsc -> stringResource(R.string.ip_bindings_sort_type)
            }, fontSize = 11.sp)
            // The total count from the scan state is the format argument of the title.
            4 -> Text(stringResource(R.string.ipscan_title_with_count, (state.value as IpScanUiState).totalCount))
            // The tint uses the accent color while useArabic is true, and onSurfaceVariant
            // otherwise.
            5 -> Icon(AppIcons.logToggleIcon(), contentDescription = null,
                tint = if ((state.value as LogUiState).useArabic) LocalExtColors.current.accentPrimary30 else MaterialTheme.colorScheme.onSurfaceVariant
            )
            // The compare icon is tinted primary while compareMode is on, and onSurface otherwise.
            6 -> Icon(
                AppIcons.compareIcon(),
                contentDescription = stringResource(R.string.garlerex_compare),
                tint = if ((state.value as app.garlerex.UiState).compareMode) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
            )
            // The bulk result summary is shown exactly as stored, with no resource lookup.
            7 -> Text((state.value as VlanUiState).bulkResultSummary)
            // The badge comes from ScreenSectionLambda with kind 8 and the same State, so the
            // badge and this box update from one source; the box content is the cached search
            // icon.
            8 -> {
                @Suppress("UNCHECKED_CAST")
                BadgedBox(
                    badge = ScreenSectionLambda(8, state).asSlot<@Composable BoxScope.() -> Unit>(),
                    content = ComposeLambdaCache.searchIcon.asSlot<@Composable BoxScope.() -> Unit>()
                )
            }
            // A dirty editor shows the save icon in primary; a clean one shows it in
            // onSurfaceVariant at 45% alpha.
            9 -> Icon(
                AppIcons.saveIcon(),
                contentDescription = stringResource(R.string.action_save),
                tint = if ((state.value as EditorState).isDirty)
                    MaterialTheme.colorScheme.primary
                else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.45f)
            )
            else -> Text(stringResource(R.string.bulk_delete_confirm_title, (state.value as app.ui.queue.UiState).selectedQueueIds.size))
        }
    }

    /**
     * The kind is fixed at construction, so each instance always renders the same branch and only
     * the State's value varies.
     */
    @Composable
    override fun invoke() {
        content()
    }
}
