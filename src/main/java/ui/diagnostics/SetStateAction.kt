/*
 * Invoking writes the value into the state; kind 1 appends a path suffix, and kind 2 toggles
 * between the value and null.
 */
package ui.diagnostics

import androidx.compose.runtime.MutableState

class SetStateAction(val value: String, val state: MutableState<String?>, val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> state.value = value
            1 -> state.value = "$value/user-manager"
            2 -> state.value = if (state.value == value) null else value
            else -> state.value = value
        }
    }
}
