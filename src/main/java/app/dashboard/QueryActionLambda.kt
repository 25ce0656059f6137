/*
 * Wraps one captured string and an integer selector in a single one-argument function, so call
 * sites can pass a (Any?) -> Any? instead of separate lambdas. Each call casts arg to the type its
 * kind expects, then reads it, returns a modified copy, or changes it in place and returns Unit.
 * An arg of the wrong type for the kind throws ClassCastException. Any kind outside 0 to 28,
 * negatives included, takes the last VLAN branch.
 */
package app.dashboard

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription
import app.backup.scopeKeyOf
import app.navigation.NavActionLambda
import app.settings2.SavedRouter
import app.settings2.VpnEntry
import com.galnemex.mikrotik.data.db.CommandAuditDao_Impl
import com.galnemex.mikrotik.data.db.CustomNotificationDao_Impl
import com.galnemex.mikrotik.data.db.ManualTreeLinkDao_Impl
import com.galnemex.mikrotik.data.db.NotificationDao_Impl
import ui.ipbindings.IpBindingsUiState
import vlan.ui.VlanUiState
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import androidx.navigation.NavOptionsBuilder
import androidx.sqlite.SQLiteConnection
import androidx.navigation.PopUpToBuilder

/**
 * One-argument callback shared by several call sites; [kind] selects the
 * action that is applied with [value].
 */
class QueryActionLambda(val value: String, val kind: Int) : (Any?) -> Any? {

    /**
     * The result type depends on the kind, so callers must cast it back to what their branch
     * returns.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val formatter = arg as DateTimeFormatter
            // Unparseable dates yield null.
            runCatching { LocalDate.parse(value, formatter) }.getOrNull()
        }
        // Kinds 1 to 8 forward to the DAO methods, passing the connection and value in the order
        // each method takes.
        1 -> CommandAuditDao_Impl.getRecentUsing(arg as SQLiteConnection, value)
        2 -> CustomNotificationDao_Impl.deleteByRouterOnConnection(value, arg as SQLiteConnection)
        3 -> CustomNotificationDao_Impl.getByRouterOnConnection(value, arg as SQLiteConnection)
        4 -> ManualTreeLinkDao_Impl.clearAllForRouterOnConnection(arg as SQLiteConnection, value)
        5 -> ManualTreeLinkDao_Impl.getLinksForRouterOnConnection(arg as SQLiteConnection, value)
        6 -> NotificationDao_Impl.deleteByCategoryOnConnection(arg as SQLiteConnection, value)
        7 -> NotificationDao_Impl.getByRouterOnConnection(arg as SQLiteConnection, value)
        8 -> NotificationDao_Impl.getByCategoryOnConnection(arg as SQLiteConnection, value)
        9 -> {
            val s = arg as String
            // "all" becomes the captured value and other strings pass through: with value "r1",
            // "all" gives "r1" and "x" gives "x".
            if (s == "all") value else s
        }
        // Boolean match for filtering routers by their scope key.
        10 -> scopeKeyOf(arg as SavedRouter) == value
        11 -> {
            val state = arg as IpBindingsUiState
            // Kinds 11 and 12 apply the same update to busyIds, and the state is copied rather
            // than changed in place.
            state.copy(busyIds = state.busyIds.minus(value))
        }
        12 -> {
            val state = arg as IpBindingsUiState
            state.copy(busyIds = state.busyIds.minus(value))
        }
        13 -> {
            @Suppress("UNCHECKED_CAST")
            (arg as MutableSet<String>).add(value)
            Unit
        }
        14 -> {
            @Suppress("UNCHECKED_CAST")
            (arg as MutableSet<String>).remove(value)
            Unit
        }
        15 -> (arg as VpnEntry).id == value
        16 -> (arg as VpnEntry).id == value
        // Kinds 17 and 18 return a new SavedRouter with one field replaced.
        17 -> (arg as SavedRouter).copy(label = value)
        18 -> (arg as SavedRouter).copy(serialNumber = value)
        19 -> (arg as SavedRouter).id == value
        20 -> {
            val builder = arg as NavOptionsBuilder
            // Kinds 20 and 21 differ only in the NavActionLambda kind given to popUpTo.
            builder.popUpTo(value, NavActionLambda(2) as PopUpToBuilder.() -> Unit)
            builder.launchSingleTop = true
            Unit
        }
        21 -> {
            val builder = arg as NavOptionsBuilder
            builder.popUpTo(value, NavActionLambda(3) as PopUpToBuilder.() -> Unit)
            builder.launchSingleTop = true
            Unit
        }
        22 -> {
            val receiver = arg as SemanticsPropertyReceiver
            receiver.stateDescription = value
            Unit
        }
        23 -> {
            val receiver = arg as SemanticsPropertyReceiver
            receiver.contentDescription = value
            Unit
        }
        24 -> {
            val receiver = arg as SemanticsPropertyReceiver
            receiver.contentDescription = value
            Unit
        }
        25 -> (arg as VlanUiState).copy(bulkInterface = value)
        26 -> (arg as VlanUiState).copy(bulkNatOutInterface = value)
        // Keeps only digits, so "15a00" becomes "1500".
        27 -> (arg as VlanUiState).copy(bulkMtu = value.filter { it.isDigit() })
        28 -> (arg as VlanUiState).copy(
            bulkIpMask = value.filter { it.isDigit() }.take(2),
        )
        else -> (arg as VlanUiState).copy(
            bulkIpLastOctet = value.filter { it.isDigit() }.take(3),
        )
    }
}
