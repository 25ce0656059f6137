/*
 * Immutable value holder for a profile form; every field except id and isEdit is a String.
 */
package ui.hotspot

data class ProfileForm(
    val id: String?,
    val name: String,
    val sharedUsers: String,
    val rateLimit: String,
    val sessionTimeout: String,
    val idleTimeout: String,
    val keepaliveTimeout: String,
    val addressPool: String,
    val isEdit: Boolean
)
