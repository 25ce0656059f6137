/*
 * Explains a failing MAC login by running a fixed sequence of print queries on a router and
 * turning what it finds into MacLoginFinding entries. The queries covered are hotspot hosts,
 * active sessions, accounts, servers and profiles, user profiles, DHCP servers, leases and
 * networks, and the log. Every query goes through queryRouter, which appends to one findings list
 * shared by the whole run. A failed or timed-out query adds a PARTIAL finding and yields no rows,
 * so later checks run on empty data instead of stopping. Order matters: the hotspot server comes
 * from hosts and users, the hotspot row from that server, and the profile from the hotspot row.
 */
package app.router

import java.math.BigInteger
import app.network2.HotspotRepository
import app.subscription.MacLoginDiagnosisService
import app.mikrotik.operation.OperationScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.cancellation.CancellationException

/**
 * Reads hotspot, DHCP and log data from the router to explain why a MAC login fails.
 */
internal class HotspotStatusFetcher {

    /**
     * Check whether [sessionMac] normalizes to [targetMac].
     * A value that cannot be normalized never matches.
     */
    fun matchesMacAddress(targetMac: String, sessionMac: String?): Boolean {
        // normalizeMac may throw on malformed input; runCatching turns that into a
        // non-match instead of aborting the diagnosis.
        if (sessionMac == null) return false
        // Only sessionMac is normalized; targetMac is compared as given, so callers must pass it
        // already in normalized form or nothing will match.
        return runCatching {
            HotspotRepository.normalizeMac(sessionMac) == targetMac
        }.getOrDefault(false)
    }

    /**
     * Run one print query on the router.
     * A timeout or failure records a PARTIAL finding for [path] and yields an empty list.
     */
    suspend fun queryRouter(
        session: MacLoginDiagnosisService,
        findings: MutableList<MacLoginFinding>,
        generation: OperationScope,
        queryTimeoutMs: Long,
        path: String,
        proplist: String
    ): List<Map<String, String>> {
        // This check sits outside the try, so an exception from ensureGenerationActive here or
        // after the query escapes to diagnose rather than becoming PARTIAL.
        session.ensureGenerationActive(generation, queryTimeoutMs)
        val rows: List<Map<String, String>> = try {
            // The query limit is a fixed 8000 ms; queryTimeoutMs is only handed to
            // ensureGenerationActive.
            withTimeout(8000L) {
                session.query(path, proplist)
            }
        } catch (_: TimeoutCancellationException) {
            findings += MacLoginFinding(MacStatus.PARTIAL, path)
            emptyList()
        } catch (error: CancellationException) {
            // Genuine cancellation is rethrown so the coroutine stops instead of recording a
            // PARTIAL finding.
            throw error
        } catch (_: Exception) {
            // The finding's detail is the failed path, e.g. "/log/print", so the result shows
            // which data is missing.
            findings += MacLoginFinding(MacStatus.PARTIAL, path)
            emptyList()
        }
        session.ensureGenerationActive(generation, queryTimeoutMs)
        return rows
    }

    /**
     * The queries run one after another, and the result carries the findings with equal entries
     * removed by distinct().
     */
    suspend fun diagnose(
        routerId: String,
        macAddress: String,
        session: MacLoginDiagnosisService,
        generation: OperationScope,
        queryTimeoutMs: Long
    ): MacLoginDiagnosis = coroutineScope {
        // PARTIAL findings from failed queries land in this list in query order, mixed with the
        // diagnostic findings.
        val findings = ArrayList<MacLoginFinding>()

        val hosts = queryRouter(
            session, findings, generation, queryTimeoutMs,
            "/ip/hotspot/host/print",
            ".id,mac-address,address,to-address,server,authorized,bypassed"
        ).filter { matchesMacAddress(macAddress, it["mac-address"]) }

        val active = queryRouter(
            session, findings, generation, queryTimeoutMs,
            "/ip/hotspot/active/print",
            ".id,user,mac-address,address,server,login-by"
        ).filter { matchesMacAddress(macAddress, it["mac-address"]) }

        // MAC login accounts are named after the MAC address
        val users = queryRouter(
            session, findings, generation, queryTimeoutMs,
            "/ip/hotspot/user/print",
            ".id,name,profile,server,disabled,mac-address,limit-bytes-total,bytes-in,bytes-out"
        ).filter { matchesMacAddress(macAddress, it["name"]) }

        // The hotspot server comes from the host entries, else from the users' own server binding
        val server = hosts.mapNotNull { it["server"] }.distinct().singleOrNull()
            ?: users.mapNotNull { user -> user["server"]?.takeUnless { it == "all" } }.distinct().singleOrNull()
            ?: ""

        // The server is the single distinct server of the host entries; otherwise the single
        // distinct server of the users, ignoring "all"; otherwise "". Example: hosts on hs1 and
        // hs2 fall through to the users, and users bound only to "all" give "".
        val hotspot = queryRouter(
            session, findings, generation, queryTimeoutMs,
            "/ip/hotspot/print",
            "name,profile,interface,login-timeout,disabled"
        ).singleOrNull { it["name"] == server }

        // The profile is looked up by the profile name held in the matched hotspot row.
        val profile = queryRouter(
            session, findings, generation, queryTimeoutMs,
            "/ip/hotspot/profile/print",
            "name,login-by,use-radius"
        ).singleOrNull { it["name"] == hotspot?.get("profile") }

        if (active.isNotEmpty()) {
            findings += MacLoginFinding(
                MacStatus.ACTIVE,
                active.joinToString(" \u2022 ") { "${it["user"]} ${it["address"]}" }
            )
        }

        if (profile != null) {
            // For example, login-by "cookie, http-chap" trims to [cookie, http-chap], which has no
            // "mac", so MAC_DISABLED is reported. This is checked only when a profile was found.
            val loginBy = (profile["login-by"] ?: "").split(',').map { it.trim() }
            if (!loginBy.contains("mac")) {
                findings += MacLoginFinding(MacStatus.MAC_DISABLED, server)
            }
        }

        if (users.isEmpty()) {
            // The detail is the profile's use-radius value, or "" when no profile matched.
            findings += MacLoginFinding(MacStatus.NO_LOCAL_ACCOUNT, profile?.get("use-radius") ?: "")
        }

        val userProfiles = queryRouter(
            session, findings, generation, queryTimeoutMs,
            "/ip/hotspot/user/profile/print",
            "name,shared-users"
        )

        for (user in users) {
            if (user["disabled"] in setOf("yes", "true", "1")) {
                findings += MacLoginFinding(MacStatus.ACCOUNT_DISABLED, "")
            }

            if (!server.isBlank()) {
                // Runs only when a server is known. An account bound to "", "all" or that server
                // passes; an account on hs2 with server hs1 reports "hs2 / hs1".
                if ((user["server"] ?: "") !in setOf("", "all", server)) {
                    findings += MacLoginFinding(MacStatus.SERVER_MISMATCH, "${user["server"]} / $server")
                }
            }

            // An empty or all-zero MAC on the account means it is not bound to a device
            val boundMac = user["mac-address"]?.takeUnless { it.isBlank() || it == "00:00:00:00:00:00" }
            if (boundMac != null && !matchesMacAddress(macAddress, boundMac)) {
                findings += MacLoginFinding(MacStatus.MAC_MISMATCH, boundMac)
            }

            val limit = user["limit-bytes-total"]?.toBigIntegerOrNull()
            val bytesIn = user["bytes-in"]?.toBigIntegerOrNull() ?: BigInteger.ZERO
            val bytesOut = user["bytes-out"]?.toBigIntegerOrNull() ?: BigInteger.ZERO
            val used = bytesIn.add(bytesOut)
            // A limit of zero or less counts as no limit. BigInteger keeps large counters exact.
            // Example: 600 in plus 500 out gives 1100, which reaches a limit of 1000 and reports
            // DATA_EXHAUSTED.
            if (limit != null && limit.signum() > 0 && used >= limit) {
                findings += MacLoginFinding(MacStatus.DATA_EXHAUSTED, "")
            }

            val sharedUsers = userProfiles
                .singleOrNull { it["name"] == user["profile"] }
                ?.get("shared-users")
                ?.toIntOrNull()
            if (sharedUsers != null && sharedUsers > 0) {
                // Counts the active rows whose user name matches the MAC. With shared-users 1 and
                // one such session, SHARED_SESSIONS "1" is reported.
                val sessions = active.count { matchesMacAddress(macAddress, it["user"]) }
                if (sessions >= sharedUsers) {
                    findings += MacLoginFinding(MacStatus.SHARED_SESSIONS, sharedUsers.toString())
                }
            }
        }

        // DHCP servers running on the hotspot's interface
        val dhcpServers = queryRouter(
            session, findings, generation, queryTimeoutMs,
            "/ip/dhcp-server/print",
            "name,interface"
        ).filter { hotspot != null && it["interface"] == hotspot["interface"] }
            .mapNotNull { it["name"] }

        // Leases must match the MAC and belong to a DHCP server on the hotspot's interface. When
        // no hotspot row matched, that server list is empty, so no leases remain.
        val leases = queryRouter(
            session, findings, generation, queryTimeoutMs,
            "/ip/dhcp-server/lease/print",
            "mac-address,address,active-address,server,status,dynamic"
        ).filter { matchesMacAddress(macAddress, it["mac-address"]) && it["server"] in dhcpServers }

        val networks = queryRouter(
            session, findings, generation, queryTimeoutMs,
            "/ip/dhcp-server/network/print",
            "address,gateway"
        )

        for (lease in leases) {
            val address = lease["address"] ?: ""
            // A lease with no address is tested as "" against every network.
            if (!networks.any { HotspotRepository.isInSubnet(address, it["address"] ?: "") }) {
                findings += MacLoginFinding(MacStatus.DHCP_NETWORK_MISSING, address)
            }

            val otherAddresses = hosts.mapNotNull { it["address"] }.filter { it != address }.distinct()
            if (otherAddresses.isNotEmpty()) {
                findings += MacLoginFinding(
                    MacStatus.ADDRESS_MISMATCH,
                    "$address / ${otherAddresses.joinToString()}"
                )
            }
        }

        if (hosts.isEmpty() && active.isEmpty()) {
            findings += MacLoginFinding(MacStatus.NO_HOST, "")
        } else if (active.isEmpty() && hosts.isNotEmpty()) {
            // An unauthorized host entry is only reported when the hotspot never times out logins
            if (hosts.any { it["authorized"] !in setOf("yes", "true", "1") } &&
                hotspot?.get("login-timeout") in setOf("none", "0", "0s", "00:00:00")
            ) {
                // The accepted login-timeout spellings are "none", "0", "0s" and "00:00:00"; any
                // other value skips STALE_HOST.
                findings += MacLoginFinding(MacStatus.STALE_HOST, server)
            }
        }

        // Keeps hotspot-topic entries whose message contains the MAC, ignoring case, and keeps the
        // last five in the order the router returned them.
        val recentLogs = queryRouter(
            session, findings, generation, queryTimeoutMs,
            "/log/print",
            "time,topics,message"
        ).filter {
            (it["topics"] ?: "").split(',').contains("hotspot") &&
                (it["message"] ?: "").contains(macAddress, ignoreCase = true)
        }.takeLast(5)

        if (recentLogs.isNotEmpty()) {
            // Each entry is rendered as "time message", one per line.
            findings += MacLoginFinding(
                MacStatus.LOG_HISTORY,
                recentLogs.joinToString("\n") { "${it["time"]} ${it["message"]}" }
            )
        }

        // A final check runs before the result is built; the result is stamped with the current
        // wall-clock time in milliseconds.
        session.ensureGenerationActive(generation, queryTimeoutMs)
        MacLoginDiagnosis(routerId, macAddress, server, findings.distinct(), System.currentTimeMillis())
    }

}
