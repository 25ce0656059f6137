/*
 * A function object that writes a Compose MutableState from a callback argument. The variant
 * chooses the cast and any filtering.
 */
package app.ui.cardmanagement

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

internal class StateValueSetter(
    private val state: MutableState<Any?>,
    private val variant: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Variant 4 keeps digits and then at most one of them, so "a73" becomes "7". Variant 3
        // keeps at most 16 characters.
        when (variant) {
            0 -> (value as String).filter { it.isDigit() }.also { state.value = it }
            1 -> state.value = value as String
            // Returns the onDispose result, which resets the state to null on disposal; the other
            // variants return Unit.
            2 -> return (value as DisposableEffectScope).onDispose { state.value = null }
            3 -> (value as String).take(16).also { state.value = it }
            4 -> (value as String).filter { it.isDigit() }.take(1).also { state.value = it }
            5 -> state.value = value as String
            6 -> state.value = value as Boolean
            else -> state.value = value as String
        }
        return Unit
    }
}
