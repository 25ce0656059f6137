/*
 * Turns an integer index into a freshly built initial value, so one class can serve wherever a
 * no-argument () -> Any? initializer is expected. Each invoke call creates a new object. The
 * result is untyped, so the caller must cast it to the state or store it expects.
 */
package app.login

import androidx.lifecycle.ViewModelStore
import com.galnemex.mikrotik.R

class StateFactory(
    val factoryIndex: Int,
) : () -> Any? {
    /**
     * Any unlisted index, negatives included, gets a new MutableState holding false, the same
     * value as most listed ones.
     */
    override fun invoke(): Any? = when (factoryIndex) {
        23 -> androidx.compose.runtime.mutableStateOf("")
        26 -> androidx.compose.runtime.mutableStateOf(null)
        17 -> androidx.compose.runtime.mutableStateOf("")
        20 -> androidx.compose.runtime.mutableStateOf(false)
        21 -> androidx.compose.runtime.mutableStateOf("")
        2 -> androidx.compose.runtime.mutableStateOf(false)
        // The initial int is a string resource ID rather than text, so readers must resolve it
        // before display.
        12 -> androidx.compose.runtime.mutableIntStateOf(R.string.w5_filter_all)
        3 -> androidx.compose.runtime.mutableStateOf(false)
        13 -> androidx.compose.runtime.mutableStateOf("")
        0 -> androidx.compose.runtime.mutableStateOf(false)
        1 -> androidx.compose.runtime.mutableStateOf(false)
        25 -> androidx.compose.runtime.mutableStateOf(false)
        22 -> androidx.compose.runtime.mutableStateOf(false)
        24 -> androidx.compose.runtime.mutableStateOf(null)
        28 -> androidx.compose.runtime.mutableStateOf(false)
        6 -> androidx.compose.runtime.mutableStateOf("")
        7 -> androidx.compose.runtime.mutableStateOf(null)
        8 -> androidx.compose.runtime.mutableStateOf(null)
        14 -> androidx.compose.runtime.mutableStateOf(false)
        27 -> androidx.compose.runtime.mutableStateOf("")
        5 -> androidx.compose.runtime.mutableStateOf(0)
        18 -> androidx.compose.runtime.mutableIntStateOf(0)
        // Returns null itself, unlike 26, 24, 7 and 8, which return a state holding null.
        19 -> null
        // navigation-compose's own factory of its internal back stack entry id view model (its
        // initializer is SwitchLambda case 23); the library runs its own copy and nothing in the
        // app asks for this index.
        16 -> error("navigation-compose lambda $factoryIndex is not built by the app")
        4 -> androidx.compose.runtime.mutableStateOf(false)
        9 -> androidx.compose.runtime.mutableStateOf(false)
        10 -> androidx.compose.runtime.mutableStateOf(false)
        11 -> androidx.compose.runtime.mutableStateOf(false)
        // Each call gives a new, empty store, and whoever keeps it owns the view models put into
        // it.
        15 -> ViewModelStore()
        else -> androidx.compose.runtime.mutableStateOf(false)
    }
}
