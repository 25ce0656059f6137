/*
 * Reads rogue DHCP menus through the API session with an 8-second limit per read. Any failure is
 * classified into a HealthLevel on ProbeRows instead of being thrown, so one bad menu does not end
 * the scan. checkRouterUnchanged, when called, verifies that the session scope and
 * timeoutProvider's value still match. The companion's case-insensitive patterns pull MAC
 * addresses, server addresses and interface names out of text; normalizeMac in RogueDhcpRows uses
 * the MAC pattern.
 */
package app.router

import app.mikrotik.api.RouterOsApiSession
import app.mikrotik.operation.OperationScope
import app.session.SessionStore
import java.net.SocketTimeoutException
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

/**
 * The read-only side of the rogue DHCP diagnosis on the app's router API session: each menu read
 * with its own status, and the check that the router session did not change during the scan.
 * [timeoutProvider] gives the generation of the API connection.
 */
class RogueDhcpDiagnoser(
    private val routerSession: SessionStore,
    private val api: RouterOsApiSession,
    private val timeoutProvider: () -> Long,
) {
    private val timeoutMillis = 8_000L
    internal val initialState: () -> Long = System::currentTimeMillis

    companion object {
        /**
         * With matches, as normalizeMac uses it, the whole text must be six colon-separated hex
         * pairs.
         */
        val MAC_ADDRESS_PATTERN = Regex("(?i)(?:[0-9a-f]{2}:){5}[0-9a-f]{2}")
        /**
         * Group 1 is the MAC after mac, and group 2 the dotted digits after ip; the lazy gaps do
         * not cross line breaks.
         */
        val DHCP_SERVER_PATTERN = Regex(
            "(?i)unknown\\s+dhcp\\s+server.*?mac\\s+((?:[0-9a-f]{2}:){5}[0-9a-f]{2}).*?ip\\s+([0-9.]+)"
        )
        /**
         * Accepts src-mac or src-mac-address followed by =, a colon or spaces; group 1 is the MAC.
         */
        val SRC_MAC_PATTERN = Regex("(?i)src-mac(?:-address)?[=: ]+((?:[0-9a-f]{2}:){5}[0-9a-f]{2})")
        /**
         * Group 1 is a dotted address followed directly by :67 and then an arrow, with optional
         * spaces before ->.
         */
        val DHCP_SERVER_IP_PATTERN = Regex("(?i)([0-9]{1,3}(?:\\.[0-9]{1,3}){3}):67(?:\\s*->|->)")
        /**
         * Group 1 runs from after in: or in-interface= up to the next comma or whitespace.
         */
        val INTERFACE_PATTERN = Regex("(?i)(?:in:|in-interface[=:])([^,\\s]+)")
    }

    private suspend fun queryAddressListWithStatus(
        command: suspend () -> List<Map<String, String>>
    ): ProbeRows {
        return try {
            // A command that exceeds the timeout is reported as TIMEOUT instead of failing the
            // whole probe.
            val rows = withTimeout(timeoutMillis) { command() }
            ProbeRows(rows, HealthLevel.GOOD)
        } catch (e: TimeoutCancellationException) {
            ProbeRows(null, HealthLevel.TIMEOUT)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Messages of the whole cause chain, joined for keyword matching.
            val errorText = generateSequence<Throwable>(e) { it.cause }
                .mapNotNull { it.message }
                .joinToString(" ")
                .lowercase(Locale.ROOT)
            val level = when {
                // Timeout is tested first, so a message containing both "timed out" and "not
                // permitted" is classed as TIMEOUT.
                e is SocketTimeoutException || "timeout" in errorText || "timed out" in errorText ->
                    HealthLevel.TIMEOUT
                listOf("permission denied", "not enough permissions", "not permitted", "not allowed").any { it in errorText } ->
                    HealthLevel.PERMISSION
                "no such command" in errorText || "unknown command" in errorText ->
                    HealthLevel.UNSUPPORTED
                else -> HealthLevel.UNKNOWN
            }
            ProbeRows(null, level)
        }
    }

    /** Reads one menu; a failure gives the rows as null with what went wrong. */
    suspend fun queryAddressListWithStatus(command: String): ProbeRows =
        queryAddressListWithStatus { api.execute(listOf(command)) }

    /**
     * Pass the scope and value taken before the scan; any login or logout since then makes
     * isCurrent false.
     */
    fun checkRouterUnchanged(h: OperationScope, l: Long) {
        // The check fails when the session scope is no longer current or the timeout value has
        // changed since the action began.
        check(
            routerSession.isCurrent(h) && l == timeoutProvider()
        ) { "Router changed during rogue DHCP diagnosis" }
    }
}
