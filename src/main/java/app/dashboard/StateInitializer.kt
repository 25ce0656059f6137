/*
 * Creates a new Compose mutable state holding the starting value for a slot chosen by kind,
 * returned as Any so the caller must cast it to the matching state type. Flags start false, text
 * fields empty, country pickers at the default country and the verification choice at Phone. Each
 * invoke builds a separate state object, so no two calls share one.
 */
package app.dashboard

import androidx.compose.runtime.mutableStateOf
import ui.registration.Countries
import ui.registration.VerificationMethod

class StateInitializer(val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> mutableStateOf(false)
            1 -> mutableStateOf(false)
            2 -> mutableStateOf(false)
            3 -> mutableStateOf(false)
            4 -> mutableStateOf(false)
            5 -> mutableStateOf(false)
            6 -> mutableStateOf(false)
            7 -> mutableStateOf(false)
            8 -> mutableStateOf(false)
            9 -> mutableStateOf(false)
            10 -> mutableStateOf(false)
            11 -> mutableStateOf(false)
            12 -> mutableStateOf(false)
            13 -> mutableStateOf("")
            14 -> mutableStateOf("")
            15 -> mutableStateOf(Countries.defaultCountry)
            16 -> mutableStateOf("")
            17 -> mutableStateOf("")
            18 -> mutableStateOf("")
            19 -> mutableStateOf(VerificationMethod.Phone)
            20 -> mutableStateOf("")
            21 -> mutableStateOf(Countries.defaultCountry)
            22 -> mutableStateOf("")
            23 -> mutableStateOf("")
            24 -> mutableStateOf("")
            // An empty list of Any?, so later values of any element type can replace it.
            25 -> mutableStateOf(emptyList<Any?>())
            // Three empty strings, so indexes 0 to 2 can be read before any input arrives.
            26 -> mutableStateOf(listOf("", "", ""))
            27 -> mutableStateOf("")
            28 -> mutableStateOf(false)
            else -> mutableStateOf(false)
        }
    }
}
