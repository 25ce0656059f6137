/*
 * Holds one limitation's fields as plain strings, the form that text inputs edit.
 */
package app.ui.usermanager2

data class LimitationForm(
    val id: String?,
    val name: String,
    val uploadLimit: String,
    val downloadLimit: String,
    val transferLimit: String,
    val uptimeLimit: String,
    val rateLimit: String
)
