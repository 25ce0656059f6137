/*
 * Packs several unrelated screen callbacks into one function object. Each typed constructor stores
 * its arguments in p0 to p3 in its own order and records a kind, and invoke casts the slots back
 * for that kind before acting on its single argument. Kinds 2 and 4 are built only through the
 * generic constructor. Any kind outside 0 to 6 runs the trailing branch that updates an active
 * flag.
 */
package app.backup

import app.dashboard.IndexedInvoker
import app.dashboard.ListItemAccessor
import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.NetworkDeviceRole
import ui.hotspot.LazyItemContent
import ui.hotspot.LambdaDispatcher
import ui.networktree.findBridgeKey
import ui.networktree.nodeKey
import app.network2.ConnectionMode
import app.network2.MacDeviceUser
import app.ui.cardmanagement.CardManagementViewModel
import app.ui.cardmanagement.CardManagementAutoDeleteOptions
import app.ui.cardmanagement.CardManagementUiState
import app.ui.customers.CustomerEntry
import app.ui.customers.launchSnackbar
import app.topology2.FlatNode
import navigation.NavigatorStore
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavBackStackEntry

/** One-argument callback shared by several screens; [kind] selects the behaviour. */
class DeviceActionLambda private constructor(
    val kind: Int,
    val p0: Any?,
    val p1: Any?,
    val p2: Any?,
    val p3: Any?,
) : (Any?) -> Any? {

    // generic form: the four captured values, then the kind
    constructor(serializable: Serializable, p1: Any?, p2: Any?, p3: Any?, kind: Int) : this(kind, serializable, p1, p2, p3)

    // kind=0: (String, Function0, String, MutableState)
    constructor(input: String, onSuccess: () -> Any?, msg: String, errors: MutableState<String?>) : this(0, input, msg, onSuccess, errors)

    // kind=1: (List, String, Function1, Map)
    constructor(statuses: List<*>, ip: String, onTest: (Any?) -> Any?, active: Map<*, *>) : this(1, ip, statuses, onTest, active)

    // kind=3: (String, Set, LinkedHashMap, String)
    constructor(rootKey: String, visited: Set<String>, parentMap: LinkedHashMap<String, String>, targetBridge: String) : this(3, rootKey, targetBridge, visited, parentMap)

    // kind=5: (CardManagementViewModel, String, String, CardManagementAutoDeleteOptions)
    constructor(vm: CardManagementViewModel, prevLabel: String, prev2: String, options: CardManagementAutoDeleteOptions) : this(5, prevLabel, prev2, vm, options)

    // kind=6: (Context, MutableState, CoroutineScope, SnackbarHostState)
    constructor(context: Context, deviceCustomer: MutableState<*>, scope: CoroutineScope, snackbarHostState: SnackbarHostState) : this(6, context, scope, snackbarHostState, deviceCustomer)

    // kind=7: (CustomerEntry, MacDeviceUser, MutableState, MutableState)
    constructor(customer: CustomerEntry?, user: MacDeviceUser?, active: MutableState<Boolean>, lastActiveIp: MutableState<String>) : this(7, customer, user, lastActiveIp, active)

    /**
     * Kinds 3 and 4 return a Boolean filter result, kind 5 returns a new CardManagementUiState,
     * and the rest return Unit; a slot holding a value of another class makes its cast throw
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val pin = this.p0 as String
                val msg = this.p1 as String
                val onSuccess = this.p2 as () -> Any?
                val errors = this.p3 as MutableState<String?>
                val input = p0 as String
                // p0 holds the value compared with sha256Hex of the typed text; on a mismatch msg
                // goes into errors and onSuccess is not called.
                if (input.sha256Hex() == pin) onSuccess.invoke() else errors.value = msg
                return Unit
            }
            1 -> {
                val ip = this.p0 as String
                val statuses = this.p1 as List<*>
                val onTest = this.p2 as (Any?) -> Any?
                val active = this.p3 as Map<*, *>
                val lazyListScope = p0 as LazyListScope
                val keySelector = LambdaDispatcher(24)
                // Adds one lazy row per status; the key and content type are read from the list by
                // index, and each row gets ip, onTest and the active map.
                lazyListScope.items(
                    count = statuses.size,
                    key = IndexedInvoker(keySelector, statuses, 19),
                    contentType = ListItemAccessor(19, statuses, false),
                    itemContent = LazyItemContent(statuses, ip, onTest, active, 1),
                )
                return Unit
            }
            2 -> {
                val topLevel = this.p0 as Ref.BooleanRef
                val navController = this.p1 as NavigatorStore
                val startDest = this.p2 as o1.s_2
                val loginArgs = this.p3 as Bundle
                val entry = p0 as NavBackStackEntry
                // The shared BooleanRef is set before navigating to startDest with loginArgs and
                // the current entry, so whoever holds the Ref sees true afterwards.
                topLevel.element = true
                navController.navigate(startDest, loginArgs, entry, emptyList())
                return Unit
            }
            3 -> {
                val rootKey = this.p0 as String
                val targetBridge = this.p1 as String
                val visited = this.p2 as Set<String>
                val parentMap = this.p3 as LinkedHashMap<String, String>
                val candidate = p0 as FlatNode
                val candidateKey = candidate.nodeKey()
                val networkRole = candidate.rawDevice.networkRole
                // A node qualifies only if it has no bridge port, is not the router root, is not
                // the root key, has not been visited, maps to targetBridge through parentMap and
                // is not a CLIENT. Because && stops at the first false, findBridgeKey runs only
                // after the cheaper checks pass.
                return candidate.bridgePort == null &&
                    !candidate.isRouterRoot &&
                    candidateKey != rootKey &&
                    candidateKey !in visited &&
                    candidate.findBridgeKey(parentMap) == targetBridge &&
                    networkRole != NetworkDeviceRole.CLIENT
            }
            4 -> {
                val field = this.p0 as String
                val query = this.p1 as String
                val mode = this.p2 as ConnectionMode?
                val customerName = this.p3 as String
                val details = p0 as Map<*, *>
                // The field matches query case-insensitively, so "Alice" matches "alice"; a
                // missing field never matches because query is non-null. Only USER_MANAGER_V6 also
                // requires the entry's customer to equal customerName exactly.
                return (details[field] as String?).equals(query, ignoreCase = true) &&
                    (mode != ConnectionMode.USER_MANAGER_V6 || details["customer"] == customerName)
            }
            5 -> {
                val ip = this.p0 as String
                val prev1 = this.p1 as String
                val vm = this.p2 as CardManagementViewModel
                val prev2 = this.p3 as CardManagementAutoDeleteOptions
                val current = p0 as CardManagementUiState
                val ctx = vm.context
                // The message uses p0 and the last five characters of p1, so a p1 of "host-12345"
                // contributes "12345", and a shorter p1 is used whole.
                return current.copy(
                    selectedHost = ip,
                    selectedHostId = prev1,
                    isDeletionEnabled = true,
                    isHistoryLoading = false,
                    selectedProfiles = prev2,
                    autoDeleteAllHistory = false,
                    autoDeleteAllErrors = ctx.getString(R.string.card_auto_delete_enabled_at, ip, prev1.takeLast(5)),
                )
            }
            6 -> {
                val context = this.p0 as Context
                val scope = this.p1 as CoroutineScope
                val snackbarHostState = this.p2 as SnackbarHostState
                val deviceCustomer = this.p3 as MutableState<Any?>
                val result = p0 as Result<*>
                // The customer state is cleared only on success, while the snackbar is launched
                // for either outcome with the renewed text.
                if (result.isSuccess) deviceCustomer.value = null
                launchSnackbar(scope, snackbarHostState, result, context.getString(R.string.device_customer_renewed))
                return Unit
            }
        }

        // This branch is reached for kind 7 and for any other unhandled kind. Here p2 holds
        // lastActiveIp and p3 holds active, which is swapped relative to the typed constructor's
        // parameters.
        val customer = this.p0 as CustomerEntry?
        val user = this.p1 as MacDeviceUser?
        val lastActiveIp = this.p2 as MutableState<String>
        val active = this.p3 as MutableState<Boolean>
        val isActive = p0 as Boolean
        // The flag follows every call, false included, but nothing here clears the last-active
        // text.
        active.value = isActive
        // The last-active text is filled in only while it is still empty. The customer name
        // wins over the user name, and an empty string is used when both are absent.
        if (isActive && lastActiveIp.value.isEmpty()) {
            lastActiveIp.value = customer?.name ?: user?.name ?: ""
        }
        return Unit
    }
}
