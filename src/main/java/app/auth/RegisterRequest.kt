package app.auth

import android.os.Build
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterRequest(
    @SerialName("name") val name: String,
    @SerialName("phone") val phone: String,
    @SerialName("password") val password: String,
    @SerialName("device_id") val device_id: String,
    @SerialName("device_name") val device_name: String? = null,
    @SerialName("device_model") val device_model: String? = null,
    @SerialName("os_version") val os_version: String? = null,
    @SerialName("app_version") val app_version: String? = null,
    @SerialName("app_version_code") val app_version_code: Int? = null,
) {
    // Fills the device fields from the running device and the app's version name.
    constructor(
        app_version_code: Int?,
        name: String,
        phone: String,
        password: String,
        device_id: String,
    ) : this(
        name = name,
        phone = phone,
        password = password,
        device_id = device_id,
        device_name = Build.DEVICE,
        device_model = Build.MODEL,
        os_version = Build.VERSION.RELEASE,
        app_version = "3.0.8",
        app_version_code = app_version_code,
    )
}
