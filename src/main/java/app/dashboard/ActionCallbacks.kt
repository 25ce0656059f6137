/*
 * Runs one of five click actions, chosen by an integer mode, and recovers typed values from
 * untyped fields by casting. The secondary constructors fix modes 1, 2 and 3 and set the argument
 * order for each caller. Modes 0 and 4 or higher are reached only through the primary constructor.
 * Each branch casts target, stateHolder and action to the types it expects, so a mode paired with
 * other types throws ClassCastException when invoked.
 */
package app.dashboard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import androidx.navigation.NavController
import app.ui.common.SharedUiComponents
import app.settings2.VpnEntry
import app.ui.customers.CustomerViewModel
import ui.hotspot.HostsViewModel2
import com.galnemex.mikrotik.data.db.CustomerProfile

// Click handler shared by several dialogs; mode selects which action runs.
class ActionCallbacks(
    private val selected: Boolean,
    private val target: Any?,
    private val stateHolder: Any?,
    private val action: Any?,
    private val mode: Int,
) : () -> Unit {

    constructor(target: HostsViewModel2, action: Set<String>, selected: Boolean, stateHolder: MutableState<Any?>) :
        this(selected, target, stateHolder, action, 2)
    constructor(target: Set<String>, selected: Boolean, stateHolder: String, action: (String) -> Unit) :
        this(selected, target, stateHolder, action, 1)
    constructor(target: ArrayList<VpnEntry>, selected: Boolean, action: (String) -> Unit, stateHolder: MutableState<Boolean>) :
        this(selected, target, stateHolder, action, 3)

    override fun invoke() {
        when (mode) {
            0 -> {
                val viewModel = target as DashboardViewModel
                val flag = stateHolder as MutableState<Boolean>
                val done = action as MutableState<Boolean>
                // The flag is cleared before the view model call, and done is set only after that
                // call returns, so an exception from the call leaves done false.
                flag.value = false
                if (selected) viewModel.disableRemoteAccess() else viewModel.enableRemoteAccess()
                done.value = true
            }
            1 -> {
                // Copying into a new set leaves the caller's collection untouched. For example,
                // {"a","b"} with selected false and "c" gives "a,b,c", and selected true with "a"
                // gives "b". Removing the last entry passes an empty string.
                val set = (target as Iterable<String>).toMutableSet()
                if (selected) set.remove(stateHolder as String) else set.add(stateHolder as String)
                (action as (String) -> Unit).invoke(set.joinToString(","))
            }
            2 -> {
                val viewModel = target as HostsViewModel2
                val ids = action as Set<String>
                val flag = stateHolder as MutableState<Any?>
                viewModel.setDisabled(ids, selected)
                // The view model is updated first, and the flag is reset to null only afterwards.
                flag.value = null
            }
            3 -> {
                val list = target as ArrayList<VpnEntry>
                val onPick = action as (String) -> Unit
                val flag = stateHolder as MutableState<Boolean>
                // An empty list, a list with several entries, or an unselected single entry sets
                // the flag instead of picking an id.
                if (list.size == 1 && selected) onPick(list.first().id) else flag.value = true
            }
            else -> {
                val viewModel = target as CustomerViewModel
                val navigator = stateHolder as NavController
                val profile = action as State<CustomerProfile?>
                // When selected is true, or when no profile is loaded, this pops the back stack
                // instead of clearing the selection.
                if (!selected && profile.value != null) viewModel.clearSelection()
                else SharedUiComponents.safePop(navigator)
            }
        }
    }
}
