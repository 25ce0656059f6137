/*
 * Connection details and credentials for one saved router login.
 */
package app.settings2

data class SavedLogin(
    val host: String,
    val port: Int,
    val useTls: Boolean,
    val username: String,
    val password: String
)
