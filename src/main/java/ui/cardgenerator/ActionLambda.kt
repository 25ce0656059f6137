/*
 * Packs many one-argument callbacks into one class. The constructor's kind picks a branch, and
 * invoke casts the untyped argument to the type that branch expects, then returns either Unit or a
 * new value. Branches set navigation options that pop back to the "login" route, give grid items a
 * full-row span, read template ids, set JSON builder options, or return a modified copy of a UI
 * state object for the caller to store. Kinds 1, 14 and 16 create further instances of this class
 * to act as their nested popUpTo blocks.
 */
package ui.cardgenerator

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.ui.cardmanagement.CardManagementUiState
import com.galnemex.mikrotik.data.model.CardTemplate
import kotlinx.serialization.json.JsonBuilder
import app.ui.notificationsettings.TransientState
import firewall.FirewallTab
import firewall.FirewallUiState

/** Shared single-argument lambdas; [kind] selects which body runs. */
class ActionLambda(val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Nothing checks the argument before the cast, so passing the wrong type for a kind throws
        // ClassCastException.
        return when (kind) {
            0 -> {
                (arg as PopUpToBuilder).inclusive = true
                Unit
            }
            1 -> {
                val options = arg as NavOptionsBuilder
                // At run time a receiver lambda is a one-argument function, so popUpTo calls
                // invoke with its PopUpToBuilder. Kind 2 then marks the pop inclusive, so the
                // login entry is removed as well.
                options.popUpTo("login", ActionLambda(2) as PopUpToBuilder.() -> Unit)
                // Prevents a second copy of the target destination from being pushed when it is
                // already on top of the back stack.
                options.launchSingleTop = true
                Unit
            }
            2 -> {
                (arg as PopUpToBuilder).inclusive = true
                Unit
            }
            // Kinds 3 and 4 do nothing and return Unit.
            3 -> Unit
            4 -> Unit
            // maxLineSpan is the full width of a grid line, so the item fills the whole row. For
            // example, a 3-column grid gives GridItemSpan(3).
            5 -> GridItemSpan((arg as LazyGridItemSpanScope).maxLineSpan)
            6 -> GridItemSpan((arg as LazyGridItemSpanScope).maxLineSpan)
            7 -> GridItemSpan((arg as LazyGridItemSpanScope).maxLineSpan)
            // Returns the template's id unchanged.
            8 -> (arg as CardTemplate).id
            9 -> GridItemSpan((arg as LazyGridItemSpanScope).maxLineSpan)
            10 -> (arg as CardTemplate).id
            11 -> GridItemSpan((arg as LazyGridItemSpanScope).maxLineSpan)
            // Hides both the rule editor and the Telegram guide in one copy so neither stays open alone.
            12 -> (arg as TransientState).copy(showCustomEditor = false, showTelegramGuide = false)
            13 -> {
                val builder = arg as JsonBuilder
                // Properties whose value is null are left out of the encoded JSON, while
                // properties still holding their default values are written out.
                builder.explicitNulls = false
                builder.encodeDefaults = true
                Unit
            }
            14 -> {
                val options = arg as NavOptionsBuilder
                options.popUpTo("login", ActionLambda(15) as PopUpToBuilder.() -> Unit)
                options.launchSingleTop = true
                Unit
            }
            15 -> {
                (arg as PopUpToBuilder).inclusive = true
                Unit
            }
            16 -> {
                val options = arg as NavOptionsBuilder
                options.popUpTo("login", ActionLambda(17) as PopUpToBuilder.() -> Unit)
                options.launchSingleTop = true
                Unit
            }
            17 -> {
                (arg as PopUpToBuilder).inclusive = true
                Unit
            }
            // Resets to the first FirewallTab constant in declaration order.
            18 -> (arg as FirewallUiState).copy(selectedTab = FirewallTab.entries[0])
            // Kinds 19 and 21 start auto-delete loading and clear any earlier error; kinds 20, 22
            // and 25 stop loading and leave error as it is.
            19 -> (arg as CardManagementUiState).copy(autoDeleteLoading = true, error = null)
            20 -> (arg as CardManagementUiState).copy(autoDeleteLoading = false)
            21 -> (arg as CardManagementUiState).copy(autoDeleteLoading = true, error = null)
            22 -> (arg as CardManagementUiState).copy(autoDeleteLoading = false)
            23 -> (arg as CardManagementUiState).copy(autoDeleteLoading = true)
            // Sets availability, drops the deletion-history warning and stops loading in a single
            // copy.
            24 -> (arg as CardManagementUiState).copy(autoDeleteAvailable = true, deletionHistoryWarning = null, autoDeleteLoading = false)
            25 -> (arg as CardManagementUiState).copy(autoDeleteLoading = false)
            26 -> (arg as TransientState).copy(editingRule = null, showCustomEditor = true, errorMessage = null)
            27 -> (arg as TransientState).copy(showCustomEditor = false)
            // Kind 28 shows the element picker. Every other kind, including negatives and numbers
            // above 28, falls to the last branch, which hides it.
            28 -> (arg as EditorState).copy(showElementPicker = true)
            else -> (arg as EditorState).copy(showElementPicker = false)
        }
    }
}
