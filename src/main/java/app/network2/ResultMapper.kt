/*
 * A single-argument function whose kind picks the mapping and treats context as its second input.
 * It can pull a display name from a row, or copy a card template with a new theme or category. It
 * can store a card batch in a view model's state, or render collection and map elements without
 * recursing into themselves. It can also attach the auto-delete-disabled warning to card
 * management state.
 */
package app.network2

import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.CardTemplate
import com.galnemex.mikrotik.data.model.ColorTheme
import com.galnemex.mikrotik.data.model.TemplateCategory
import kotlinx.coroutines.flow.update
import app.cardbatch.CardBatch
import ui.cardgenerator.CardGenViewModel
import ui.cardgenerator.CardGeneratorViewModel
import app.ui.cardmanagement.CardHistoryViewModel
import app.ui.cardmanagement.CardManagementUiState
import app.ui.cardmanagement.CardManagementViewModel

class ResultMapper(val context: Any?, val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?): Any? = when (kind) {
        0 -> {
            val labeler = UserManagerClient
            val row = result as Map<*, *>
            // The username is passed before the name.
            labeler.firstNonBlank(row["username"] as String?, row["name"] as String?)
        }
        1 -> (result as CardTemplate).copy(colorTheme = context as ColorTheme)
        2 -> (result as CardTemplate).copy(category = context as TemplateCategory)
        3 -> {
            // Only cardBatch changes in the current state; kinds 3 and 4 return Unit.
            val viewModel = context as CardGenViewModel; val b = result as CardBatch; viewModel.stateFlow.update { it.copy(cardBatch = b) }; Unit
        }
        4 -> {
            val viewModel = context as CardGeneratorViewModel; val b = result as CardBatch; viewModel.state.update { it.copy(cardBatch = b) }; Unit
        }
        // An identity check, so a collection holding itself prints a placeholder instead of
        // calling its own toString again.
        5 -> if (result === context) "(this Collection)" else result.toString()
        // Key and value are each checked by identity, so an entry mapping "a" to the map itself
        // renders as "a=(this Map)".
        6 -> { val map = context; val e = result as Map.Entry<*, *>; "${if (e.key === map) "(this Map)" else e.key}=${if (e.value === map) "(this Map)" else e.value}" }
        // The warning text comes from the view model's context; kind 7 expects the history view
        // model, any other kind the management one.
        7 -> { val viewModel = context as CardHistoryViewModel; (result as CardManagementUiState).copy(deletionHistoryWarning = viewModel.context.getString(R.string.card_auto_delete_disabled)) }
        else -> { val viewModel = context as CardManagementViewModel; (result as CardManagementUiState).copy(deletionHistoryWarning = viewModel.context.getString(R.string.card_auto_delete_disabled)) }
    }
}
