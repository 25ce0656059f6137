/*
 * Serializable request body carrying phone, password and device id, plus optional device and app
 * details and a reason. The secondary constructor takes its parameters in a different order from
 * the primary one. It fills device name, model and OS version from android.os.Build and uses a
 * fixed app version string, so callers pass only the version code, credentials, device id and
 * reason.
 */
package app.auth

import android.os.Build
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The property serial names map camelCase fields to snake_case keys such as device_id, while
 * phone, password and reason keep their own names.
 */
@Serializable
@SerialName("com.galnemex.mikrotik.data.auth.TransferToThisDeviceRequest")
internal data class TransferToThisDeviceRequest(
    val phone: String,
    val password: String,
    @SerialName("device_id") val deviceId: String,
    @SerialName("device_name") val deviceName: String? = null,
    @SerialName("device_model") val deviceModel: String? = null,
    @SerialName("os_version") val osVersion: String? = null,
    @SerialName("app_version") val appVersion: String? = null,
    @SerialName("app_version_code") val appVersionCode: Int? = null,
    val reason: String? = null
) {
    /** Fills the device name, model, OS version and app version from the running device. */
    constructor(
        appVersionCode: Int?,
        phone: String,
        password: String,
        deviceId: String,
        reason: String?
    ) : this(
        phone,
        password,
        deviceId,
        Build.DEVICE,
        Build.MODEL,
        Build.VERSION.RELEASE,
        "3.0.8",
        appVersionCode,
        reason
    )
}
