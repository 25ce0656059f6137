/*
 * Holds an error's code and message as a value: two errors are equal, and hash alike, exactly when
 * both code and message match, and print as Error(code=..., message=...).
 */
package app.auth

class ApiError(
    @JvmField val code: String,
    @JvmField val message: String,
) : AuthBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiError) return false
        val that = other
        if (code != that.code) return false
        if (message != that.message) return false
        return true
    }

    override fun toString(): String = "Error(code=" + code + ", message=" + message + ")"

    override fun hashCode(): Int {
        var result: Int = code.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }
}
