/*
 * Packs many unrelated UI callbacks into one function object, where the integer id picks the
 * branch and receiver and argument hold the values that branch needs. invoke casts both to the
 * types the chosen branch expects, so a caller must pair each id with matching objects. The
 * branches update view model state flows, launch coroutines in viewModelScope, start Android
 * activities, trim a back stack under a lock, or build kotlinx.serialization descriptors and name
 * maps. The file-level suppression lets it reach the library's internal EnumDescriptor and
 * namingStrategy.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.importexport.BackupViewModel
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.GalnemexApplication
import com.galnemex.mikrotik.data.model.DiscoveredDevice
import com.galnemex.mikrotik.ui.accesspoints.WebViewBrowserActivity
import dashboard.DashboardItem
import dashboard.DashboardViewModel
import devices.DevicesViewModel
import forms.FormState
import forms.FormViewModel
import ui.hotspot.BindingForm
import ui.hotspot.DurationUnit
import ui.hotspot.HostsViewModel
import hotspot.HotspotHost
import ui.hotspot.HotspotViewModel
import hotspot.ProfileForm
import ui.hotspot.UserForm
import inventory.InventoryEntry
import inventory.InventoryItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.namingStrategy
import app.ui.logs.LogsViewModel
import model.NamedEntry
import model.TimeWindow
import model.Weekdays
import nav.BackStackEntry
import nav.BackStackState
import nav.TextLambda
import navhost.TransitionNavigator
import screens.ScreenState
import app.state.serializers.EnumEntriesHolder
import session.RouterSession
import app.support.SupportViewModel
import tools.ToolsViewModel
import app.ui.customers.DataUnit
import usermanager.UmProfileForm
import usermanager.UserFilter
import vlan.ui.VlanViewModel

/** Runs one of several small UI actions, selected by [id], on [receiver] and [argument]. */
@OptIn(ExperimentalSerializationApi::class)
class SettingsActionLambda(
    val id: Int,
    val receiver: Any?,
    val argument: Any?,
) : () -> Any? {

    /**
     * Builds the id 16 action, which trims state's back stack at entry.
     */
    constructor(state: BackStackState, entry: BackStackEntry, saveState: Boolean) : this(16, state, entry)

    /**
     * Each branch casts receiver and argument to fixed types, so an id paired with the wrong
     * objects throws ClassCastException. Most branches return Unit, while ids 6, 10 and 18 return
     * a descriptor, a name map and an Int. Any id outside 0 to 28 falls through to the DNS flush
     * branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (id) {
            // Ids 0, 1, 11, 14, 15 and 22 only forward a value to a one-argument callback held in
            // receiver. For 0, 1, 14 and 15 that value is the item's value or id, not the item
            // itself.
            0 -> {
                (receiver as (Any?) -> Any?).invoke((argument as SettingsOption).value)
                Unit
            }
            1 -> {
                (receiver as (Any?) -> Any?).invoke((argument as HotspotHost).id)
                Unit
            }
            2 -> {
                val viewModel = receiver as HostsViewModel
                val session = argument as RouterSession
                // Throws IllegalStateException when sessionGuard no longer treats session as
                // current; otherwise the branch has no effect. Branch 25 makes the same check for
                // the dashboard.
                if (!viewModel.sessionGuard.isCurrent(session)) {
                    throw IllegalStateException("\u062a\u063a\u064a\u0631 \u0627\u0644\u0631\u0627\u0648\u062a\u0631\u061b \u0623\u0639\u062f \u062a\u062d\u062f\u064a\u062b \u0627\u0644\u0645\u0636\u064a\u0641\u064a\u0646")
                }
                Unit
            }
            3 -> {
                val viewModel = receiver as HotspotViewModel
                // Reset the form belonging to the selected tab.
                when ((argument as MutableIntState).intValue) {
                    // Tab 1 resets the user form and tabs 2 and 4 reset the profile and binding
                    // forms; any other tab index leaves state as it is. generatePassword runs
                    // inside update, which MutableStateFlow may repeat under contention, so more
                    // than one password can be generated.
                    1 -> viewModel.uiState.update { state ->
                        val password = viewModel.generatePassword()
                        // Uses the first profile's name, or an empty string when there are no
                        // profiles.
                        val profileName = state.profiles.firstOrNull()?.name
                            ?: state.profiles.firstOrNull { it.name == "default" }?.name
                            ?: ""
                        val server = state.servers.firstOrNull()
                        // With no servers the form falls back to "all".
                        val serverName = if (server != null) server.name else "all"
                        state.copy(
                            userForm = UserForm(
                                null, "", "", profileName, serverName, "", false, false, "", DataUnit.GB, "",
                                DurationUnit.DAYS, "", "", "", password, "", "", "all"
                            ),
                            userFormError = null,
                        )
                    }
                    2 -> viewModel.uiState.update {
                        it.copy(profileForm = ProfileForm(null, "", "1", "", "", "", "", "", false))
                    }
                    4 -> viewModel.uiState.update {
                        it.copy(bindingForm = BindingForm(null, "", "", false, "", "bypassed", "", ""))
                    }
                }
                Unit
            }
            4 -> {
                // Always sets the flag to true, but starts load only when there is no result yet
                // and canLoad holds. Reopening after a successful load therefore does not fetch
                // again.
                val viewModel = receiver as SupportViewModel
                (argument as MutableState<Boolean>).value = true
                val uiState = viewModel.uiState
                if (uiState.value.result == null && uiState.value.canLoad) {
                    viewModel.viewModelScope.launch { viewModel.load() }
                }
                Unit
            }
            5 -> {
                val viewModel = receiver as BackupViewModel
                val context = argument as Context
                val uiState = viewModel.uiState
                val state = uiState.value
                // Restore starts only while the confirmation is showing and neither a restore nor
                // a backup is running. With a null pendingUri nothing changes and the confirmation
                // stays open.
                if (!state.isRestoring && !state.isBackingUp && state.showRestoreConfirm) {
                    val uri = state.pendingUri
                    if (uri != null) {
                        // The flags are set before the coroutine launches, so an immediate second
                        // call sees isRestoring and does nothing. restore receives the snapshot
                        // read before this update.
                        uiState.update { it.copy(isRestoring = true, showRestoreConfirm = false) }
                        viewModel.viewModelScope.launch { viewModel.restore(state, context, uri) }
                    }
                }
                Unit
            }
            6 -> {
                val holder = receiver as EnumEntriesHolder
                val serialName = argument as String
                val values = holder.values as Array<Enum<*>>
                // Builds an enum descriptor named serialName with one element per constant, in
                // array order, using each constant's name and marked not optional; the branch
                // returns this descriptor.
                val descriptor = EnumDescriptor(serialName, values.size)
                for (value in values) {
                    descriptor.addElement(value.name, false)
                }
                descriptor
            }
            7 -> {
                (argument as MutableState<Boolean>).value = false
                Unit
            }
            8 -> {
                (receiver as VlanViewModel).selectVlan(argument as String)
                Unit
            }
            9 -> {
                // Runs action only while state is not busy; a call made while busy is dropped, not
                // queued.
                val state = receiver as ScreenState
                val action = argument as () -> Any?
                if (!state.isBusy) {
                    action()
                }
                Unit
            }
            10 -> {
                // Maps every alternative JSON name to the index of its element.
                val descriptor = receiver as SerialDescriptor
                val json = argument as Json
                val builder: MutableMap<String, Int> = LinkedHashMap()
                descriptor.namingStrategy(json)
                for (i in 0 until descriptor.elementsCount) {
                    // Only the first JsonNames annotation on an element is read. Elements without
                    // one add nothing, and an element's own name never enters the map.
                    val jsonNames = descriptor.getElementAnnotations(i).filterIsInstance<JsonNames>().firstOrNull()
                    jsonNames?.names?.forEach { name ->
                        val entity = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                        // A name already claimed, whether by another element or earlier in the
                        // same element's list, throws SerializationException naming both elements.
                        if (builder.containsKey(name)) {
                            throw SerializationException(
                                "The suggested name '$name' for $entity ${descriptor.getElementName(i)}" +
                                    " is already one of the names for $entity " +
                                    "${descriptor.getElementName(builder.getValue(name))} in $descriptor"
                            )
                        }
                        // Example: element 0 with names a and b, plus element 1 with c, gives
                        // {a=0, b=0, c=1}.
                        builder[name] = i
                    }
                }
                // An empty result returns emptyMap instead of the builder.
                if (builder.isEmpty()) emptyMap<String, Int>() else builder
            }
            11 -> {
                (receiver as (Any?) -> Any?).invoke(argument as DiscoveredDevice)
                Unit
            }
            12 -> {
                val item = receiver as InventoryItem?
                val viewModel = argument as DevicesViewModel
                // A null item leaves the selection and the editing state unchanged.
                if (item != null) {
                    viewModel.selectDevice(item.id)
                    viewModel.setEditing(false)
                }
                Unit
            }
            13 -> {
                val viewModel = receiver as DevicesViewModel
                (argument as MutableIntState).intValue = 1
                // Any running scan is cancelled first, so scanJob holds only the latest launch.
                viewModel.scanJob?.cancel(null)
                viewModel.scanJob = viewModel.viewModelScope.launch { viewModel.scan() }
                Unit
            }
            14 -> {
                (receiver as (Any?) -> Any?).invoke((argument as InventoryEntry).id)
                Unit
            }
            15 -> {
                (receiver as (Any?) -> Any?).invoke((argument as NamedEntry).id)
                Unit
            }
            16 -> {
                val state = receiver as BackStackState
                val entry = argument as BackStackEntry
                // Under state.lock, copies the entries up to, but not including, the first one
                // equal to entry, dropping it and everything after it. Example: [A, B, C, D] with
                // entry C becomes [A, B]. If entry is absent, a full copy is stored.
                synchronized(state.lock) {
                    val backStack = state.backStack
                    val list = ArrayList<BackStackEntry>()
                    for (item in backStack.value) {
                        if (item == entry) {
                            break
                        }
                        list.add(item)
                    }
                    backStack.value = list
                }
                Unit
            }
            17 -> {
                val scope = receiver as CoroutineScope
                val application = argument as GalnemexApplication
                // Returns right after launching, while initializeDatabase runs in scope.
                scope.launch { application.initializeDatabase() }
                Unit
            }
            18 -> {
                val listState = receiver as LazyListState
                val items = argument as List<*>
                val lastIndex = items.lastIndex
                (listState.firstVisibleItemIndex - 2).coerceIn(0, if (lastIndex < 0) 0 else lastIndex)
            }
            19 -> {
                val viewModel = receiver as LogsViewModel
                val context = argument as Context
                // Each filtered log is turned into text by TextLambda(28), and the lines are
                // joined with newlines.
                val text = viewModel.filteredLogs().joinToString("\n", transform = TextLambda(28))
                // Shares the text as a plain-text send intent through a chooser, taking the
                // subject and the chooser title from string resources.
                val intent = Intent("android.intent.action.SEND")
                intent.type = "text/plain"
                intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.log_export_subject))
                intent.putExtra("android.intent.extra.TEXT", text)
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.log_export)))
                Unit
            }
            20 -> {
                val viewModel = receiver as LogsViewModel
                val topic = argument as String
                // Toggles topic: a set holding it loses it and a set without it gains it, so
                // calling twice restores the original selection.
                viewModel.uiState.update { state ->
                    val selected = state.selectedTopics
                    state.copy(selectedTopics = if (selected.contains(topic)) selected - topic else selected + topic)
                }
                Unit
            }
            21 -> {
                val onChange = receiver as (Any?) -> Any?
                val form = argument as UmProfileForm
                val windows = form.timeWindows
                val days = Weekdays.ALL.toSet()
                // Appends a window from 00:00:00 to 23:59:59 on every weekday to a copy of form
                // and hands that copy to onChange.
                onChange(form.copy(timeWindows = windows + TimeWindow(null, "", "", "00:00:00", "23:59:59", days)))
                Unit
            }
            22 -> {
                (receiver as (Any?) -> Any?).invoke(argument as UserFilter)
                Unit
            }
            23 -> {
                (receiver as TransitionNavigator).popBackStack(argument as BackStackEntry, false)
                Unit
            }
            24 -> {
                (receiver as DashboardViewModel).onItemSelected((argument as DashboardItem).id)
                Unit
            }
            25 -> {
                val viewModel = receiver as DashboardViewModel
                val session = argument as RouterSession
                if (!viewModel.sessionGuard.isCurrent(session)) {
                    throw IllegalStateException("Router session changed")
                }
                Unit
            }
            26 -> {
                val activity = receiver as WebViewBrowserActivity
                val url = argument as String?
                activity.navigateTo(url ?: activity.homeUrl)
                Unit
            }
            // Clears the text state and resets the int state to the R.string.w5_filter_all
            // resource id.
            27 -> {
                (receiver as MutableState<String>).value = ""
                (argument as MutableIntState).intValue = R.string.w5_filter_all
                Unit
            }
            28 -> {
                val state = receiver as FormState
                val viewModel = argument as FormViewModel
                // Submits only when the form is not already submitting, so repeated taps during a
                // submission are ignored.
                if (!state.isSubmitting) {
                    viewModel.submit()
                }
                Unit
            }
            else -> {
                // Any id other than 0 to 28, negatives included, lands here.
                val viewModel = receiver as ToolsViewModel
                val dialogVisible = argument as MutableState<Boolean>
                viewModel.runAction(
                    { viewModel.flushDnsCache() },
                    "\u0645\u064f\u0633\u062d\u062a \u0630\u0627\u0643\u0631\u0629 DNS \u0627\u0644\u0645\u0624\u0642\u062a\u0629"
                )
                // The dialog is hidden as soon as runAction returns.
                dialogVisible.value = false
                Unit
            }
        }
    }
}
