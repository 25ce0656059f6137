/*
 * Runs one of many small function bodies through a single invoke, picked by the selector fixed at
 * construction. Each branch casts its untyped argument to the type it expects, so passing the
 * wrong kind throws ClassCastException. The bodies format bytes as hex, filter files and text
 * lines, set up navigation options and arguments, escape CSV and tab fields, extract record keys,
 * parse legacy history lines and configure JSON. Only selectors 9 and 10 read source, which only
 * the secondary constructor sets; built with the primary constructor they throw on the null
 * source.
 */
package app.cardbatch

import app.settings2.CardLogEntry
import app.settings2.DevicePrefsStore
import app.settings2.RouterRecord
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import java.io.File
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.JsonBuilder

// Shared lambda bodies, chosen by selector
class LambdaDispatcher(val selector: Int) : (Any?) -> Any? {

    /** The store whose field escaping selectors 9 and 10 apply. */
    private var source: DevicePrefsStore? = null

    constructor(source: DevicePrefsStore, selector: Int) : this(selector) {
        this.source = source
    }

    override fun invoke(value: Any?): Any? {
        // The selector chooses the body. Any value not listed falls to else, which expects a NavArgumentBuilder.
        when (this.selector) {

            0 -> {
                val p0 = value as Byte

                // Gives two lowercase hex digits, e.g. 10 gives 0a; a negative byte such as -1
                // gives ff, because %x prints a Byte in its unsigned form.
                return "%02x".format(p0)
            }

            1 -> {
                val p0 = value as File

                // Accepts only regular files whose extension is pdf in any letter case, so
                // report.PDF passes while a directory named x.pdf or a file report.pdf.bak does
                // not.
                return p0.isFile && p0.extension.equals(
                    "pdf",
                    ignoreCase = true
                )
            }

            2 -> {
                val p0 = value as NavOptionsBuilder

                // Pops the back stack up to login, and selector 3 makes the pop remove login too;
                // launchSingleTop keeps a second copy of the target from being stacked.
                p0.popUpTo("login", LambdaDispatcher(3) as PopUpToBuilder.() -> Unit)
                p0.launchSingleTop = true
                return Unit
            }

            3 -> {
                val p0 = value as PopUpToBuilder

                p0.inclusive = true
                return Unit
            }

            4 -> {
                val p0 = value as String

                // Doubles each quote before wrapping, so a"b becomes a""b and then "a""b", while
                // x,y becomes "x,y" and abc stays unchanged.
                var value = p0.replace(
                    "\"",
                    "\"\"",
                    false
                )
                // Quote the field when it holds a CSV separator or quote
                val needQ = value.any {
                    it == ',' ||
                            it == '\n' ||
                            it == '\r' ||
                            it == '"'
                }

                if (needQ) {
                    value = StringBuilder("\"")
                        .append(
                            value
                        )
                        .append(
                            "\""
                        )
                        .toString()
                }

                return value
            }

            5 -> {
                val p0 = value as NavOptionsBuilder

                // Same navigation setup as selector 2, with selector 6 making the pop inclusive.
                p0.popUpTo("login", LambdaDispatcher(6) as PopUpToBuilder.() -> Unit)
                p0.launchSingleTop = true
                return Unit
            }

            6 -> {
                val p0 = value as PopUpToBuilder

                p0.inclusive = true
                return Unit
            }

            7 -> {
                // Only casts the argument and returns Unit, so a non-String throws
                // ClassCastException.
                value as String

                return Unit
            }

            8 -> {
                val p0 = value as String

                // True when the string has any non-whitespace character; empty and space-only
                // strings give false. Selectors 20, 21 and 24 run the same test.
                return !p0.isBlank()
            }

            9 -> {
                val p0 = value as Map.Entry<*, *>

                // Joins the escaped key and value with a tab; a key or value that isn't a String
                // throws ClassCastException.
                return source!!.escapeField(
                    p0.key as String
                ) + "\t" + source!!.escapeField(
                    p0.value as String
                )
            }


            10 -> {
                val p0 = value as String

                return source!!.escapeField(
                    p0
                )
            }

            // Same byte formatting as selectors 0 and 12.
            11 -> {
                val p0 = value as Byte

                return "%02x".format(p0)
            }

            12 -> {
                val p0 = value as Byte

                return "%02x".format(p0)
            }

            13 -> {
                value as String
                // Keeps non-empty lines not starting with #, so a space-only line and "  #x" with
                // leading spaces are both kept.
                return !value.isEmpty() && !value.startsWith("#")
            }

            // Selectors 14 to 16 each return one field of a RouterRecord, 14 and 15 reading it
            // from the record's entry.
            14 -> {
                value as RouterRecord
                return value.entry.date
            }

            15 -> {
                value as RouterRecord
                return value.entry.eventId
            }

            16 -> {
                value as RouterRecord
                return value.status
            }

            17 -> {
                // Ignores the string and returns a new Mutex on each call, so no two calls share a
                // lock.
                value as String?

                return Mutex()
            }

            18 -> {
                // Selectors 18 and 19 return the date and eventId of a CardLogEntry.
                val p0 = value as CardLogEntry

                return p0.date
            }

            19 -> {
                val p0 = value as CardLogEntry

                return p0.eventId
            }

            20 -> {
                val p0 = value as String

                return !p0.isBlank()
            }

            21 -> {
                val p0 = value as String

                return !p0.isBlank()
            }

            22 -> {
                val p0 = value as String

                // The limit of four keeps any further | inside the last part, e.g. sale|5|x|a|b
                // gives sale, 5, x and a|b.
                val parts = p0.split('|', limit = 4)
                // A line with fewer than three parts, such as a|1, throws.
                if (parts.size < 3) throw IllegalArgumentException("Malformed legacy card history")

                // A non-numeric count such as abc throws here, and require rejects a negative
                // count such as -2.
                val count = parts[1].toIntOrNull() ?: throw IllegalArgumentException("Invalid history count")
                require(count >= 0)

                val type = parts[0]

                // The count goes before the type here, the reverse of their order in the text; a
                // missing fourth part becomes empty, and the last argument is empty on every call.
                return CardLogEntry(
                    count,
                    type,
                    parts[2],
                    parts.getOrElse(3) { "" },
                    ""
                )


            }

            23 -> {
                val p0 = value as JsonBuilder

                // Decoding then skips fields the target class lacks and accepts relaxed JSON such
                // as unquoted strings.
                p0.ignoreUnknownKeys = true
                p0.isLenient = true
                return Unit
            }

            24 -> {
                val p0 = value as String

                return !p0.isBlank()
            }

            25 -> {
                // Maps null to __empty__ and returns any other string, the empty one included,
                // unchanged.
                val p0 = value as String?

                return p0 ?: "__empty__"
            }

            26 -> {
                val p0 = value as NavArgumentBuilder

                // Selectors 26 and 28 run identical bodies. Selector 27 sets NavType.BoolType instead and
                // passes false.
                p0.type = NavType.StringType
                p0.nullable = true
                p0.defaultValue = null
                return Unit
            }

            27 -> {
                val p0 = value as NavArgumentBuilder

                // A boolean argument that is not made nullable and defaults to false.
                p0.type = NavType.BoolType

                p0.defaultValue = false
                return Unit
            }

            28 -> {
                val p0 = value as NavArgumentBuilder

                p0.type = NavType.StringType
                p0.nullable = true
                p0.defaultValue = null
                return Unit
            }

            else -> {
                // Sets NavType.StringType only, without setting the flag or making the call used by 26 and 28.
                val p0 = value as NavArgumentBuilder

                p0.type = NavType.StringType
                return Unit
            }
        }
    }
}
