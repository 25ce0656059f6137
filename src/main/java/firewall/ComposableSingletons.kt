/*
 * FirewallLambdas is a single callable class whose behaviour is chosen by an integer index. Each
 * call casts the untyped argument to the type its case expects and returns either a value or Unit.
 * The cases build item keys from an id or hash code, set navigation options that pop back to
 * "login", copy UI states with loading cleared, or produce clipboard text. If an argument has the
 * wrong type, the cast throws ClassCastException.
 */
package firewall

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.network2.ActiveSession
import app.network2.ConnectionEntry
import app.network2.FilterRule
import app.network2.MangleRule
import app.network2.NatRule
import ui.accesspoints.ClipboardUtils
import ui.hotspot.ClientListUiState
import ui.hotspot.HostsUiState

/** Shared single-argument lambda bodies, the body being picked by [index]. */
class FirewallLambdas(val index: Int) : (Any) -> Any {
    /**
     * The suppression covers the casts of FirewallLambdas instances to the receiver function type
     * PopUpToBuilder.() -> Unit, which the compiler cannot check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any): Any {
        // Indices are not range-checked. Any index without its own branch, including negatives and
        // anything above 28, reaches else and casts the argument to String.
        return when (index) {
            // Ignores its argument
            0 -> Unit

            /* ---------- Item keys: id, or the hash code when there is none ---------- */
            1 -> {
                val r = value as ActiveSession
                // A null id falls back to the decimal hash code string; for example, a hash code
                // of 42 gives the key "42".
                r.id ?: r.hashCode().toString()
            }
            2 -> {
                val r = value as ConnectionEntry
                r.id ?: r.hashCode().toString()
            }
            3 -> {
                val r = value as NatRule
                r.id ?: r.hashCode().toString()
            }
            4 -> {
                val r = value as MangleRule
                r.id ?: r.hashCode().toString()
            }

            /* ---------- Navigation to login, clearing the back stack ---------- */
            5 -> {
                val builder = value as NavOptionsBuilder
                // The popUpTo block is a second instance with the next index, so 5 pairs with 6.
                // At run time the receiver lambda gets the PopUpToBuilder as its single argument.
                builder.popUpTo("login", FirewallLambdas(6) as PopUpToBuilder.() -> Unit)
                // This avoids stacking a second copy of the destination when it is already on top.
                builder.launchSingleTop = true
                // Unit is returned because invoke must produce Any.
                Unit
            }
            6 -> {
                (value as PopUpToBuilder).inclusive = true
                Unit
            }

            // Empty semantics block
            7 -> Unit

            // Byte to two-digit hex string
            8 -> "%02x".format(value as Byte)

            // The same pop-to-login pattern repeats for the pairs 9/10, 11/12, 17/18, 19/20 and
            // 24/25.
            9 -> {
                val builder = value as NavOptionsBuilder
                builder.popUpTo("login", FirewallLambdas(10) as PopUpToBuilder.() -> Unit)
                builder.launchSingleTop = true
                Unit
            }
            10 -> {
                (value as PopUpToBuilder).inclusive = true
                Unit
            }
            11 -> {
                val builder = value as NavOptionsBuilder
                builder.popUpTo("login", FirewallLambdas(12) as PopUpToBuilder.() -> Unit)
                builder.launchSingleTop = true
                Unit
            }
            12 -> {
                (value as PopUpToBuilder).inclusive = true
                Unit
            }

            13 -> {
                val r = value as FilterRule
                r.id ?: r.hashCode().toString()
            }

            /* ---------- State copies with loading finished ---------- */
            14 -> (value as ClientListUiState).copy(isLoading = false)
            // copy returns a new state with only isLoading changed; the input object is left
            // untouched.
            15 -> (value as ClientListUiState).copy(isLoading = false)

            // The string's clipboard form from ClipboardUtils is returned unchanged as the result.
            16 -> ClipboardUtils.toClipboardText(value as String)

            17 -> {
                val builder = value as NavOptionsBuilder
                builder.popUpTo("login", FirewallLambdas(18) as PopUpToBuilder.() -> Unit)
                builder.launchSingleTop = true
                Unit
            }
            18 -> {
                (value as PopUpToBuilder).inclusive = true
                Unit
            }
            19 -> {
                val builder = value as NavOptionsBuilder
                builder.popUpTo("login", FirewallLambdas(20) as PopUpToBuilder.() -> Unit)
                builder.launchSingleTop = true
                Unit
            }
            20 -> {
                (value as PopUpToBuilder).inclusive = true
                Unit
            }

            // This is the same loading-cleared copy as 14 and 15, applied to HostsUiState in three
            // separate cases.
            21 -> (value as HostsUiState).copy(isLoading = false)
            22 -> (value as HostsUiState).copy(isLoading = false)
            23 -> (value as HostsUiState).copy(isLoading = false)

            24 -> {
                val builder = value as NavOptionsBuilder
                builder.popUpTo("login", FirewallLambdas(25) as PopUpToBuilder.() -> Unit)
                builder.launchSingleTop = true
                Unit
            }
            25 -> {
                (value as PopUpToBuilder).inclusive = true
                Unit
            }

            /* ---------- Clipboard text ---------- */
            26 -> ClipboardUtils.toClipboardText(value as String)
            27 -> ClipboardUtils.toClipboardText(value as String)
            28 -> ClipboardUtils.toClipboardText(value as String)
            else -> ClipboardUtils.toClipboardText(value as String)
        }
    }
}
