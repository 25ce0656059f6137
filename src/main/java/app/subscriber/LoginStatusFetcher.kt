package app.subscriber

import app.mikrotik.api.RouterOsApiSession
import app.router.ErrorKind
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.DateTimeParseException
import java.util.Locale
import java.util.regex.Pattern

/** Reads a subscriber's login evidence from the router /log and their User Manager profile rows. */
internal class LoginStatusFetcher(private val connection: RouterOsApiSession, private val summary: SubscriberSummary) {
    /**
     * Parses the MikroTik /log for lines starting with the subscriber's username and
     * determines if they logged in successfully or failed, and why.
     * The last matching line counts; its time decides whether the evidence is recent.
     */
    suspend fun fetchLoginStatus(): SubscriberLoginEvidence {
        val rows = connection.runCommands(listOf("/log/print", "=.proplist=time,topics,message,.id")) as List<Map<String, Any?>>

        // A blank name would build a pattern matching any user's lines, so it returns UNKNOWN
        // before scanning.
        val name = summary.name.takeIf { it.isNotBlank() } ?: return SubscriberLoginEvidence(ErrorKind.UNKNOWN, null, null, null)
        val now = System.currentTimeMillis()
        val zone = ZoneId.systemDefault()

        // The message must start with the exact username, optionally followed by an @suffix
        // and a parenthesised part, then a colon; this avoids matching other users by prefix.
        val logLineRegex = Pattern.compile("^" + Pattern.quote(name) + "(?:@[^\\s(]+)?(?:\\s*\\([^)]*\\))?:\\s*(.+)$", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)

        var evidenceTime: Any? = null
        var evidenceDirect: String? = null

        for (row in rows) {
            val rawMessage = row["message"] as String? ?: ""
            // Runs of whitespace collapse to single spaces before matching, so wrapped or
            // tab-separated log messages still match the username pattern.
            val message = Pattern.compile("\\s+").matcher(rawMessage).replaceAll(" ").trim()

            val matcher = logLineRegex.matcher(message)
            if (!matcher.matches()) continue

            val direct = matcher.group(1)?.trim() ?: continue

            // Only login success or login failure lines count as evidence.
            val isAuthEvent = direct.startsWith("login failed:", ignoreCase = true) || direct.equals("logged in", ignoreCase = true)

            // Later rows overwrite earlier ones, so the last auth line in log order wins; non-auth
            // lines for the user never replace it.
            if (isAuthEvent) {
                evidenceTime = row["time"]
                evidenceDirect = direct
            }
        }

        // No login or failure line for this user yields UNKNOWN rather than a guess.
        val direct = evidenceDirect ?: return SubscriberLoginEvidence(ErrorKind.UNKNOWN, null, null, null)
        // The time field is kept raw and parsed only for the winning line; an unparsable time
        // gives a null timestamp and a null recency flag.
        val timeStr = evidenceTime as String?
        val timestamp = parseLoginTime(timeStr, now, zone)

        // Recent means at most 5 minutes old and at most 30 seconds in the future.
        val isPostDisruption = timestamp?.let { it >= (now - 300_000) && it <= now + 30_000 }

        if (direct.equals("logged in", ignoreCase = true)) {
            return SubscriberLoginEvidence(ErrorKind.VERIFIED, LoginErrorKind.NONE, timestamp, isPostDisruption)
        }

        // Takes the text after "login failed:", e.g. "login failed: Invalid Password" gives
        // "invalid password", mapping to CREDENTIALS.
        val reason = direct.substringAfter(':', "").trim().lowercase()
        val cause = reason.rejectionOf()

        return SubscriberLoginEvidence(ErrorKind.VERIFIED, cause, timestamp, isPostDisruption)
    }

    /** Fetches /user-manager/user-profile records and keeps those whose user equals
     *  the subscriber's [name] or identity id. */
    suspend fun fetchUserProfiles(): List<Map<String, String?>> {
        val name = summary.name
        // The ?user= query already filters on the router; the list is filtered again below so only
        // exact name or identity id matches remain.
        val rows = connection.runCommands(
            listOf(
                "/user-manager/user-profile/print", "?user=$name", "=.proplist=user,state,profile",
            ),
        ) as List<Map<String, String?>>
        val allowed = listOf(name, summary.identity.id)
        return rows.filter { it["user"] in allowed }
    }

    private fun parseLoginTime(text: String?, nowMs: Long, zone: ZoneId): Long? {
        val raw = text?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        // Full date-time formats first; a time-only entry is taken as today,
        // or yesterday if that would lie more than 30 seconds in the future.
        val formatters = listOf(
            DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("MMM/d/yyyy HH:mm:ss").toFormatter(Locale.ENGLISH),
            DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("MMM/dd/yyyy HH:mm:ss").toFormatter(Locale.ENGLISH),
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH),
        )
        for (formatter in formatters) {
            try {
                return LocalDateTime.parse(raw, formatter).atZone(zone).toInstant().toEpochMilli()
            } catch (_: DateTimeParseException) {
            }
        }

        // Time-only entries are read in the system zone. At 00:00:10 now, "23:59:50" would be
        // 23h59m ahead, so it becomes yesterday, 20 seconds ago.
        return try {
            val now = Instant.ofEpochMilli(nowMs).atZone(zone)
            val day = LocalDate.from(now)
            val time = LocalTime.parse(raw, DateTimeFormatter.ofPattern("HH:mm:ss", Locale.ENGLISH))
            var candidate = day.atTime(time).atZone(zone)
            if (candidate.toInstant().toEpochMilli() > nowMs + 30_000L) {
                candidate = day.minusDays(1).atTime(time).atZone(zone)
            }
            candidate.toInstant().toEpochMilli()
        } catch (_: DateTimeParseException) {
            null
        }
    }

    /** Maps a lowercased login-failure reason to its cause. */
    private fun String.rejectionOf(): LoginErrorKind = when {
        contains("traffic limit reached") || contains("transfer limit reached") -> LoginErrorKind.TRANSFER_LIMIT
        contains("time limit reached") || contains("uptime limit reached") -> LoginErrorKind.TIME_LIMIT
        // Checked before the password checks, so a message naming both a simultaneous-user limit
        // and credentials counts as the session limit.
        contains("simultaneous user") && contains("limit reached") -> LoginErrorKind.SHARED_SESSION_LIMIT
        contains("password wrong") || contains("invalid password") || contains("username or password") -> LoginErrorKind.CREDENTIALS
        contains("already authorizing") -> LoginErrorKind.AUTHORIZATION_BUSY
        contains("username doesn't exist") || contains("username does not exist") || contains("user doesn't exist") ||
            contains("user does not exist") || contains("unknown user") -> LoginErrorKind.USERNAME_NOT_FOUND
        // Needs "radius" plus one of the outage words; a bare timeout without "radius" falls
        // through to OTHER.
        contains("radius") && (contains("not responding") || contains("timeout") || contains("unreachable")) -> LoginErrorKind.RADIUS_UNREACHABLE
        else -> LoginErrorKind.OTHER
    }
}
