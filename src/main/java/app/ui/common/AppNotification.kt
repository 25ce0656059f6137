/*
 * A notification message with a toast type, plus a nanoTime id that makes otherwise identical
 * messages compare unequal.
 */
package app.ui.common

class AppNotification(
    val message: String,
    val type: ToastType
) {
    val id = System.nanoTime()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppNotification) return false
        // The id takes part, so re-posting the same text and type yields a distinct value.
        return message == other.message && type == other.type && id == other.id
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String = "AppNotification(message=$message, type=$type, id=$id)"
}
