package ui.accesspoints

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.garlerex.EntryHolder
import app.network2.AliasedItem
import app.network2.CompositeItem
import app.network2.KeyedItem
import app.network2.NamedItem
import app.network2.TitledItem

/** Shared lambda bodies, the one to run is selected by [action]. */
internal class MappingLambda(private val action: Int) : (Any?) -> Any? {
    /**
     * The view model argument is ignored and this always picks action 2, the group key of a row.
     */
    constructor(viewModel: ApDiscoveryViewModel) : this(2)

    /**
     * Each branch casts its input to the type it expects, so a value of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any? = when (action) {
        0 -> (value as DeviceListItem).device.mergeKey
        1 -> (value as AccessPointRow).key()
        2 -> ApDiscoveryViewModel.groupKeyOf((value as AccessPointRow).item)
        3 -> (value as KeyedItem).key
        4 -> {
            val entry = value as Map.Entry<*, *>
            "${entry.key as String?}: ${entry.value as String?}"
        }
        // Masking with 0xff turns a negative byte into 0 to 255, so -1 becomes "FF" and not a
        // sign-extended value.
        5 -> "%02X".format((value as Byte).toInt() and 0xff)
        6 -> {
            (value as NavOptionsBuilder).launchSingleTop = true
            Unit
        }
        7 -> {
            val builder = value as NavOptionsBuilder
            builder.launchSingleTop = true
            builder.restoreState = true
            // Pops back to "dashboard" and saves its state, which restoreState brings back on
            // return.
            builder.popUpTo("dashboard") { MappingLambda(8)(this) }
            Unit
        }
        8 -> {
            (value as PopUpToBuilder).saveState = true
            Unit
        }
        // Only checks the type; the result is always Unit.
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
            // The inclusive pop removes "login" from the back stack as well, so back does not
            // return to it.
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
            val item = value as AliasedItem
            item.alias ?: item.id
        }
        19 -> {
            val item = value as NamedItem
            item.name ?: item.id
        }
        20 -> {
            val item = value as CompositeItem
            // With no name the prefix and suffix are joined, and a missing part counts as empty;
            // with both missing the label is "".
            item.name ?: ((item.prefix ?: "") + (item.suffix ?: ""))
        }
        21 -> {
            val item = value as TitledItem
            item.title ?: item.id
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
        25 -> (value as EntryHolder).entry.key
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
            value as String
            Unit
        }
    }
}
