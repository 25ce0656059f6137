package app.topology

import com.galnemex.mikrotik.data.model.AccessPointDevice

/** A device can be linked when it has an address that no other known device claims. */
fun canLinkDevice(candidate: AccessPointDevice, existing: Collection<AccessPointDevice>): Boolean =
    candidate.ipAddress.isNotBlank() &&
        existing.none { it.mergeKey != candidate.mergeKey && it.ipAddress == candidate.ipAddress }
