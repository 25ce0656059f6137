/*
 * Reads the router's DNS setup through an API client and builds a RouterDnsConfiguration from it.
 * The same file holds small suspend helpers that check scope, connection or session state before
 * and after their work. DNS loading checks the login scope, reads the global DNS settings, then
 * reads DHCP networks and PPP profiles, and it tolerates failure of those last two reads. The
 * other helpers journal a cancellation, wrap a block in connection checks, and load subscriber
 * data only while the session stays current.
 */
package app.mikrotik.operation

import b1.LoginCall
import diagnostics.SubscriberRepository
import kotlinx.coroutines.CoroutineScope
import app.network2.DhcpDnsNetwork
import app.network2.HotspotRepository
import app.network2.PppDnsProfile
import app.network2.RouterDnsConfiguration
import app.subscriber.DiagnosisSource

suspend fun CoroutineScope.loadRouterDnsState(login: LoginCall, scope: OperationScope, timeoutMillis: Long): RouterDnsConfiguration {
    val client = login.apiClient
    // The scope is checked before any command, so a stale scope stops the load before the router
    // is queried.
    login.ensureScopeActive(scope, timeoutMillis)
    // Only the first row is used; an empty reply gives an empty map, so every global DNS field
    // falls back to its default.
    val dnsMap = client.execute("/ip/dns/print").firstOrNull() ?: emptyMap()
    // These failures are caught rather than thrown, so the configuration still loads with empty
    // lists; the failure only clears clientDhcpReadable.
    val dhcpResult = runCatching { client.execute("/ip/dhcp-server/network/print") }
    val pppResult = runCatching { client.execute("/ppp/profile/print") }

    val dhcpMapList = dhcpResult.getOrNull() ?: emptyList()
    val pppMapList = pppResult.getOrNull() ?: emptyList()

    // The scope is checked again after all reads, so data gathered while the scope lapsed is not
    // returned.
    login.ensureScopeActive(scope, timeoutMillis)
    // allowRemoteRequests stays null when the key is absent and is true only for yes or true.
    // Example: a DHCP row whose .id is blank and which has no id makes clientDhcpReadable false.
    return RouterDnsConfiguration(
        staticServers = login.parseServers(dnsMap["servers"]),
        dynamicServers = login.parseServers(dnsMap["dynamic-servers"]),
        dohUrl = dnsMap["use-doh-server"] ?: "",
        allowRemoteRequests = dnsMap["allow-remote-requests"]?.let { it == "yes" || it == "true" },
        dhcpNetworks = dhcpMapList.map { m ->
            DhcpDnsNetwork(
                id = m[".id"] ?: m["id"] ?: "",
                address = m["address"] ?: "",
                servers = login.parseServers(m["dns-server"]),
                dnsNone = listOf("true", "yes").contains(m["dns-none"]),
            )
        },
        pppProfiles = pppMapList.map { m ->
            PppDnsProfile(
                id = m[".id"] ?: m["id"] ?: "",
                name = m["name"] ?: "",
                servers = login.parseServers(m["dns-server"]),
            )
        },
        // Readable only when both lists loaded and every entry carries an id
        clientDhcpReadable = dhcpResult.isSuccess && pppResult.isSuccess &&
            dhcpMapList.none { (it[".id"]?.isBlank() != false) && (it["id"]?.isBlank() != false) } &&
            pppMapList.none { (it[".id"]?.isBlank() != false) && (it["id"]?.isBlank() != false) },
    )
}
/**
 * Journals a record for an unknown device, tagged with the CANCELLED_AFTER_SUBMIT string.
 */
suspend fun OperationReconciler.cancelAfterSubmit(scope: OperationScope, operationId: String, semantics: AccessLevel, timeoutMillis: Long): Unit { journalStore.appendRecord(createOperation(scope, operationId, semantics, timeoutMillis, this, DeviceItem.UNKNOWN, "CANCELLED_AFTER_SUBMIT")) }
/**
 * Connection state is checked on both sides of the block; if the block throws, the second check
 * does not run.
 */
suspend fun <T> HotspotRepository.executeWithConnection(scope: OperationScope, timeoutMillis: Long, errorCode: String, block: suspend () -> T): T { checkConnectionState(scope, timeoutMillis, errorCode); val result = block(); checkConnectionState(scope, timeoutMillis, errorCode); return result }
suspend fun <T> DiagnosisSource.loadSubscriberData(source: SubscriberRepository, scope: OperationScope, timeoutMillis: Long, fallback: (suspend () -> T)?): List<T> {
    val session = source.session
    // check throws IllegalStateException if the session is not current for this scope, both here
    // and after loading.
    check(session.isCurrent(scope))
    val loader = source.findSource(this)
    // With a fallback, the entry is loaded through a wrapper built from the source, scope, timeout
    // and fallback; without one, only stored data is read.
    val result = if (fallback != null) {
        loader.loadEntry(scope, androidx.compose.ui.text.c_2(source, scope, timeoutMillis, fallback))
    } else {
        loader.loadStored(scope)
    }
    check(session.isCurrent(scope))
    return result
}
