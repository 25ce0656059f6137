package app.auth

import android.os.Build
import kotlinx.serialization.Serializable

/**
 * Snake-case property names become the JSON keys unchanged.
 */
@Serializable
internal data class TransferToThisDeviceRequest(
    val phone: String,
    val password: String,
    val device_id: String,
    val device_name: String? = null,
    val device_model: String? = null,
    val os_version: String? = null,
    val app_version: String? = null,
    val app_version_code: Int? = null,
    val reason: String? = null
) {
    /** Fills the device name, model, OS version and app version from the running device. */
    constructor(
        app_version_code: Int?,
        phone: String,
        password: String,
        device_id: String,
        reason: String?
    ) : this(
        phone,
        password,
        device_id,
        Build.DEVICE,
        Build.MODEL,
        Build.VERSION.RELEASE,
        "3.0.8",
        app_version_code,
        reason
    )
}
