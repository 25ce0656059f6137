/*
 * Builds one-argument setters for Compose state. Each instance writes its argument into one
 * MutableState, and the case number fixed at construction decides how the argument is cast or
 * converted first. Depending on the case, it stores the value as is, turns a list of ids into a
 * set, toggles one id in the current set, or stores a Uri as its string.
 */
package ui.hotspot

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.network2.ActiveSession
import app.network2.HotspotCookie
import app.network2.HotspotUser
import app.network2.HotspotUserProfile
import app.network2.IpBinding2

internal class ValueSetter(
    state: MutableState<*>,
    private val valueCase: Int,
) : (Any?) -> Unit {
    /**
     * This cast is unchecked, so a state of the wrong type fails only later when read, while the
     * casts in invoke fail at once on an argument of the wrong type.
     */
    @Suppress("UNCHECKED_CAST")
    private val state = state as MutableState<Any?>

    override fun invoke(it: Any?) {
        when (valueCase) {
            // Toggle cases read the current value, so the state must already hold a Set<String>;
            // for example, "a" on {a, b} gives {b}, and "a" on {b} gives {b, a}.
            0 -> { state.value = toggleInSet(it as String, state.value as Set<String>) }
            // Replaces the whole set, so duplicates in the list collapse; for example, [x, x, y]
            // gives {x, y}.
            1 -> { state.value = (it as List<String>).toSet() }
            2 -> { state.value = toggleInSet(it as String, state.value as Set<String>) }
            3 -> { state.value = it as IpBinding2 }
            4 -> { state.value = (it as List<String>).toSet() }
            5 -> { state.value = toggleInSet(it as String, state.value as Set<String>) }
            6 -> { state.value = (it as List<String>).toSet() }
            7 -> { state.value = it as HotspotCookie }
            8 -> { state.value = (it as List<String>).toSet() }
            9 -> { state.value = it as ActiveSession }
            10 -> { state.value = it as HotspotUser }
            11 -> { state.value = it as HotspotUserProfile }
            12 -> { state.value = toggleInSet(it as String, state.value as Set<String>) }
            13 -> { state.value = (it as List<String>).toSet() }
            14 -> { state.value = it as String }
            15 -> { state.value = it as String }
            16, 17 -> { state.value = it as String }
            18 -> {
                state.value = it as String
            }
            // A null Uri stores null rather than a string.
            19 -> { state.value = (it as Uri?)?.toString() }
            20 -> { state.value = it as String }
            21 -> { state.value = it as String }
            22 -> { state.value = it as String }
            23 -> { state.value = it as String }
            24 -> { state.value = it as String }
            25 -> { state.value = it as String }
            26 -> { state.value = it as String }
            27 -> { state.value = it as String }
            // Only case 28 stores an Int, and any unlisted case falls to else and expects a
            // String.
            28 -> { state.value = it as Int }
            else -> { state.value = it as String }
        }
    }
}

/** Adds [id] to [set] when absent and removes it when present. */
fun toggleInSet(id: String, set: Set<String>): Set<String> = if (id in set) set - id else set + id
