/*
 * Wraps cardLayoutBar so that edits to the name and value fields write into their MutableState
 * holders before the caller's callbacks run. The current field values and index are passed
 * straight through.
 */
package ui.cardgenerator

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun AnimatedVisibilityScope.TemplateMetaBarContent(
    index: Int,
    nameState: MutableState<String>,
    onNameChange: (String) -> Unit,
    valueState: MutableState<String>,
    onValueChange: (String) -> Unit
) {
    // Keep the local field state in sync before notifying the caller.
    val onName = remember(nameState, onNameChange) {
        { name: String ->
            nameState.value = name
            onNameChange(name)
        }
    }
    // remember is keyed on both the state and the callback, so a new lambda is built only when
    // either of them changes.
    val onValue = remember(valueState, onValueChange) {
        { value: String ->
            valueState.value = value
            onValueChange(value)
        }
    }
    cardLayoutBar(nameState.value, valueState.value, index, onName, onValue)
}
