/*
 * Holds a generated username and an optional password.
 */
package app.network2

/**
 * مستخدم مولَّد.
 */
data class GeneratedUser2(
    val username: String,
    val password: String?
) {
    /**
     * The output includes the password as is.
     */
    override fun toString(): String = "GeneratedUser(username=$username, password=$password)"
}
