/*
 * Thrown when more usernames are requested for a prefix and length than remain, with all four
 * values exposed as properties and in the message.
 */
package app.telegram

class UsernameExhaustedException(
    val requested: Int,
    val remaining: Int,
    val length: Int,
    val prefix: String
) : IllegalStateException(
    buildString {
        append("Username space exhausted for prefix '")
        append(prefix)
        append("' at length ")
        append(length)
        append(". Requested ")
        append(requested)
        append(" but only ")
        append(remaining)
        append(" remain.")
    }
)
