package app.auth

import android.os.Build
import kotlinx.serialization.Serializable

/**
 * Snake_case names are the wire keys; every field except device_id may be omitted.
 */
@Serializable
data class VerifyRequest(
    val device_id: String,
    val device_name: String? = null,
    val device_model: String? = null,
    val os_version: String? = null,
    val app_version: String? = null,
    val app_version_code: Int? = null
) {
    /** Fills in the current device and app details. */
    constructor(app_version_code: Int?, device_id: String) : this(
        device_id,
        Build.DEVICE,
        Build.MODEL,
        Build.VERSION.RELEASE,
        "3.0.8",
        app_version_code
    )
}
