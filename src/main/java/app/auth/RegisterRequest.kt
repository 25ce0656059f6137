/*
 * Request body for registration, sent with snake_case keys; the device and version fields are
 * optional and default to null.
 */
package app.auth

import android.os.Build
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialization uses only the primary constructor's properties. The secondary constructor takes
 * appVersionCode first, so positional callers must put it before name. It fills in the device
 * name, the model and the OS release from android.os.Build.
 */
@Serializable
data class RegisterRequest(
    @SerialName("name") val name: String,
    @SerialName("phone") val phone: String,
    @SerialName("password") val password: String,
    @SerialName("device_id") val deviceId: String,
    @SerialName("device_name") val deviceName: String? = null,
    @SerialName("device_model") val deviceModel: String? = null,
    @SerialName("os_version") val osVersion: String? = null,
    @SerialName("app_version") val appVersion: String? = null,
    @SerialName("app_version_code") val appVersionCode: Int? = null,
) {
    // Fills the device fields from the running device and the app's version name.
    constructor(
        appVersionCode: Int?,
        name: String,
        phone: String,
        password: String,
        deviceId: String,
    ) : this(
        name = name,
        phone = phone,
        password = password,
        deviceId = deviceId,
        deviceName = Build.DEVICE,
        deviceModel = Build.MODEL,
        osVersion = Build.VERSION.RELEASE,
        appVersion = "3.0.8",
        appVersionCode = appVersionCode,
    )
}
