/*
 * Internal record of key, router id, serial, shortcut flag, host, port and username.
 */
package app.auth

internal data class RouterMergeIdentity(
    val key: String,
    val routerId: String?,
    val serialNumber: String?,
    val isCloudShortcut: Boolean,
    val host: String,
    val port: Int,
    val username: String,
)
