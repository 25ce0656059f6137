package app.auth

import android.os.Build
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake_case names are the wire keys; every field except deviceId may be omitted.
 */
@Serializable
data class VerifyRequest(
    @SerialName("device_id") val deviceId: String,
    @SerialName("device_name") val deviceName: String? = null,
    @SerialName("device_model") val deviceModel: String? = null,
    @SerialName("os_version") val osVersion: String? = null,
    @SerialName("app_version") val appVersion: String? = null,
    @SerialName("app_version_code") val appVersionCode: Int? = null
) {
    /** Fills in the current device and app details. */
    constructor(appVersionCode: Int?, deviceId: String) : this(
        deviceId,
        Build.DEVICE,
        Build.MODEL,
        Build.VERSION.RELEASE,
        "3.0.8",
        appVersionCode
    )
}
