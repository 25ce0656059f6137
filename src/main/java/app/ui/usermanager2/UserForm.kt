/*
 * Holds one user's editable form fields, where only id may be null.
 */
package app.ui.usermanager2

 data class UserForm(
    val id: String?,
    val name: String,
    val password: String,
    val group: String,
    val sharedUsers: String,
    val comment: String,
    val disabled: Boolean
)
