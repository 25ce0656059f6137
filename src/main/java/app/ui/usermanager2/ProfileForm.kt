/*
 * Holds one profile's editable fields as strings, the form that text fields edit.
 */
package app.ui.usermanager2

data class ProfileForm(
    val id: String?,
    val name: String,
    val validity: String,
    val price: String,
    val sharedUsers: String
)
