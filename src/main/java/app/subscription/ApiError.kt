/*
 * Wraps an error message as an ApiResult whose equality, hash code and string form depend only on
 * that message.
 */
package app.subscription

class ApiError(val message: String) : ApiResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiError) return false
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "Error(message=$message)"
    }
}
