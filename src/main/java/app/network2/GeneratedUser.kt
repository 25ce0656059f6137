/*
 * Pairs a username with a password that may be absent.
 */
package app.network2

data class GeneratedUser(
    val username: String,
    val password: String?
)
