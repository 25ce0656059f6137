/*
 * Acts as a one-argument callback that writes incoming values into a shared MutableState, with the
 * kind code choosing how each value is cast or filtered first. Most kinds just cast and store. A
 * few keep only digits, toggle membership in a set, clear a repeated choice to null, or store a
 * layout size. An argument of the wrong type for its kind throws ClassCastException, and unlisted
 * kinds are stored as strings.
 */
package ui.alerts

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import app.topology2.FlatNode
import app.network2.PppSecret
import ui.networktree.mapNodeKey
import com.galnemex.mikrotik.data.model.TemplateCategory

/** Lambda: apply input and update state. */
class StateSetter(
    val state: MutableState<*>,
    val kind: Int,
) : Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?): Unit {
        @Suppress("UNCHECKED_CAST")
        val it = this.state as MutableState<Any?>
        when (this.kind) {
            // Non-digits are dropped and at most three digits are kept, so "1a2b34" becomes "123".
            0 -> { val raw = p1 as String; val digits = buildString { for (c in raw) if (c.isDigit()) append(c) }; it.value = digits.take(3); return }
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10 -> { it.value = p1 as String; return }
            11, 12, 13 -> { it.value = p1 as Boolean; return }
            14 -> { it.value = mapNodeKey(p1 as FlatNode); return }
            15 -> {
                val nodeId = mapNodeKey(p1 as FlatNode)
                @Suppress("UNCHECKED_CAST")
                val set = it.value as Set<String>
                // The state must already hold a Set<String>; the node key is removed if present
                // and added if absent.
                it.value = if (nodeId in set) set - nodeId else set + nodeId
                return
            }
            16 -> { it.value = p1 as String; return }
            // Choosing the string the state already holds clears it to null; any other string
            // replaces it.
            17 -> { it.value = if ((p1 as String) == it.value) null else p1; return }
            18 -> { it.value = p1 as PppSecret; return }
            19, 20 -> { it.value = p1 as String; return }
            21 -> { it.value = p1 as Boolean; return }
            22 -> {
                // Arabic-Indic and Eastern Arabic-Indic digits become ASCII digits
                val raw = (p1 as String).map { ch -> when (val code = ch.code) { in 1632..1641 -> (code - 1584).toChar(); in 1776..1785 -> (code - 1728).toChar(); else -> ch } }.joinToString("")
                // Input longer than six characters after conversion is ignored, so the state keeps
                // its previous value.
                if (raw.length <= 6) { it.value = raw }
                return
            }
            23 -> { it.value = p1 as Boolean; return }
            // Only the size of the coordinates is stored, not their position.
            24 -> { val bounds = p1 as LayoutCoordinates; it.value = bounds.size; return }
            25 -> { it.value = p1 as String; return }
            // The template gallery's source filter; its type is not in the tree, so the value is
            // stored as it comes.
            26 -> { it.value = p1; return }
            // The nullable cast lets null clear the selected category.
            27 -> { it.value = p1 as TemplateCategory?; return }
            28 -> { it.value = p1 as Boolean; return }
            else -> { it.value = p1 as String; return }
        }
    }
}
