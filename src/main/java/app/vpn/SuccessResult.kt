package app.vpn

import app.settings2.VpnEntry

/** Result of a VPN installation/configuration attempt. */
internal sealed class InstallResult {

    /** VPN installation or configuration succeeded. */
    internal data class SuccessResult(
        val client: VpnEntry,
        val peerId: String,
        val mikrotikIfaceName: String,
        val protocol: String,
    ) : InstallResult()

    /** VPN installation or configuration failed. */
    internal data class FailureResult(
        val errorStatus: ErrorStatus,
        val errorMessage: String,
        val recoveryPlan: String? = null,
        val isWanRelated: Boolean = false,
    ) : InstallResult()
}
