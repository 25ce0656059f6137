/*
 * Holds one user account, with optional settings as nullable strings and the raw field map.
 */
package app.network2

data class User(
    val id: String?,
    val name: String,
    val password: String?,
    val group: String?,
    val otp: String?,
    val sharedUsers: String?,
    val disabled: Boolean,
    val comment: String?,
    val attributes: String?,
    val raw: Map<String, String>
)
