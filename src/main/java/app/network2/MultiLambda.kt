/*
 * Packs many small one-argument lambdas into one class, with kind picking the body. Each kind
 * casts value to the type it expects, so a value of the wrong type throws ClassCastException.
 * Kinds 18, 22 and 28 configure navigation and pass a new MultiLambda of kind 20 or 23 as the
 * popUpTo block, so those paired kinds must change together.
 */
package app.network2

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.galnemex.mikrotik.data.db.NotificationEntry
import kotlin.coroutines.CoroutineContext
import ui.cardgenerator.LocalElementCallbacks
import kotlinx.coroutines.CoroutineDispatcher

class MultiLambda(
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> (value as TrafficInterface).type.orEmpty()
        1 -> (value as TrafficInterface).name
        // Trimming comes first, so " 42 " yields 42L, while null, blank or non-numeric text yields
        // null.
        2 -> (value as String?)?.trim()?.toLongOrNull()
        3 -> {
            value as Map.Entry<*, *>
            "${value.key as String?}=${value.value as String?}"
        }
        // A byte formats as its unsigned value, so -1 becomes FF here and ff in kind 12.
        4 -> "%02X".format(value as Byte)
        5 -> (value as UserManagerUser).username
        6 -> (value as String?)?.trim()?.takeIf { it.isNotBlank() }
        7 -> (value as User).name
        8 -> { value as VendorEvidence; value.score }
        9 -> { value as VendorEvidence; value.sources.size }
        10 -> { value as VendorEvidence; value.bestSourceWeight }
        11 -> { value as VendorEvidence; value.vendor }
        12 -> "%02x".format(value as Byte)
        // When id is null the hash code text is used instead, so this key is never null.
        13 -> (value as PppSecret).let { it.id ?: it.hashCode().toString() }
        // Kinds 14, 19 and the rest have no caller in the tree and their String helper could not
        // be recovered, so they refuse to run rather than guess.
        14 -> throw UnsupportedOperationException(value as String)
        15 -> (value as NotificationEntry).id
        // Returns null when the element is not a CoroutineDispatcher.
        16 -> (value as CoroutineContext.Element) as? CoroutineDispatcher
        17 -> value as Int
        // Inclusive popUpTo also pops the login entry itself, and launchSingleTop stops a
        // duplicate copy of the destination from being stacked on top.
        18 -> { (value as NavOptionsBuilder).popUpTo("login", MultiLambda(
            20,
        ) as PopUpToBuilder.() -> Unit); (value as NavOptionsBuilder).launchSingleTop = true; Unit }
        19 -> throw UnsupportedOperationException(value as String)
        20 -> { (value as PopUpToBuilder).inclusive = true; Unit }
        21 -> { value as String; Unit }
        22 -> { (value as NavOptionsBuilder).popUpTo("login", MultiLambda(
            23,
        ) as PopUpToBuilder.() -> Unit); (value as NavOptionsBuilder).launchSingleTop = true; Unit }
        23 -> { (value as PopUpToBuilder).inclusive = true; Unit }
        24 -> { value as String; Unit }
        25 -> { value as String; Unit }
        26 -> { value as String; Unit }
        27 -> {
            value as Float
            LocalElementCallbacks
            Unit
        }
        28 -> { (value as NavOptionsBuilder).popUpTo("login", MultiLambda(
            20,
        ) as PopUpToBuilder.() -> Unit); (value as NavOptionsBuilder).launchSingleTop = true; Unit }

        else -> throw UnsupportedOperationException(value as String)
    }
}
