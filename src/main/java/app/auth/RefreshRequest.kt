package app.auth

import android.os.Build
import kotlinx.serialization.Serializable

@Serializable
data class RefreshRequest(
    val refresh_token: String,
    val device_name: String? = null,
    val device_model: String? = null,
    val os_version: String? = null,
    val app_version: String? = null,
    val app_version_code: Int? = null,
) {
    // Fills in the device details of the running phone.
    constructor(app_version_code: Int?, refresh_token: String) : this(
        refresh_token = refresh_token,
        device_name = Build.DEVICE,
        device_model = Build.MODEL,
        os_version = Build.VERSION.RELEASE,
        app_version = "3.0.8",
        app_version_code = app_version_code,
    )
}
