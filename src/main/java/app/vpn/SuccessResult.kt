package app.vpn

import app.settings2.VpnEntry

/** Result of a VPN installation/configuration attempt. */
internal sealed class InstallResult {

    /** VPN installation or configuration succeeded. */
    internal data class Success(
        val entry: VpnEntry,
        val peerId: String,
        val mikrotikIfaceName: String,
        val tunnelType: String,
    ) : InstallResult()

    /** VPN installation or configuration failed. */
    internal data class Error(
        val stage: ErrorStatus,
        val message: String,
        val code: String? = null,
        val canRetry: Boolean = false,
    ) : InstallResult()
}
