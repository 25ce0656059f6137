/*
 * Holds customer form fields as plain strings, with only the id nullable.
 */
package app.ui.usermanager

data class CustomerForm(
    val id: String?,
    val login: String,
    val password: String,
    val permissions: String,
    val signupAllowed: String,
    val parent: String,
    val timeZone: String
)
