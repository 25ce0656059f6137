/*
 * Writes a new value into a shared mutable state, with kind choosing how it is cast and reshaped
 * first. Most kinds store a string or boolean as given; others cap the length, trim, pair the text
 * with a firewall tab, or set a flag regardless of input. A value of the wrong type, or a null for
 * any kind before the else branch, throws at the cast and never reaches the state.
 */
package app.dashboard

import androidx.compose.runtime.MutableState
import firewall.FirewallTab

class StateValueSetter(
    val state: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> state.value = value as String
            1 -> state.value = value as String
            2 -> state.value = value as String
            3 -> state.value = value as String
            4 -> state.value = value as String
            // Capped at 300 characters: a 350-character input keeps its first 300, a shorter one
            // is stored unchanged.
            5 -> state.value = (value as String).take(300)
            6 -> state.value = value as String
            7 -> { state.value = (value as Boolean) }
            // The same cap at 160 characters: a 200-character input keeps its first 160.
            8 -> state.value = (value as String).take(160)
            9 -> state.value = value as String
            10 -> state.value = value as String
            11 -> { state.value = (value as Boolean) }
            12 -> state.value = value as String
            13 -> state.value = value as String
            14 -> state.value = value as String
            15 -> { state.value = (value as Boolean) }
            16 -> {
                // The cast still runs, so a non-Boolean throws here even though the value itself
                // is then ignored.
                value as Boolean
                // Any change leaves the flag set
                state.value = true
            }
            // Kinds 17 to 19 store the text paired with the FILTER, NAT or MANGLE tab
            // respectively.
            17 -> state.value = Pair(value as String, FirewallTab.FILTER)
            18 -> state.value = Pair(value as String, FirewallTab.NAT)
            19 -> state.value = Pair(value as String, FirewallTab.MANGLE)
            20 -> state.value = value as String
            // Surrounding whitespace is dropped: "  abc " is stored as "abc".
            21 -> state.value = (value as String).trim()
            22 -> state.value = value as String
            23 -> state.value = value as String
            24 -> { state.value = (value as Boolean) }
            25 -> { state.value = (value as Boolean) }
            26 -> { state.value = (value as Boolean) }
            27 -> { state.value = (value as Boolean) }
            else -> state.value = value as String?
        }
    }
}
