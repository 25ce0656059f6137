/*
 * Holds one customer with a required login and disabled flag, nullable optional settings, and raw
 * fields.
 */
package app.network2

data class UserManagerCustomer(
    val id: String?,
    val login: String,
    val password: String?,
    val permissions: String?,
    val signupAllowed: String?,
    val parent: String?,
    val timeZone: String?,
    val disabled: Boolean,
    val raw: Map<String, String?>
)
