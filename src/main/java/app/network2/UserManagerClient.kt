package app.network2

import e9.Mutex2
import app.settings2.AuditFileStore
import app.mikrotik.api.MikroTikApiClient
import java.security.SecureRandom
import java.util.Locale
import java.util.regex.Pattern

class UserManagerClient(val apiClient: MikroTikApiClient, val settings: AuditFileStore) {
    val lazyValue: Lazy<Any> = lazy { this }
    val mutex = Mutex2()
    // Property list requested for user rows.
    val customerId = ".id,username,customer,actual-profile,disabled,shared-users"
    val lock = Any()
    // Property list requested for session rows.
    val columnList = listOf(
        ".id", "user", "customer", "active", "status", "from-time", "till-time",
        "uptime", "download", "upload", "user-ip", "host-ip", "calling-station-id", "nas-port", "nas-port-id",
        "nas-port-type", "terminate-cause"
    ).joinToString(",")
    val random = SecureRandom()

    @Volatile var userInventory: UserInventory? = null
    @Volatile var userManagerState: UserManagerState? = null
    @Volatile var firstCachedValue: String? = null
    @Volatile var secondCachedValue: String? = null
    @Volatile var thirdCachedValue: String? = null

    companion object {
        @JvmStatic
        fun firstNonBlank(vararg values: String?): String? = values.firstOrNull { !it.isNullOrBlank() }

        @JvmStatic
        fun formatPercent(text: String?): String? {
            val value = text?.trim().orEmpty()
            if (value.isBlank()) return null
            if ('%' in value) {
                return value
            }
            // Commas are stripped as thousands separators, so "1,5" reads as 15, not 1.5.
            val numeric = value.replace(",", "").toDoubleOrNull()
            return numeric?.let {
                // Whole values lose the decimal: "50" gives "50 %", "12.34" gives "12.3 %"; text
                // that isn't a number comes back unchanged.
                if (it % 1.0 == 0.0) "${it.toInt()} %" else String.format("%.1f %%", it)
            } ?: value
        }

        @JvmStatic
        fun hasPositiveNumber(text: String?): Boolean {
            val value = text?.trim().orEmpty()
            if (value.isEmpty()) return false
            // Accepts clock-style durations, unit-suffixed durations or plain numbers.
            val clockPattern = Pattern.compile("(?:[0-9]+w)?(?:[0-9]+d)?[0-9]+:[0-5][0-9]:[0-5][0-9](?:\\.[0-9]+)?")
            // Unit runs may repeat, such as "1h30m"; "ms", "us" and "ns" are accepted as suffixes.
            val unitPattern = Pattern.compile("(?:[0-9]+(?:\\.[0-9]+)?(?:w|d|h|m|s|ms|us|ns))+")
            if (!clockPattern.matcher(value).matches() && !unitPattern.matcher(value).matches()) {
                val numberPattern = Pattern.compile("[0-9]+(?:\\.[0-9]+)?")
                if (!numberPattern.matcher(value).matches()) return false
            }
            // After the shape check, true only when some numeric run is above zero, so "00:00:00"
            // and "0s" give false while "0:00:01" gives true.
            return Regex("[0-9]+(?:\\.[0-9]+)?").findAll(value).any {
                it.value.toDoubleOrNull()?.let { n -> n > 0.0 } == true
            }
        }

        @JvmStatic
        fun parseByteCount(text: String?): Long? {
            val raw = text?.trim().orEmpty()
            if (raw.isBlank()) return null
            val direct = raw.filter(Char::isDigit)
            // Digit-only input returns the digits joined, so separators are dropped: "1,234 567"
            // gives 1234567.
            if (raw.none(Char::isLetter) && direct.isNotBlank()) {
                return direct.toLongOrNull()
            }
            val normalized = raw.replace(",", "").replace(" ", "")
            val number = normalized.takeWhile { it.isDigit() || it == '.' }
            if (number.isBlank()) return null
            val parsed = number.toDoubleOrNull() ?: return null
            val suffix = normalized.drop(number.length).lowercase(Locale.ROOT)
            val factor = when {
                suffix.isBlank() || suffix == "b" -> 1.0
                suffix == "kb" -> 1000.0
                suffix == "mb" -> 1000.0 * 1000.0
                suffix == "gb" -> 1000.0 * 1000.0 * 1000.0
                suffix == "tb" -> 1000.0 * 1000.0 * 1000.0 * 1000.0
                suffix == "kib" -> 1024.0
                suffix == "mib" -> 1024.0 * 1024.0
                suffix == "gib" -> 1024.0 * 1024.0 * 1024.0
                suffix == "tib" -> 1024.0 * 1024.0 * 1024.0 * 1024.0
                else -> return direct.toLongOrNull()
            }
            // Fractional results truncate toward zero: "1.5kib" gives 1536, "0.5b" gives 0.
            return (parsed * factor).toLong()
        }

        @JvmStatic
        fun formatBytes(value: Long): String {
            var bytes = value.toDouble()
            // Negative counts format as 0 in the scaled branches, but the byte branch prints the
            // original value, so -5 gives "-5 B".
            if (bytes < 0.0) bytes = 0.0
            return when {
                // Thresholds use 1024 steps while labelled GB, MB and KB: 1536 gives "1.50 KB".
                bytes >= 1024.0 * 1024.0 * 1024.0 -> String.format("%.2f GB", bytes / (1024.0 * 1024.0 * 1024.0))
                bytes >= 1024.0 * 1024.0 -> String.format("%.2f MB", bytes / (1024.0 * 1024.0))
                bytes >= 1024.0 -> String.format("%.2f KB", bytes / 1024.0)
                else -> "$value B"
            }
        }

        @JvmStatic
        fun formatBytesText(text: String?): String? {
            val value = text?.trim().orEmpty()
            if (value.isBlank()) return null
            val parsed = parseByteCount(value)
            // Text that cannot be parsed is shown as given rather than dropped.
            return parsed?.let(::formatBytes) ?: value
        }

        @JvmStatic
        fun formatLimitBytes(text: String?): String? {
            val value = text?.trim().orEmpty()
            if (value.isBlank()) return null
            value.replace(",", "").toLongOrNull()?.let {
                // A bare number here counts kibibytes, unlike parseByteCount: "2048" becomes
                // 2097152 bytes and formats as "2.00 MB".
                return formatBytes(it * 1024L)
            }
            // Suffixed values go through parseByteCount, so "2MiB" stays 2097152 bytes with no
            // further scaling.
            return parseByteCount(value)?.let(::formatBytes) ?: value
        }

        @JvmStatic
        fun toUserList(rows: List<Map<String, String?>>): ArrayList<UserManagerUser> {
            val output = ArrayList<UserManagerUser>()
            for (row in rows) {
                // Rows without a non-blank username or name are skipped; the output keeps input
                // order.
                val username = firstNonBlank(row["username"], row["name"]) ?: continue
                output.add(
                    UserManagerUser(
                        id = row[".id"],
                        username = username,
                        password = row["password"],
                        customer = firstNonBlank(row["customer"], row["owner"]),
                        actualProfile = row["actual-profile"]?.trim()?.takeIf { it.isNotBlank() },
                        profile = firstNonBlank(row["profile"], row["profile-name"]),
                        lastSeenProfile = firstNonBlank(row["last-seen-profile"], row["last-profile"]),
                        uptimeUsage = firstNonBlank(row["uptime-used"], row["uptime"], row["used-time"]),
                        downloadUsageBytes = parseByteCount(firstNonBlank(row["download-used"], row["download"], row["bytes-in"], row["rx-bytes"])),
                        uploadUsageBytes = parseByteCount(firstNonBlank(row["upload-used"], row["upload"], row["bytes-out"], row["tx-bytes"])),
                        activeSessions = firstNonBlank(row["active-sessions"], row["sessions"])?.toIntOrNull(),
                        sharedUsers = firstNonBlank(row["shared-users"], row["shared-users-count"]),
                        disabled = isTruthy(firstNonBlank(row["disabled"], row["disable"])),
                        email = firstNonBlank(row["email"], row["e-mail"]),
                        phone = firstNonBlank(row["phone"], row["caller-id"]),
                        location = row["location"],
                        comment = row["comment"],
                        ipAddress = firstNonBlank(row["ip-address"], row["address"], row["ip"]),
                        lastSeen = firstNonBlank(row["last-seen"], row["last-logged-in"]),
                        raw = row
                    )
                )
            }
            return output
        }
    }
}
