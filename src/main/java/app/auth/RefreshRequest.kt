/*
 * Body of a token refresh request, serialized with snake_case field names; the secondary
 * constructor fills the device fields from android.os.Build and a fixed app version string,
 * leaving only the token and version code to the caller.
 */
package app.auth

import android.os.Build
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefreshRequest(
    @SerialName("refresh_token") val refreshToken: String,
    @SerialName("device_name") val deviceName: String? = null,
    @SerialName("device_model") val deviceModel: String? = null,
    @SerialName("os_version") val osVersion: String? = null,
    @SerialName("app_version") val appVersion: String? = null,
    @SerialName("app_version_code") val appVersionCode: Int? = null,
) {
    // Fills in the device details of the running phone.
    constructor(appVersionCode: Int?, refreshToken: String) : this(
        refreshToken = refreshToken,
        deviceName = Build.DEVICE,
        deviceModel = Build.MODEL,
        osVersion = Build.VERSION.RELEASE,
        appVersion = "3.0.8",
        appVersionCode = appVersionCode,
    )
}
