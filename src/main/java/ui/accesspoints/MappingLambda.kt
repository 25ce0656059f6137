/*
 * Holds many small single-argument functions in one class and picks the body by the code fixed at
 * construction. Each body casts its untyped argument to the type it expects. The codes cover
 * taking list and map keys, formatting map entries and bytes, setting navigation options, trimming
 * labels, and choosing an id or a name as the key for user and profile records. A body that pops
 * back to a route builds a second MappingLambda with the matching PopUpToBuilder code and runs it
 * inside popUpTo.
 */
package ui.accesspoints

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.network2.HotspotUserProfile
import app.network2.UserLimitation
import app.network2.UserManagerUser
import app.network2.UserProfile

/** Shared lambda bodies, the one to run is selected by [action]. */
internal class MappingLambda(private val action: Int) : (Any?) -> Any? {
    /**
     * The view model argument is not stored, and this constructor always selects code 2.
     */
    constructor(viewModel: ApDiscoveryViewModel) : this(2)

    /**
     * Every cast here uses as, so an argument of the wrong type for the chosen code throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any? = when (action) {
        0 -> (value as DeviceListItem).device.mergeKey
        1 -> (value as DeviceListItem).device.mergeKey
        2 -> (value as DeviceListItem).device.mergeKey
        3 -> (value as Map.Entry<*, *>).key
        // A null key or value prints as null, so key ssid with a null value gives "ssid: null".
        4 -> {
            val entry = value as Map.Entry<*, *>
            "${entry.key as String?}: ${entry.value as String?}"
        }
        // Masking with 0xff maps the signed byte into 0 to 255 before formatting. So -1 becomes FF
        // rather than a negative value, and 10 becomes 0A.
        5 -> "%02X".format((value as Byte).toInt() and 0xff)
        6 -> {
            (value as NavOptionsBuilder).launchSingleTop = true
            Unit
        }
        7 -> {
            val builder = value as NavOptionsBuilder
            builder.launchSingleTop = true
            builder.restoreState = true
            // Pops back to the dashboard route and, through code 8, saves the state of the popped
            // entries. restoreState brings back any state saved earlier for the destination.
            builder.popUpTo("dashboard") { MappingLambda(8)(this) }
            Unit
        }
        8 -> {
            (value as PopUpToBuilder).saveState = true
            Unit
        }
        // Only checks that the argument is a Long and returns Unit.
        9 -> {
            value as Long
            Unit
        }
        10 -> {
            (value as NavOptionsBuilder).launchSingleTop = true
            Unit
        }
        11 -> normalizeLabel(value as String)
        12 -> normalizeLabel(value as String)
        13 -> {
            val builder = value as NavOptionsBuilder
            // Code 17 makes the pop inclusive, so the login entry itself is removed as well.
            builder.popUpTo("login") { MappingLambda(17)(this) }
            builder.launchSingleTop = true
            Unit
        }
        14 -> normalizeLabel(value as String)
        15 -> normalizeLabel(value as String)
        16 -> normalizeLabel(value as String)
        17 -> {
            (value as PopUpToBuilder).inclusive = true
            Unit
        }
        18 -> {
            val item = value as UserLimitation
            // A limitation with a null id is keyed by its name, which may also be null.
            item.id ?: item.name
        }
        19 -> {
            val item = value as HotspotUserProfile
            // Hotspot profiles prefer the name over the id, the reverse of codes 18 and 21.
            item.name ?: item.id
        }
        20 -> {
            val item = value as UserManagerUser
            // With no id the user name is the key.
            item.id ?: item.username
        }
        21 -> {
            val item = value as UserProfile
            item.id ?: item.name
        }
        22 -> {
            val builder = value as NavOptionsBuilder
            builder.popUpTo("login") { MappingLambda(23)(this) }
            builder.launchSingleTop = true
            Unit
        }
        23 -> {
            (value as PopUpToBuilder).inclusive = true
            Unit
        }
        24 -> {
            (value as NavOptionsBuilder).launchSingleTop = true
            Unit
        }
        25 -> (value as Map.Entry<*, *>).key
        26 -> {
            (value as NavOptionsBuilder).launchSingleTop = true
            Unit
        }
        27 -> {
            val builder = value as NavOptionsBuilder
            builder.popUpTo("login") { MappingLambda(28)(this) }
            builder.launchSingleTop = true
            Unit
        }
        28 -> {
            (value as PopUpToBuilder).inclusive = true
            Unit
        }
        else -> {
            // Any code not listed above, negative or above 28, only casts the argument to String.
            value as String
            Unit
        }
    }

    /** A label as shown, without surrounding white space. */
    private fun normalizeLabel(label: String): String = label.trim()
}
