/*
 * Packs many small one-argument functions into a single class, where caseId picks the branch and
 * value is cast to the type that branch expects. The branches cover navigation options that pop
 * back to the login route, clipboard text conversion, stable keys for user manager records and
 * two-digit hex formatting of a byte. Any unlisted id falls through to quoting a CSV field. An
 * instance holds no state besides caseId, so it can be called any number of times.
 */
package app.ui.logs

import androidx.compose.animation.AnimatedContentTransitionScope
import ui.accesspoints.ClipboardUtils
import app.network2.UserManagerCustomer
import app.network2.UserManagerLimitation
import app.network2.UserManagerProfile
import app.network2.UserManagerRouter
import app.network2.UserManagerSession
import app.network2.UserManagerUser
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.PopUpToBuilder

/** Runs one of several small lambdas, selected by [caseId]. */
class SwitchLambda(
    val caseId: Int,
) : (Any?) -> Any? {
    /**
     * A value of the wrong type for the chosen case fails its cast with ClassCastException, and
     * ids 23 to 25 throw IllegalStateException.
     */
    override fun invoke(value: Any?): Any? {
        // Each branch either assigns result or throws before the single return.
        var result: Any? = null
        when (caseId) {
            0 -> run {
                val builder = value as NavOptionsBuilder
                // The nested lambda gets case 1, which sets the flag on the PopUpToBuilder passed to it;
                // cases 11 and 21 pair with 12 and 22 the same way.
                builder.popUpTo("login", SwitchLambda(1) as PopUpToBuilder.() -> Unit)
                // Single-top keeps a second copy of the target from being pushed when that target
                // is already on top of the back stack.
                builder.launchSingleTop = true
                result = Unit
            }
            1 -> run {
                val popUpTo = value as PopUpToBuilder
                // Inclusive also removes the login entry itself, so going back from the new
                // destination cannot land on that entry.
                popUpTo.inclusive = true
                result = Unit
            }
            2 -> run {
                val text = value as String
                // No call site in the tree builds case 2, and the evaluator it called is not in the
                // tree either: the trimmed text passes through.
                result = text.trim()
            }
            3 -> run {
                val text = value as String
                // Cases 3 to 10 and case 19 all cast to String and return the same ClipboardUtils
                // conversion.
                result = ClipboardUtils.toClipboardText(text)
            }
            4 -> run {
                val text = value as String
                result = ClipboardUtils.toClipboardText(text)
            }
            5 -> run {
                val text = value as String
                result = ClipboardUtils.toClipboardText(text)
            }
            6 -> run {
                val text = value as String
                result = ClipboardUtils.toClipboardText(text)
            }
            7 -> run {
                val text = value as String
                result = ClipboardUtils.toClipboardText(text)
            }
            8 -> run {
                val text = value as String
                result = ClipboardUtils.toClipboardText(text)
            }
            9 -> run {
                val text = value as String
                result = ClipboardUtils.toClipboardText(text)
            }
            10 -> run {
                val text = value as String
                result = ClipboardUtils.toClipboardText(text)
            }
            11 -> run {
                val builder = value as NavOptionsBuilder
                builder.popUpTo("login", SwitchLambda(12) as PopUpToBuilder.() -> Unit)
                builder.launchSingleTop = true
                result = Unit
            }
            12 -> run {
                val popUpTo = value as PopUpToBuilder
                popUpTo.inclusive = true
                result = Unit
            }
            13 -> run {
                val user = value as UserManagerUser
                // Keys prefer id and fall back to a name field; a user with a null id and username
                // admin yields admin. Cases 14, 15, 16 and 18 follow the same pattern.
                result = user.id ?: user.username
            }
            14 -> run {
                val router = value as UserManagerRouter
                result = router.id ?: router.name
            }
            15 -> run {
                val profile = value as UserManagerProfile
                result = profile.id ?: profile.name
            }
            16 -> run {
                val customer = value as UserManagerCustomer
                result = customer.id ?: customer.login
            }
            17 -> run {
                val session = value as UserManagerSession
                // A session without an id is keyed by its user followed by its start time, with
                // null parts treated as empty: user u1 with no start time gives u1, and both null
                // give an empty string.
                result = session.id
                    ?: (session.user.orEmpty() + session.startTime.orEmpty())
            }
            18 -> run {
                val limitation = value as UserManagerLimitation
                result = limitation.id ?: limitation.name
            }
            19 -> run {
                val text = value as String
                result = ClipboardUtils.toClipboardText(text)
            }
            20 -> run {
                val limitation = value as UserManagerLimitation
                // Unlike case 18, this returns only the name, even when an id exists.
                result = limitation.name
            }
            21 -> run {
                val builder = value as NavOptionsBuilder
                builder.popUpTo("login", SwitchLambda(22) as PopUpToBuilder.() -> Unit)
                builder.launchSingleTop = true
                result = Unit
            }
            22 -> run {
                val popUpTo = value as PopUpToBuilder
                popUpTo.inclusive = true
                result = Unit
            }
            // Cases 23 to 25 are navigation-compose's own lambdas (the back stack entry id view model
            // factory and the NavHost transitions); the library runs its own copies and nothing in
            // the app builds these.
            23, 24, 25 -> error("navigation-compose lambda $caseId is not built by the app")
            26 -> run {
                val byte = value as Byte
                // Lowercase two-digit hex. A negative byte prints its unsigned form, so 10 gives
                // 0a and -1 gives ff.
                result = String.format("%02x", byte)
            }
            27 -> run {
                // Ignores its argument and returns Unit.
                result = Unit
            }
            28 -> run {
                val byte = value as Byte
                // Same as case 26 but in uppercase, so -1 gives FF.
                result = String.format("%02X", byte)
            }
            else -> run {
                // Quotes a CSV field when it holds a separator, a quote or a line break.
                val text = value as String
                // Any comma, double quote, carriage return or line feed forces quoting.
                val needQuote = text.any { it == ',' || it == '"' || it == '\n' || it == '\r' }
                // Any quote also sets needQuote, so doubling only changes text that will be
                // wrapped too: a"b becomes "a""b", while abc stays abc.
                val escaped = text.replace("\"", "\"\"")
                result = if (needQuote) "\"$escaped\"" else escaped
            }
        }
        return result
    }
}
