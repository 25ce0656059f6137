package app.network2

import app.mikrotik.api.MikroTikApiClient
import java.util.Locale
import java.util.regex.Pattern

// Parses router text values (addresses, gateways, flags, byte sizes) and applies firewall,
// NTP and service settings through the MikroTik API client.
class SyncWorker(val api: MikroTikApiClient) {

    fun cleanAddress(raw: String?): String? =
        raw?.trim().orEmpty()
            .takeIf { it.isNotBlank() }
            ?.substringBefore(",")
            ?.substringBefore(";")
            ?.trim()
            ?.substringBefore("%")
            ?.trim()
            ?.takeIf { it.isNotBlank() }

    /**
     * Prefers the "via" target in gateway-status, e.g. "via ether1" gives "ether1". It then falls
     * back to immediate-gw without '%', then to routing-mark.
     */
    fun parseGateway(map: Map<String, String>): String? {
        map["gateway-status"]?.let { status ->
            val lowerMatch = Regex("via\\s+([A-Za-z0-9._:-]+)", RegexOption.IGNORE_CASE).find(status)
            lowerMatch?.groupValues?.getOrNull(1)?.trim()?.takeIf { it.isNotBlank() }?.let { return it }
        }

        return map["immediate-gw"]
            ?.replace("%", "")
            ?.trim()
            ?.takeIf { it.isNotBlank() }
            ?: map["routing-mark"]?.takeIf { it.isNotBlank() }
    }

    fun parseBooleanFlag(value: String?): Boolean? =
        when (value?.trim()?.lowercase(Locale.ROOT)) {
            "true", "yes", "running" -> true
            "false", "no" -> false
            else -> null
        }

    fun isIpv4Address(value: String): Boolean =
        Pattern.compile("^\\d{1,3}(?:\\.\\d{1,3}){3}$").matcher(value.trim()).matches()

    fun parseEnabledFlag(value: String?): Boolean? =
        when (value?.trim()?.lowercase(Locale.ROOT)) {
            "enabled", "yes", "true", "running" -> true
            "no", "false", "disabled" -> false
            else -> null
        }

    /**
     * Returns null for null or blank input. "1.5MiB" gives 1.5 * 1048576 = 1572864; the fractional
     * part of the product is truncated by toLong().
     */
    fun parseByteSize(value: String?): Long? {
        val raw = value?.trim().orEmpty()
        if (raw.isEmpty()) return null
        val match = Regex("^([0-9]+(?:\\.[0-9]+)?)\\s*([A-Za-z]+)?$").matchEntire(raw)
        // Text that is not a number with an optional unit falls back to its digits alone, e.g.
        // "12,345" becomes 12345; with no digits the result is null.
        if (match == null) {
            val digitsOnly = raw.filter { it.isDigit() }
            return digitsOnly.toLongOrNull()
        }

        val number = match.groupValues[1].toDoubleOrNull() ?: return null
        val unit = match.groupValues[2].lowercase(Locale.ROOT)
        // An unrecognised unit is read as plain bytes rather than rejected.
        val multiplier = when (unit) {
            "", "b" -> 1.0
            "kb" -> 1000.0
            "kib" -> 1024.0
            "mb" -> 1000.0 * 1000.0
            "mib" -> 1024.0 * 1024.0
            "gb" -> 1000.0 * 1000.0 * 1000.0
            "gib" -> 1024.0 * 1024.0 * 1024.0
            else -> 1.0
        }

        return (number * multiplier).toLong()
    }

    // Reports progress clamped to the 0..100 range.
    suspend fun reportProgress(
        onProgress: suspend (Int, ProgressStep) -> Unit,
        percent: Int,
        step: ProgressStep
    ) {
        onProgress(percent.coerceIn(0, 100), step)
    }

    /**
     * The names must be lowercase, because they are compared with lowercased service names.
     * Services already disabled are skipped, and no command is sent when nothing matches.
     */
    suspend fun disableUnusedServices(names: List<String>) {
        val allServices = api.sendWord("/ip/service/print")

        val servicesToDisable = allServices.filter { svc ->
            val name = svc["name"]?.lowercase()
            name in names && svc["disabled"]?.lowercase() !in listOf("true", "yes")
        }

        val ids = servicesToDisable.mapNotNull { svc ->
            svc[".id"] ?: svc["id"]
        }

        if (ids.isNotEmpty()) {
            val params = mapOf("numbers" to ids.joinToString(","))
            api.runCommands(MikroTikApiClient.buildCommand("/ip/service/disable", params))
        }
    }

    /**
     * Each rule is wrapped separately, so one failed add does not stop the rest, and failures are
     * silently dropped. The invalid drops come first and the fasttrack rule precedes its accept
     * rule.
     */
    suspend fun addFirewallRules() {
        // Drop connections in the invalid state on input and forward
        runCatching {
            api.runCommands(MikroTikApiClient.buildCommand("/ip/firewall/filter/add", mapOf(
                "chain" to "input",
                "action" to "drop",
                "connection-state" to "invalid",
                "comment" to "Drop Invalid Input (Netmend Auto-Fix)"
            )))
        }
        runCatching {
            api.runCommands(MikroTikApiClient.buildCommand("/ip/firewall/filter/add", mapOf(
                "chain" to "forward",
                "action" to "drop",
                "connection-state" to "invalid",
                "comment" to "Drop Invalid Forward (Netmend Auto-Fix)"
            )))
        }

        // FastTrack established and related forward traffic, then accept it
        runCatching {
            api.runCommands(MikroTikApiClient.buildCommand("/ip/firewall/filter/add", mapOf(
                "chain" to "forward",
                "action" to "fasttrack-connection",
                "connection-state" to "established,related",
                "comment" to "FastTrack (Netmend Auto-Fix)"
            )))
        }
        runCatching {
            api.runCommands(MikroTikApiClient.buildCommand("/ip/firewall/filter/add", mapOf(
                "chain" to "forward",
                "action" to "accept",
                "connection-state" to "established,related",
                "comment" to "Accept FastTracked (Netmend Auto-Fix)"
            )))
        }
    }

    suspend fun configureNtp(forceFallback: Boolean) {
        val result = runCatching {
            if (!forceFallback) {
                val params = mapOf(
                    "enabled" to "yes",
                    "primary-ntp" to "1.1.1.1",
                    "secondary-ntp" to "8.8.8.8"
                )
                api.runCommands(MikroTikApiClient.buildCommand("/system/ntp/client/set", params))
            } else {
                val params = mapOf(
                    "enabled" to "yes",
                    "servers" to "pool.ntp.org"
                )
                api.runCommands(MikroTikApiClient.buildCommand("/system/ntp/client/set", params))
            }
        }

        // If the first set fails, retry with only enabled=yes; an error from that retry
        // propagates.
        if (result.exceptionOrNull() != null) {
            val fallbackParams = mapOf("enabled" to "yes")
            api.runCommands(MikroTikApiClient.buildCommand("/system/ntp/client/set", fallbackParams))
        }
    }

    /**
     * The return inside runCatching leaves the function, because the lambda is inline. A failure
     * or a missing field falls through to the disk query, whose errors propagate.
     */
    suspend fun fetchDiskUsage(): DiskUsage {
        runCatching {
            val resources = api.sendWord("/system/resource/print")
                .firstOrNull()
                ?: emptyMap()

            val total = parseByteSize(resources["total-hdd-space"])
            val free = parseByteSize(resources["free-hdd-space"])
            if (total != null && free != null) {
                // Clamped so a free value larger than total never yields a negative used size.
                val used = (total - free).coerceAtLeast(0L)
                return DiskUsage(total, used, free)
            }
        }

        val disks = api.sendWord("/system/store/disk/print")
            .firstOrNull()
            ?: emptyMap()

        val total = parseByteSize(disks["total"])
        val used = parseByteSize(disks["used"])
        val free = parseByteSize(disks["free"])
        return DiskUsage(total, used, free)
    }
}
