/*
 * Bundles small state changes into a no-argument callback that acts on two Compose MutableState
 * slots, with the kind number choosing which change to apply. Most kinds write fixed values into
 * both slots; others remove a trailing character, flip a boolean, swap a port number between two
 * known values, or defer to helper functions from other screens. Every branch returns Unit, and
 * any kind above 22 falls to the set-emptiness check.
 */
package app.dashboard

import androidx.compose.runtime.MutableState
import app.login.isActive
import ui.about.readFlag
import ui.accesspoints.writeEnabled
import ui.accesspoints.writeFlag
import ui.accesspoints.writeToggle
import vlan.ui.setStateValue as setVlanStateValue
import app.ui.pdf.setStateValue as setPdfStateValue

/**
 * Despite their names, the two slots hold different types by kind: flagState can be a Boolean,
 * String, Map or Set, and textState can be null, a Boolean or a String, so the wrong pairing fails
 * with ClassCastException at invoke.
 */
class StateResetAction2(
    val flagState: MutableState<Any?>,
    val textState: MutableState<Any?>,
    val kind: Int,
) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        when (kind) {
            0 -> { flagState.value = false; textState.value = null }
            1 -> { flagState.value = false; textState.value = null }
            2 -> { flagState.value = false; textState.value = true }
            // Removes the last character and clears textState; an empty string leaves both states
            // unchanged. Example: "123" becomes "12".
            3 -> {
                val cur = flagState.value as String
                if (cur.isNotEmpty()) { flagState.value = cur.dropLast(1); textState.value = null }
            }
            4 -> {
                val cur = flagState.value as String
                if (cur.isNotEmpty()) { flagState.value = cur.dropLast(1); textState.value = null }
            }
            // Turning the flag off also empties textState, while turning it on leaves textState as
            // it was.
            5 -> {
                flagState.value = !(flagState.value as Boolean)
                if (!(flagState.value as Boolean)) textState.value = ""
            }
            6 -> { flagState.value = ""; textState.value = false }
            // Example: inactive with port "8728" becomes active with "8729"; a custom port such as
            // "8000", or text that is not a number, is kept unchanged.
            7 -> {
                // Switches between the plain (8728) and the SSL (8729) API port
                val active = (isActive(flagState as MutableState<Boolean>))
                val newActive = !active
                var port = textState.value as String
                if (!active && port.toIntOrNull() == 8728) {
                    port = "8729"
                } else if (active && port.toIntOrNull() == 8729) {
                    port = "8728"
                }
                textState.value = port
                flagState.value = newActive
            }
            // textState is set to false only when readFlag reports false; otherwise neither state
            // changes.
            8 -> { if (!(readFlag(flagState as MutableState<Boolean>))) { textState.value = false } }
            9 -> { if (!(readFlag(flagState as MutableState<Boolean>))) { textState.value = false } }
            10 -> { flagState.value = null; textState.value = null }
            11 -> { flagState.value = null; textState.value = null }
            12 -> { flagState.value = ""; textState.value = null }
            13 -> { flagState.value = null; textState.value = null }
            14 -> { flagState.value = false; textState.value = "" }
            15 -> {
                writeFlag(flagState as MutableState<Boolean>, false)
                writeEnabled(textState as MutableState<Boolean>, true)
            }
            16 -> {
                writeToggle(flagState as MutableState<Boolean>, true)
                writeFlag(textState as MutableState<Boolean>, false)
            }
            17 -> { setVlanStateValue(flagState as MutableState<Boolean?>, false); textState.value = true }
            18 -> {
                // Same toggle as kind 5: switching off empties textState.
                val newValue = !((flagState.value as Boolean))
                flagState.value = newValue
                if (!newValue) textState.value = ""
            }
            19 -> { flagState.value = null; textState.value = false }
            20 -> { flagState.value = false; textState.value = "" }
            21 -> {
                flagState.value = false
                textState.value = true
            }
            22 -> {
                flagState.value = emptyMap<Any?, Any?>()
                setPdfStateValue(textState as MutableState<Boolean>, false)
            }
            else -> {
                // flagState must hold a Set here; a non-empty set marks textState true, and an
                // empty one leaves it untouched.
                if (!(flagState.value as Set<Any?>).isEmpty()) {
                    textState.value = true
                }
            }
        }
        return Unit
    }
}
