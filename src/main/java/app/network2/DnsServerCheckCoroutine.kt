/*
 * Sends one command and checks that every listed entry carries exactly the expected DNS servers.
 */
package app.network2

import app.mikrotik.operation.OperationScope
import login.LoginCall
import util.normalizeDnsServers

internal suspend fun LoginCall.dnsServerCheckCoroutine(
    command: String,
    ids: ArrayList<String>,
    session: OperationScope,
    timeoutMillis: Long,
    expectedValue: List<String>,
    allowNone: Boolean,
): Boolean {
    prepareOperation(session, timeoutMillis)
    val rows = apiSession.sendWord(command)
    // An empty id list passes at once, after the command has already been sent.
    if (ids.isEmpty()) return true
    // Every listed entry must exist and carry exactly the expected DNS servers.
    return ids.all { id ->
        val row = rows.firstOrNull { (it[".id"] ?: it["id"]) == id } ?: return@all false
        // With allowNone set, a dns-none of "true" or "yes" fails the row.
        normalizeDnsServers(splitDnsServers(row["dns-server"])) == expectedValue &&
            !(allowNone && row["dns-none"] in listOf("true", "yes"))
    }
}
