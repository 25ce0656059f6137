/*
 * Packs many small one-argument functions into one class, where the constructor id picks the
 * branch that invoke runs. Each branch casts the argument to the type it expects, so a mismatched
 * id and argument throws. Ids 0, 8, 13, 16, 22 and 26 navigate single-top and pop back to "login"
 * inclusively, each nesting the next id as its popUpTo block. Other ids build list keys or names,
 * clipboard text, CSV fields and map-entry text, set up a JSON builder, or read a Throwable.
 */
package ui.alerts

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.network2.BackupFile
import app.network2.InterfaceStatus
import app.network2.Recipe
import app.network2.Scheduler
import app.network2.Script
import kotlinx.serialization.json.JsonBuilder
import ui.accesspoints.ClipboardUtils

/**
 * Small shared lambdas (navigation options, list keys, CSV escaping, JSON setup), chosen by [id].
 */
class NavigationLambda(val id: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        return when (id) {
            0 -> {
                val builder = o as NavOptionsBuilder
                // The unchecked cast holds at runtime because a receiver lambda type erases to
                // Function1, which this class implements. popUpTo then calls invoke with its
                // PopUpToBuilder.
                builder.popUpTo("login", NavigationLambda(1) as PopUpToBuilder.() -> Unit)
                builder.launchSingleTop = true
                Unit
            }
            1 -> {
                (o as PopUpToBuilder).inclusive = true
                Unit
            }
            2 -> (o as BackupFile).name
            // Returns a Boolean, true only for a null argument.
            3 -> o == null
            // Returns the argument unchanged, including null.
            4 -> o
            5 -> {
                (o as PopUpToBuilder).inclusive = true
                Unit
            }
            6 -> ClipboardUtils.toClipboardText(o as String)
            7 -> ClipboardUtils.toClipboardText(o as String)
            8 -> {
                val builder = o as NavOptionsBuilder
                builder.popUpTo("login", NavigationLambda(5) as PopUpToBuilder.() -> Unit)
                builder.launchSingleTop = true
                Unit
            }
            // The prefixes keep script and scheduler keys distinct when their ids match; for
            // example, id 3 gives script_3 and schedule_3.
            9 -> "script_" + (o as Script).id
            10 -> "schedule_" + (o as Scheduler).id
            11 -> (o as InterfaceStatus).name
            12 -> (o as Scheduler).name
            13 -> {
                val builder = o as NavOptionsBuilder
                builder.popUpTo("login", NavigationLambda(14) as PopUpToBuilder.() -> Unit)
                builder.launchSingleTop = true
                Unit
            }
            14 -> {
                (o as PopUpToBuilder).inclusive = true
                Unit
            }
            15 -> {
                // Quotes a CSV field when it contains a separator, line break or quote.
                var field = (o as String).replace("\"", "\"\"")
                // Quotes are doubled before this scan, so a field holding a quote is still caught.
                // For example, a"b becomes a""b and then "a""b".
                for (ch in field) {
                    if (ch == ',' || ch == '\n' || ch == '\r' || ch == '"') {
                        field = "\"" + field + "\""
                        break
                    }
                }
                field
            }
            16 -> {
                val builder = o as NavOptionsBuilder
                builder.popUpTo("login", NavigationLambda(17) as PopUpToBuilder.() -> Unit)
                builder.launchSingleTop = true
                Unit
            }
            17 -> {
                (o as PopUpToBuilder).inclusive = true
                Unit
            }
            18 -> {
                val builder = o as JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.encodeDefaults = true
                Unit
            }
            19 -> (o as Throwable).cause
            20 -> (o as Throwable).cause
            21 -> (o as Throwable).message
            22 -> {
                val builder = o as NavOptionsBuilder
                builder.popUpTo("login", NavigationLambda(23) as PopUpToBuilder.() -> Unit)
                builder.launchSingleTop = true
                Unit
            }
            23 -> {
                (o as PopUpToBuilder).inclusive = true
                Unit
            }
            // An entry with key host and value 10 gives host=10; a null key or value prints as
            // null.
            24 -> {
                val entry = o as Map.Entry<*, *>
                "${entry.key}=${entry.value}"
            }
            25 -> ClipboardUtils.toClipboardText(o as String)
            26 -> {
                val builder = o as NavOptionsBuilder
                builder.popUpTo("login", NavigationLambda(27) as PopUpToBuilder.() -> Unit)
                builder.launchSingleTop = true
                Unit
            }
            27 -> {
                (o as PopUpToBuilder).inclusive = true
                Unit
            }
            28 -> (o as Recipe).id
            else -> {
                // Any other id only checks that the argument is a non-null String, throwing
                // otherwise, and returns Unit.
                o as String
                Unit
            }
        }
    }
}
