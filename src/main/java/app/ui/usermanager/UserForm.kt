/*
 * Holds the values of a user edit form as strings, with a disabled flag; id is null when no id is
 * set.
 */
package app.ui.usermanager

data class UserForm(
    val id: String?,
    val username: String,
    val password: String,
    val customer: String,
    val profile: String,
    val sharedUsers: String,
    val email: String,
    val phone: String,
    val location: String,
    val comment: String,
    val ipAddress: String,
    val disabled: Boolean,
)
