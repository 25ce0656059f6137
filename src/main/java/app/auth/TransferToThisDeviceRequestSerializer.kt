package app.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for moving the account to this device. Only phone, password and device_id are
 * required; the other fields default to null and may be left out.
 */
@Serializable
@SerialName("com.galnemex.mikrotik.data.auth.TransferToThisDeviceRequest")
data class TransferToThisDeviceRequest(
    @SerialName("phone")
    val phone: String,

    @SerialName("password")
    val password: String,

    @SerialName("device_id")
    val deviceId: String,

    @SerialName("device_name")
    val deviceName: String? = null,

    @SerialName("device_model")
    val deviceModel: String? = null,

    @SerialName("os_version")
    val osVersion: String? = null,

    @SerialName("app_version")
    val appVersion: String? = null,

    @SerialName("app_version_code")
    val appVersionCode: Int? = null,

    @SerialName("reason")
    val reason: String? = null,
)
