/*
 * Maps an integer kind to a starting value each time it is invoked. Most kinds build a new Compose
 * mutable state holder around a default (null, empty text, false, true or 0), so callers never
 * share a holder; a few return a kotlin.Unit serial descriptor, a k9 `b` member, the light
 * extended colors or null.
 */
package app.ui.subscribers

import app.theme.lightExtColors
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** Produces the initial value selected by [kind]. */
internal class DefaultStateFactory(private val kind: Int) : () -> Any? {
    /**
     * Whatever host is passed, this constructor selects kind 7, the kotlin.Unit descriptor.
     */
    constructor(host: j9.o0_2) : this(7)

    /**
     * The opt-in is required because buildSerialDescriptor is marked as internal
     * kotlinx.serialization API.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? =
        when (kind) {
            0 -> androidx.compose.runtime.mutableStateOf<String?>(null)
            1 -> androidx.compose.runtime.mutableStateOf<SubscriberSummary?>(null)
            2 -> androidx.compose.runtime.mutableStateOf("")
            3 -> androidx.compose.runtime.mutableStateOf("CHECK")
            4 -> androidx.compose.runtime.mutableStateOf<String?>(null)
            5 -> androidx.compose.runtime.mutableStateOf<String?>(null)
            6 -> androidx.compose.runtime.mutableStateOf(false)
            // This kind is not a state holder: each call builds a new OBJECT descriptor named
            // kotlin.Unit with no elements.
            7 -> buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT)
            8 -> androidx.compose.runtime.mutableStateOf("")
            9 -> androidx.compose.runtime.mutableStateOf(false)
            10 -> androidx.compose.runtime.mutableStateOf(false)
            11 -> androidx.compose.runtime.mutableStateOf(false)
            12 -> androidx.compose.runtime.mutableStateOf(false)
            13 -> androidx.compose.runtime.mutableStateOf<String?>(null)
            14 -> androidx.compose.runtime.mutableStateOf<String?>(null)
            15 -> k9.b0.b
            16 -> k9.u_2.b
            17 -> k9.r_2.b
            18 -> k9.y.b
            19 -> k9.g_2.b
            20 -> null
            21 -> lightExtColors
            22 -> androidx.compose.runtime.mutableStateOf(true)
            23 -> androidx.compose.runtime.mutableStateOf(true)
            24 -> androidx.compose.runtime.mutableStateOf(false)
            25 -> androidx.compose.runtime.mutableStateOf(true)
            26 -> androidx.compose.runtime.mutableStateOf(false)
            // The int state holder keeps a primitive value, so reads and writes avoid boxing.
            27 -> androidx.compose.runtime.mutableIntStateOf(0)
            28 -> androidx.compose.runtime.mutableIntStateOf(0)
            else -> androidx.compose.runtime.mutableStateOf("")
        }
}
