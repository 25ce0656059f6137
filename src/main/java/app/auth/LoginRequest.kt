/*
 * Login request body with phone, password and device_id, plus optional device and app metadata
 * under snake_case names. The secondary constructor reads the device fields from the running
 * Android build.
 */
package app.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The metadata fields default to null, so the primary constructor needs only phone, password and
 * deviceId.
 */
@Serializable
data class LoginRequest(
    val phone: String,
    val password: String,
    @SerialName("device_id") val deviceId: String,
    @SerialName("device_name") val deviceName: String? = null,
    @SerialName("device_model") val deviceModel: String? = null,
    @SerialName("os_version") val osVersion: String? = null,
    @SerialName("app_version") val appVersion: String? = null,
    @SerialName("app_version_code") val appVersionCode: Int? = null
) {
    /**
     * Fills the device fields from [android.os.Build] (`os_version` from
     * `Build.VERSION.RELEASE`) and sends the fixed app version name.
     */
    constructor(
        phone: String,
        password: String,
        deviceId: String,
        appVersionCode: Int?,
    ) : this(
        phone = phone,
        password = password,
        deviceId = deviceId,
        deviceName = android.os.Build.DEVICE,
        deviceModel = android.os.Build.MODEL,
        osVersion = android.os.Build.VERSION.RELEASE,
        appVersion = "3.0.8",
        appVersionCode = appVersionCode,
    )
}
