/*
 * Internal pair of a nullable router id and a cloud-shortcut flag.
 */
package app.auth

internal data class RouterIdentityRow(
    val routerId: String?,
    val isCloudShortcut: Boolean,
)
