/*
 * Carries the outcome of a router connection test as a flag and a message.
 */
package app.login

data class RouterConnectionTestResult(
    val success: Boolean,
    val message: String
)
