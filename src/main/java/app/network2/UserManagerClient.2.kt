package app.network2

import java.security.SecureRandom
import app.settings2.AuditFileStore
import app.mikrotik.api.MikroTikApiClient

// Reads User Manager database, user, profile, router, session and group data
// from the router API.
// Helpers used below are declared with the rest of the class:
//   fun firstNonBlank(vararg ss: String?): String?
//   fun formatBytes(l: Long?): String?
//   fun formatBytesText(s: String?): String?
//   fun formatLimitBytes(s: String?): String?
//   fun formatPercent(s: String?): String?
//   fun parseByteCount(s: String?): Long?
//   fun isTruthy(s: String?): Boolean
//   suspend fun runCommandResult(path: String): Int?
class UserManagerClient(
    private val apiClient: MikroTikApiClient,
    private val settings: AuditFileStore,
    private val dispatcher: v7.n_2
) {
    /**
     * Only these fields are requested for sessions, so every key read in getSessions must appear
     * here or it will always be null.
     */
    private val sessionProplist = ".id,user,customer,nas-ip-address,nas-ip,nas,host-ip,nas-port,nas-port-id,framed-ip-address,ip-address,ip,address,user-ip,calling-station-id,mac-address,mac,acct-time,from-time,start-time,started,start,till-time,end-time,ended,stop,stop-time,acct-session-time,uptime,duration,session-time,download,upload,acct-output-octets,acct-input-octets,bytes-in,bytes-out,rx-bytes,tx-bytes,active,status,acct-status-type"
    private val random = SecureRandom()

    suspend fun getDatabaseInfo(): MaintenanceSummary {
        val database = apiClient.sendWord("/tool/user-manager/database/print").firstOrNull().orEmpty()
        // A failed resource query leaves an empty map, so the database summary is still returned;
        // a failed database query is not caught and propagates.
        val resource = runCatching {
            apiClient.sendWord("/system/resource/print").firstOrNull()
        }.getOrNull().orEmpty()

        val diskRaw = database["free-disk-space"]
        val flashRaw = database["free-hdd-space"]
        val resourceRaw = resource["free-hdd-space"]
        val disk = formatBytesText(diskRaw)
        val flash = formatBytesText(flashRaw)
        val resourceFlash = formatBytesText(resourceRaw)
        // The resource value is parsed as a last resort, in case formatBytesText yields nothing
        // for it but the raw count is still readable.
        val flashBytes = parseByteCount(resourceRaw)
        // Preference order is database free-disk-space, then database free-hdd-space, then the
        // system resource value.
        val flashFreeText = firstNonBlank(
            disk,
            flash,
            resourceFlash,
            flashBytes?.let { formatBytes(it) }
        )
        val dbPath = database["db-path"]?.trim()
        val dbSize = firstNonBlank(
            formatLimitBytes(database["size"]),
            formatLimitBytes(database["db-size"])
        )
        val dbInUse = firstNonBlank(
            formatPercent(database["in-use"]),
            formatPercent(database["db-in-use"])
        )
        val logSize = firstNonBlank(
            formatLimitBytes(database["log-size"]),
            formatLimitBytes(database["log-db-size"])
        )
        val logInUse = firstNonBlank(
            formatPercent(database["log-in-use"]),
            formatPercent(database["log-db-in-use"])
        )
        val lastRebuild = firstNonBlank(database["last-rebuild"], database["last-optimize"])
        val lastSave = firstNonBlank(database["last-save"], database["last-backup"])
        val lastLoad = firstNonBlank(database["last-restore"], database["last-load"])

        // System resource keys are prefixed so they cannot overwrite database keys of the same
        // name, such as free-hdd-space.
        val raw = database + resource.mapKeys { "system.${it.key}" }

        return MaintenanceSummary(
            databasePath = dbPath,
            databaseSize = dbSize,
            databaseInUse = dbInUse,
            logSize = logSize,
            logInUse = logInUse,
            lastRebuild = lastRebuild,
            lastSave = lastSave,
            lastLoad = lastLoad,
            flashFree = flashFreeText,
            raw = raw
        )
    }

    /**
     * Each count comes from runCommandResult and may be null when that command gives no result.
     */
    suspend fun getUserCounts(): OverviewCounts {
        val users = runCommandResult("/tool/user-manager/user/print")
        val profiles = runCommandResult("/tool/user-manager/profile/print")
        val sessions = runCommandResult("/tool/user-manager/session/print")

        return OverviewCounts(users = users, profiles = profiles, sessions = sessions)
    }

    suspend fun getProfileLimitations(): List<UserManagerProfileLimitation> {
        val rows = apiClient.sendWord("/tool/user-manager/profile/profile-limitation/print")
        // Rows without both a profile name and a limitation name are dropped, since they cannot be
        // linked to a profile.
        return rows.mapNotNull { row ->
            val profileName = firstNonBlank(row["profile"], row["profile-name"]) ?: return@mapNotNull null
            val limitationName = firstNonBlank(row["limitation"], row["name"], row["limitation-name"])
                ?: return@mapNotNull null
            UserManagerProfileLimitation(
                id = row[".id"],
                profileName = profileName,
                limitationName = limitationName,
                fromTime = row["from-time"],
                tillTime = row["till-time"],
                weekdays = row["weekdays"],
                raw = row
            )
        }
    }

    suspend fun getProfiles(): List<UserManagerProfile> {
        val rows = apiClient.sendWord("/tool/user-manager/profile/print")
        // Limitations are fetched in a second request; if it throws, getProfiles throws too.
        val limitations = getProfileLimitations()
        // Groups limitation names by profile name, e.g. rows (basic, day) and (basic, night) give
        // basic -> [day, night].
        val limitationsByProfile = limitations
            .map { it.profileName to it.limitationName }
            .groupBy({ it.first }, { it.second })
        // Profiles without a name are skipped because limitations are matched by that name.
        return rows.mapNotNull { row ->
            val name = row["name"] ?: return@mapNotNull null
            UserManagerProfile(
                id = row[".id"],
                name = name,
                validity = firstNonBlank(
                    row["validity"],
                    row["validity-time"],
                    row["validity-period"],
                    row["time-limit"],
                    row["uptime-limit"]
                ),
                price = firstNonBlank(row["price"], row["cost"]),
                startsWhen = firstNonBlank(row["starts-when"], row["starts-at"], row["start-when"]),
                overrideSharedUsers = firstNonBlank(row["override-shared-users"], row["shared-users"]),
                limitations = limitationsByProfile[name].orEmpty().distinct(),
                raw = row
            )
        }
    }

    suspend fun getRouters(): List<UserManagerRouter> {
        val rows = apiClient.sendWord("/tool/user-manager/router/print")
        return rows.mapNotNull { row ->
            val name = firstNonBlank(row["name"], row["subscriber"]) ?: return@mapNotNull null
            UserManagerRouter(
                id = row[".id"],
                name = name,
                address = firstNonBlank(row["ip-address"], row["address"], row["ip"]),
                sharedSecret = firstNonBlank(row["shared-secret"], row["secret"]),
                coaPort = firstNonBlank(row["coa-port"], row["coa"]),
                log = row["log"],
                realm = row["realm"],
                disabled = isTruthy(row["disabled"]),
                raw = row
            )
        }
    }

    suspend fun getSessions(): List<UserManagerSession> {
        val optimizedCommand = MikroTikApiClient.buildCommand(
            "/tool/user-manager/session/print",
            attributes = mapOf(".proplist" to sessionProplist)
        )
        // Rows are kept even without an id or user, unlike profiles and routers, so every session
        // field may be null.
        val rows = apiClient.runCommands(optimizedCommand)
        return rows.map { row ->
            UserManagerSession(
                id = row[".id"],
                user = firstNonBlank(row["user"], row["username"], row["name"]),
                customer = row["customer"],
                routerIp = firstNonBlank(
                    row["nas-ip-address"],
                    row["nas-ip"],
                    row["nas"],
                    row["host-ip"]
                ),
                nasPort = firstNonBlank(row["nas-port"], row["nas-port-id"]),
                userIp = firstNonBlank(
                    row["framed-ip-address"],
                    row["ip-address"],
                    row["ip"],
                    row["address"],
                    row["user-ip"]
                ),
                mac = firstNonBlank(row["calling-station-id"], row["mac-address"], row["mac"]),
                start = firstNonBlank(
                    row["from-time"],
                    row["start-time"],
                    row["started"],
                    row["start"],
                    row["acct-time"]
                ),
                end = firstNonBlank(
                    row["till-time"],
                    row["end-time"],
                    row["ended"],
                    row["stop"],
                    row["stop-time"]
                ),
                uptime = firstNonBlank(
                    row["acct-session-time"],
                    row["uptime"],
                    row["duration"],
                    row["session-time"]
                ),
                download = parseByteCount(
                    firstNonBlank(
                        row["download"],
                        row["acct-output-octets"],
                        row["bytes-in"],
                        row["rx-bytes"]
                    )
                ),
                upload = parseByteCount(
                    firstNonBlank(
                        row["upload"],
                        row["acct-input-octets"],
                        row["bytes-out"],
                        row["tx-bytes"]
                    )
                ),
                status = firstNonBlank(row["active"], row["status"], row["acct-status-type"]),
                callingStationId = row["calling-station-id"],
                raw = row
            )
        }
    }

    suspend fun getFilteredSessions(
        username: String?,
        currentUsername: String?,
        customerKey: String?
    ): List<Map<*, *>> {
        val sessions = getSessions()
        // A session matches the current user, or the given user when one is set,
        // and must belong to the given customer when one is set.
        return sessions.filter { session ->
            val userMatch = session.user == currentUsername || (!username.isNullOrBlank() && session.user == username)
            // Only the key is trimmed; a customer value with surrounding spaces will not equal it.
            val customerMatch = customerKey.isNullOrBlank() || session.customer == customerKey.trim()
            userMatch && customerMatch
        }.map { it.raw }
    }

    suspend fun getUserGroupNames(): List<String> {
        val fromApi = runCatching {
            apiClient.sendWord("/user/group/print")
                .mapNotNull { it["name"]?.trim() }
        }
        // When the group query throws, these three names are returned instead; a successful query
        // that yields no names returns an empty list, not these defaults.
        return fromApi.getOrDefault(listOf("full", "read", "write"))
    }
}
