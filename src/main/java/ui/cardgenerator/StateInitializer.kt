/*
 * Builds the first value of a remembered slot chosen by an integer kind. Kinds 0 to 16 give fresh
 * Compose state (boolean, string, nullable or int), empty edit callbacks or a timestamp. Kind 17
 * and every other kind give an enum serializer. The file-level suppression lets the code use
 * kotlinx.serialization's internal EnumSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.cardgenerator

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.ui.customers.LedgerEntryKind
import app.ui.customers.PrefillBackend
import kotlinx.serialization.internal.EnumSerializer

// Produces the initial value for one of several remembered slots, selected by [kind].
internal class StateInitializer(private val kind: Int) : () -> Any? {
    /**
     * Any kind outside 0 to 17, negative values included, falls through to the PrefillBackend
     * serializer.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> mutableStateOf(value = false)
        1 -> mutableStateOf(value = false)
        2 -> mutableStateOf(value = false)
        3 -> ContinuousEditCallbacks({}, {})
        4 -> mutableStateOf(value = false)
        5 -> mutableStateOf(value = false)
        6 -> mutableStateOf(value = false)
        7 -> mutableStateOf(value = "")
        8 -> mutableStateOf(value = null)
        9 -> mutableStateOf(value = null)
        10 -> mutableStateOf(value = false)
        11 -> mutableStateOf(value = false)
        12 -> mutableStateOf(value = false)
        13 -> mutableIntStateOf(value = 0)
        // Kind 14 never returns a value, because error throws IllegalStateException with this
        // message.
        14 -> error("LocalAppNotifier not provided \u2014 wrap your composable tree with MikroTikApp.")
        // Holds the wall-clock time in milliseconds at the moment invoke runs.
        15 -> System.currentTimeMillis()
        16 -> mutableStateOf(value = "")
        17 -> EnumSerializer("com.galnemex.mikrotik.ui.customers.PrefillAction", LedgerEntryKind.values())
        else -> EnumSerializer("com.galnemex.mikrotik.ui.customers.PrefillBackend", PrefillBackend.values())
    }
}
