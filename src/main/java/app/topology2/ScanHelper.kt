package app.topology2

import com.galnemex.mikrotik.data.model.AccessPointDevice

internal object ScanHelper {

    /** Packs a dotted IPv4 address into a Long, or Long.MAX_VALUE when it isn't one. */
    internal fun ipToLong(device: AccessPointDevice): Long {
        val parts = device.ipAddress.split('.')
        if (parts.size != 4) return Long.MAX_VALUE
        return parts.fold(0L) { acc, part ->
            val value = part.toLongOrNull() ?: return Long.MAX_VALUE
            // An octet outside 0..255 or a non-number sorts last instead of wrapping into another
            // address.
            if (value !in 0L..255L) return Long.MAX_VALUE
            (acc shl 8) + value
        }
    }

    /** Classifies an error message into a [HierarchyReason]. */
    fun classifyError(error: String): HierarchyReason {
        val lower = error.lowercase()
        return when {
            // Order matters: the more specific phrases come first, so "ssh service is unreachable"
            // maps to SSH before the generic "unreachable" check.
            lower.contains("authentication") ||
            lower.contains("auth fail") ||
            lower.contains("permission denied") ||
            lower.contains("incorrect password") ||
            lower.contains("login failed") -> HierarchyReason.LOGIN

            lower.contains("ssh service is unreachable") ||
            lower.contains("connection refused") -> HierarchyReason.SSH

            lower.contains("timeout") ||
            lower.contains("timed out") -> HierarchyReason.TIMEOUT

            // The Arabic phrase matches the same association-table failure when the message is
            // localized.
            lower.contains("association table") ||
            lower.contains("جدول الاتصالات") -> HierarchyReason.TABLE

            lower.contains("no active openwrt wireless interfaces") ||
            lower.contains("wireless status unavailable") ||
            lower.contains("airos status unavailable") ||
            lower.contains("no verified wireless table api") -> HierarchyReason.UNSUPPORTED

            lower.contains("unreachable") ||
            lower.contains("no supported ap service") -> HierarchyReason.SERVICE

            else -> HierarchyReason.OTHER
        }
    }

    /** Parses a signal string into a [SignalQuality] bucket. */
    fun signalQuality(raw: String): SignalQuality? {
        // Takes the first negative two- or three-digit number, so "-67 dBm" gives -67 and
        // VERY_GOOD. Values outside -110..-20 give null.
        val value = Regex("-\\d{2,3}").find(raw)?.value?.toIntOrNull()
            ?.takeIf { it in -110..-20 } ?: return null
        return when {
            value >= -55 -> SignalQuality.EXCELLENT
            value >= -65 -> SignalQuality.VERY_GOOD
            value >= -75 -> SignalQuality.GOOD
            value >= -85 -> SignalQuality.FAIR
            else -> SignalQuality.WEAK
        }
    }

    /**
     * Returns the devices to scan, one per [AccessPointDevice.mergeKey], ordered by IP address,
     * excluding:
     *   - devices outside [managementRanges]
     *   - devices already in [skippedKeys] or [completedKeys]
     */
    fun scanDevices(
        devices: Collection<AccessPointDevice>,
        skippedKeys: Set<String>,
        managementRanges: List<String>,
        completedKeys: LinkedHashSet<String>,
    ): List<AccessPointDevice> {
        return devices
            .asSequence()
            .filter { device ->
                device.matchesRanges(managementRanges) &&
                    device.mergeKey !in skippedKeys &&
                    device.mergeKey !in completedKeys
            }
            .distinctBy(AccessPointDevice::mergeKey)
            .sortedWith(compareBy<AccessPointDevice> { ipToLong(it) }.thenBy { it.displayName })
            .toList()
    }
}
