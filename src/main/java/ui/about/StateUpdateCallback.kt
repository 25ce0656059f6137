/*
 * Turns one MutableState into an (Any) -> Unit callback whose integer kind chooses how the
 * incoming value is cast and stored. Most kinds store a String or Boolean as received; kinds 0, 6
 * and 15 trim first, 21 always stores true, and 28 and every unlisted kind keep only digits and
 * cut to three characters. A wrong argument type makes value as String or value as Boolean throw
 * ClassCastException, while a state with the wrong type parameter is not caught here and only
 * fails where it is read.
 */
package ui.about

import androidx.compose.runtime.MutableState

internal class StateUpdateCallback(private val state: MutableState<*>, private val kind: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (this.kind) {
            // Trimming on each change means edge spaces never reach the state, e.g. " ab " becomes
            // "ab", so a typed trailing space vanishes.
            0 -> (this.state as MutableState<String>).value = (value as String).trim()
            1 -> (this.state as MutableState<String>).value = value as String
            2 -> (this.state as MutableState<Boolean>).value = value as Boolean
            3 -> (this.state as MutableState<String>).value = value as String
            4 -> (this.state as MutableState<String>).value = value as String
            5 -> (this.state as MutableState<String>).value = value as String
            6 -> (this.state as MutableState<String>).value = (value as String).trim()
            7 -> (this.state as MutableState<Boolean>).value = value as Boolean
            8 -> (this.state as MutableState<Boolean>).value = value as Boolean
            9 -> (this.state as MutableState<String>).value = value as String
            10 -> (this.state as MutableState<String>).value = value as String
            11 -> (this.state as MutableState<String>).value = value as String
            12 -> (this.state as MutableState<String>).value = value as String
            13 -> (this.state as MutableState<String>).value = value as String
            14 -> (this.state as MutableState<String>).value = value as String
            15 -> (this.state as MutableState<String>).value = (value as String).trim()
            16 -> (this.state as MutableState<String>).value = value as String
            17 -> (this.state as MutableState<String>).value = value as String
            18 -> (this.state as MutableState<Boolean>).value = value as Boolean
            19 -> (this.state as MutableState<String>).value = value as String
            20 -> (this.state as MutableState<String>).value = value as String
            // The cast still runs, so a non-Boolean throws, but the argument itself is ignored:
            // false also sets the state to true.
            21 -> {
                value as Boolean
                (this.state as MutableState<Boolean>).value = true
            }

            22 -> (this.state as MutableState<String>).value = value as String
            23 -> (this.state as MutableState<Boolean>).value = value as Boolean
            24 -> (this.state as MutableState<String>).value = value as String
            25 -> (this.state as MutableState<String>).value = value as String
            26 -> (this.state as MutableState<String>).value = value as String
            27 -> (this.state as MutableState<String>).value = value as String
            // Only digits are kept before formatting, for example "05-12 3" becomes "05123", which
            // is then passed to take with 3.
            28 -> {
                val text = value as String
                val stringBuilder = StringBuilder()
                for (element in text) {
                    val ch = element
                    // Character.isDigit also accepts non-ASCII decimal digits, so they pass this
                    // filter too.
                    if (Character.isDigit(ch)) {
                        stringBuilder.append(ch)
                    }
                }
                (this.state as MutableState<String>).value = stringBuilder.toString().take(3)
            }

            else -> {
                // Any kind outside 0..28, negatives included, lands here and applies the same
                // filter and cap as kind 28, e.g. "a1b2c3d4" becomes "123".
                val text2 = value as String
                val stringBuilder2 = StringBuilder()
                for (ch2 in text2) {
                    if (Character.isDigit(ch2)) {
                        stringBuilder2.append(ch2)
                    }
                }
                val c3 = 3
                (this.state as MutableState<String>).value = stringBuilder2.toString().take(c3)
            }
        }
    }
}
