package ui.cardgenerator

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.ui.cardmanagement.CardManagementUiState
import com.galnemex.mikrotik.data.model.CardTemplate
import kotlinx.serialization.json.JsonBuilder
import app.ui.notificationsettings.TransientState

/** Shared single-argument lambdas; [kind] selects which body runs. */
class ActionLambda(val kind: Int) : (Any?) -> Any? {
    /**
     * The kind is fixed at construction, so each instance always runs the same branch; every cast
     * throws ClassCastException if called with another argument type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                (arg as PopUpToBuilder).inclusive = true
                Unit
            }
            1 -> {
                val options = arg as NavOptionsBuilder
                // Pops back to the "login" route and, through kind 2, removes that entry too, so
                // back navigation cannot return to it.
                options.popUpTo("login", ActionLambda(2) as PopUpToBuilder.() -> Unit)
                // Keeps a second copy of the target from stacking when navigation fires twice.
                options.launchSingleTop = true
                Unit
            }
            2 -> {
                (arg as PopUpToBuilder).inclusive = true
                Unit
            }
            3 -> Unit
            4 -> Unit
            // Returning maxLineSpan makes the item fill a whole row whatever the column count,
            // e.g. 3 of 3 columns.
            5 -> GridItemSpan((arg as LazyGridItemSpanScope).maxLineSpan)
            6 -> GridItemSpan((arg as LazyGridItemSpanScope).maxLineSpan)
            7 -> GridItemSpan((arg as LazyGridItemSpanScope).maxLineSpan)
            // Template ids serve as stable keys so grid items keep their state across reorders.
            8 -> (arg as CardTemplate).id
            9 -> GridItemSpan((arg as LazyGridItemSpanScope).maxLineSpan)
            10 -> (arg as CardTemplate).id
            11 -> GridItemSpan((arg as LazyGridItemSpanScope).maxLineSpan)
            // Hides both the dialog and the sheet in one copy so neither stays open alone.
            12 -> (arg as CardManagementUiState).copy(dialogVisible = false, sheetVisible = false)
            13 -> {
                val builder = arg as JsonBuilder
                // Null properties are left out of the JSON while default values are still written.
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
            // Tab index 0 is the first tab.
            18 -> (arg as TransientState).copy(selectedTab = 0)
            // Clearing the error when loading starts keeps an old failure from showing beside the
            // new attempt.
            19 -> (arg as TransientState).copy(isLoading = true, error = null)
            20 -> (arg as TransientState).copy(isLoading = false)
            21 -> (arg as TransientState).copy(isLoading = true, error = null)
            22 -> (arg as TransientState).copy(isLoading = false)
            23 -> (arg as TransientState).copy(isLoading = true)
            24 -> (arg as TransientState).copy(succeeded = true, message = null, isLoading = false)
            25 -> (arg as TransientState).copy(isLoading = false)
            26 -> (arg as TransientState).copy(dialogInput = null, showDialog = true, error = null)
            27 -> (arg as TransientState).copy(showDialog = false)
            28 -> (arg as TransientState).copy(showPicker = true, pickerExpanded = true)
            else -> (arg as TransientState).copy(showPicker = false, pickerExpanded = false)
        }
    }
}
