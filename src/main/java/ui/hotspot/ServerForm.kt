/*
 * Holds a server's editable fields, with the numeric and timeout values kept as raw text.
 */
package ui.hotspot

data class ServerForm(
    val id: String?,
    val name: String,
    val interfaceName: String,
    val addressPool: String,
    val profile: String,
    val addressesPerMac: String,
    val idleTimeout: String,
    val keepaliveTimeout: String,
    val loginTimeout: String,
    val disabled: Boolean
) {
    /**
     * Only addressesPerMac is checked as a number: "abc" maps to -1 and "0" also fails the check.
     */
    val isValid: Boolean
        get() = !name.isBlank() && !interfaceName.isBlank() && !profile.isBlank() &&
            (addressesPerMac.toIntOrNull() ?: -1) >= 1
}
