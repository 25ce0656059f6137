package app.network2

import com.galnemex.mikrotik.data.model.NetworkDeviceRole

/**
 * What the HTTP, SSH and SNMP probes of a host agreed on: the vendor and model, the device's likely
 * role, a confidence from 0 to 100 and the probes that named the vendor. A probe run that named no
 * vendor carries only infoText.
 */
data class VendorFingerprint(
    val vendor: String = "",
    val model: String = "",
    val role: NetworkDeviceRole = NetworkDeviceRole.UNKNOWN,
    val confidence: Int = 0,
    val sources: Set<String> = emptySet(),
    val apCapable: Boolean = false,
    val infoText: String = "",
)
