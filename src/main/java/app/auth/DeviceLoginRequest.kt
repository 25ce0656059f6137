package app.auth

import android.os.Build
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sign-in by device: the id of this device and the device and app details.
 */
@Serializable
data class DeviceLoginRequest(
    @SerialName("device_id") val deviceId: String,
    @SerialName("device_name") val deviceName: String? = null,
    @SerialName("device_model") val deviceModel: String? = null,
    @SerialName("os_version") val osVersion: String? = null,
    @SerialName("app_version") val appVersion: String? = null,
    @SerialName("app_version_code") val appVersionCode: Int? = null,
) {
    /** Fills the device fields from the running device and the app's version name. */
    constructor(appVersionCode: Int?, deviceId: String) : this(
        deviceId,
        Build.DEVICE,
        Build.MODEL,
        Build.VERSION.RELEASE,
        "3.0.8",
        appVersionCode,
    )
}
