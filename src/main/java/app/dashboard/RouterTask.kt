/*
 * Dashboard and router-diagnostics helpers, written as extensions on the view model, the
 * rogue-DHCP diagnoser and the secure store. The user lookups return the matching users together
 * with a summary that may be absent. The DHCP alert and temporary-access functions first check
 * that the state the caller previewed still holds, then act on the router. The alert change is
 * confirmed by reading the router again after the dispatcher reports its stage.
 */
package app.dashboard

import com.galnemex.mikrotik.R
import diagnostics.bridgeFilterMatches
import diagnostics.extractIpv4
import diagnostics.isSameAlert
import diagnostics.parseHostAddress
import diagnostics.ruleMatches
import app.mikrotik.operation.DeviceItem
import app.mikrotik.operation.OperationScope
import app.probe2.RoutingState
import app.router.EnableMonitorAction
import app.router.Monitor
import app.router.RogueDhcpAlertSnapshot
import app.router.RogueDhcpChangeResult
import app.router.RogueDhcpDiagnoser
import app.router.RogueDhcpReport
import app.router.RogueDhcpServerEvidence
import app.router.RouterMetricsProbe
import app.router.RuleCategory
import router.TemporaryAccessCleanupEvidence
import subscriber.DhcpOption43SubscriberPreview
import subscriber.HotspotUserInactiveAlert
import app.subscriber.SecureStore
import app.network2.UserManagerClient
import app.network2.UserManagerUser
import app.network2.UserSummary
import java.util.Locale
import java.util.UUID

suspend fun DashboardViewModel.findUserSummaryByName(
    name: String,
    customer: String?
): Pair<List<UserManagerUser>, UserSummary?> {
    val users = repository.findUsersByName(name, customer)
    // An empty match is an error carrying a localized message, so callers never get back an empty
    // list.
    if (users.isEmpty()) {
        throw IllegalArgumentException(
            context.getString(R.string.dashboard_vm_user_not_found_by_name)
        )
    }
    var summary: UserSummary? = null
    // A summary is only loaded when the name points to exactly one user.
    if (users.size == 1) {
        val user = users.single()
        summary = repository.fetchUserSummary(user.username, user.customer, user.id)
    }
    return Pair(users, summary)
}

/**
 * Pairs the given list unchanged with a freshly fetched summary for the chosen user, and does not
 * check that this user is in the list.
 */
suspend fun DashboardViewModel.findUserSummaryFor(
    users: List<UserManagerUser>,
    user: UserManagerUser
): Pair<List<UserManagerUser>, UserSummary?> {
    return Pair(users, repository.fetchUserSummary(user.username, user.customer, user.id))
}

suspend fun RogueDhcpDiagnoser.enableMonitor(action: EnableMonitorAction): RogueDhcpChangeResult {
    val alerts = fetchDhcpServers()
    // singleOrNull also yields null when the interface has more than one alert, which leads to the
    // add path below.
    val current = alerts.singleOrNull { it.interfaceName == action.interfaceName }
    val expected = action.before
    // Both must be absent, or both present with the same id and matching fields; any other case
    // throws IllegalStateException and nothing is sent.
    check((current == null && expected == null) || (
        current != null &&
            expected != null &&
            current.id == expected.id &&
            isSameAlert(current, expected)
        )) {
        "DHCP alert changed since preview"
    }
    // For example, servers ["a", "b"] become "a,b".
    val validServer = action.validServers.joinToString(",")
    // An existing alert keeps its other fields. A new one starts with an empty id, address range
    // and on-alert value.
    val target = current?.copy(validServer = validServer, alertTimeout = action.desiredTimeout, disabled = false)
        ?: RogueDhcpAlertSnapshot(
            id = "",
            interfaceName = action.interfaceName,
            validServer = validServer,
            allowedAddressRange = "",
            alertTimeout = action.desiredTimeout,
            onAlert = "",
            disabled = false,
        )
    val path = if (current == null) "/ip/dhcp-server/alert/add" else "/ip/dhcp-server/alert/set"
    // Only "set" needs .id. Interface and on-alert are sent only on "add", so an existing alert
    // keeps its interface binding and on-alert value.
    val params = buildMap {
        current?.let { put(".id", it.id) }
        if (current == null) {
            put("interface", action.interfaceName)
        }
        put("valid-server", target.validServer)
        put("alert-timeout", target.alertTimeout)
        if (current == null) {
            put("on-alert", target.onAlert)
        }
        put("disabled", "no")
    }
    val operation = dispatcher.submit(
        scope = action.scope,
        path = path,
        identity = { execute(path, params) },
        verify = { verifyAlert(target, action) }
    )
    // The re-read happens whatever the dispatcher reported. A monitor is returned only when the
    // stage is CONFIRMED and the re-read alert matches the target.
    val verified = fetchDhcpServers().singleOrNull { it.interfaceName == action.interfaceName }
    return if (
        operation.stage == DeviceItem.CONFIRMED &&
            verified != null &&
            isSameAlert(verified, target)
    ) {
        RogueDhcpChangeResult(
            stage = DeviceItem.CONFIRMED,
            monitor = Monitor(
                scope = action.scope,
                interfaceName = action.interfaceName,
                before = action.before,
                after = verified,
            ),
        )
    } else {
        // Otherwise the dispatcher's stage and detail code are passed through as they are.
        RogueDhcpChangeResult(
            stage = operation.stage,
            operationError = operation.detailCode,
        )
    }
}

suspend fun RogueDhcpDiagnoser.hasBridgeFilter(
    interfaceName: String,
    ipAddress: String,
    macAddress: String
): Boolean {
    // Only these properties are requested, and a single matching filter is enough to return true.
    val filters = sendCommand(
        "/interface/bridge/filter/print",
        ".id,chain,action,src-mac-address,mac-protocol,ip-protocol,src-port,dst-port,in-interface,in-bridge,log-prefix,comment,disabled,packets,bytes"
    )
    return filters.any { bridgeFilterMatches(interfaceName, ipAddress, macAddress, it) }
}

/**
 * The rules lambda runs once per call, so the caller controls when and how the rules are fetched.
 */
suspend fun matchesRule(
    rules: suspend () -> List<Map<String, String?>>,
    category: RuleCategory,
    name: String,
    values: Map<String, String?>
): Boolean = rules().any { ruleMatches(it, category, name, values) }

suspend fun RogueDhcpDiagnoser.addTemporaryAccess(
    report: RogueDhcpReport,
    evidence: RogueDhcpServerEvidence
): TemporaryAccessCleanupEvidence {
    // Both checks throw IllegalStateException before any address lookup or router call.
    check(routerSession.owns(report.scope)) {
        "Diagnosis belongs to another router session"
    }
    check(report.detectedServers.contains(evidence)) {
        "DHCP source is not part of the current evidence"
    }
    // The management address is preferred, with the evidence's plain IP address as the fallback.
    val managementAddress = extractIpv4(evidence.managementIpAddress)
        ?: extractIpv4(evidence.ipAddress)
        ?: throw IllegalArgumentException("The detected device has no proven IPv4 management address")
    val clientAddress = resolveClientAddress()
        ?: throw IllegalArgumentException("The app cannot prove the current client address for a source-bound temporary rule")
    val routerAddress = parseHostAddress(routerIdProvider())
        ?: throw IllegalStateException("The active router address is unavailable")
    // 300000 ms already lies within [60000, 600000], so the lifetime stays 300000. That is 300 s,
    // which divides by 60 and gives the timeout "5m".
    val lifetime = 300_000L.coerceIn(60_000L, 600_000L)
    val timeout = (lifetime / 1000L).let { seconds ->
        val safe = seconds.coerceAtLeast(60L)
        if (safe % 60L == 0L) {
            "${safe / 60L}m"
        } else {
            "${safe}s"
        }
    }
    // Eight uppercase hex characters from a random UUID. The same token is embedded in both the
    // comment and the MAC literal.
    val token = UUID.randomUUID().toString().replace("-", "").take(8).uppercase(Locale.ROOT)
    val comment = "EXN_AP_$token"
    val macLiteral = "EXAMPLENET-AP-ACCESS:$token"
    return withTimeout(report.scope) {
        installTemporaryAccess(
            report,
            token,
            comment,
            clientAddress,
            timeout,
            macLiteral,
            routerAddress,
            managementAddress,
            evidence,
            lifetime
        )
    }
}

/**
 * Returns null when no stored record exists or its identity or name differ from the preview;
 * otherwise returns whether its disabled flag equals the action's.
 */
suspend fun SecureStore.previewMatches(
    preview: DhcpOption43SubscriberPreview,
    scope: OperationScope,
    action: HotspotUserInactiveAlert
): Boolean? {
    // A preview whose identity has no name throws IllegalArgumentException.
    val record = findPreview(
        scope,
        preview.identity.name ?: throw IllegalArgumentException("Required value was null.")
    )
    val current = record?.takeIf {
        it.identity == preview.identity && it.name == preview.name
    }
    return current?.disabled?.let { it == action.disabled }
}
