package app.dashboard

import app.mikrotik.api.RouterOsApiSession
import app.network2.DiagnosticReport
import app.network2.SyncWorker

/** Services that expose clear-text logins when enabled. */
internal val RISKY_SERVICES = setOf("telnet", "ftp", "www", "api")

/** Services that manage the router; bound to every address they can be reached from anywhere. */
internal val MANAGEMENT_SERVICES = setOf("winbox", "ssh", "www-ssl", "api-ssl", "www", "api", "telnet", "ftp")

/** Wireless clients below this signal (dBm) count as weak. */
internal const val WEAK_SIGNAL_DBM = -80

/** A RouterOS yes/no/true/false value; anything else is null. */
internal fun routerFlag(value: String?): Boolean? = when (value?.trim()?.lowercase()) {
    "true", "yes" -> true
    "false", "no" -> false
    else -> null
}

/** The leading integer of a value such as "-71@5.5Mbps" or "2048KiB"; null when it has none. */
internal fun leadingInt(value: String?): Int? =
    value?.trim()?.let { Regex("^-?\\d+").find(it)?.value?.toIntOrNull() }

/**
 * Reads the router's health into one report, section after section; each section that fails
 * leaves its fields empty instead of failing the report. onProgress gets 0 to 100.
 */
internal suspend fun collectDiagnosticReport(
    api: RouterOsApiSession,
    repository: SyncWorker,
    onProgress: (Int) -> Unit,
): DiagnosticReport {
    suspend fun rows(path: String): List<Map<String, String>> =
        runCatching { api.runCommand(path) }.getOrDefault(emptyList())

    val identity = rows("/system/identity/print").firstOrNull()
    val resource = rows("/system/resource/print").firstOrNull().orEmpty()
    val board = rows("/system/routerboard/print").firstOrNull().orEmpty()
    val health = runCatching { repository.getSystemResource() }.getOrNull()
    val temperature = runCatching { repository.getTemperature() }.getOrNull()
    onProgress(15)

    val interfaces = rows("/interface/print")
    val interfaceErrors = interfaces.mapNotNull { row ->
        val errors = (row["rx-error"]?.toLongOrNull() ?: 0L) + (row["tx-error"]?.toLongOrNull() ?: 0L)
        if (errors > 0) "${row["name"]}: $errors" else null
    }
    val tracking = rows("/ip/firewall/connection/tracking/print").firstOrNull().orEmpty()
    onProgress(30)

    val filters = rows("/ip/firewall/filter/print")
    fun dropCount(chain: String) = filters.count { it["chain"] == chain && it["action"] == "drop" && routerFlag(it["disabled"]) != true }
    val nat = rows("/ip/firewall/nat/print")
    val mangle = rows("/ip/firewall/mangle/print")
    onProgress(45)

    val dns = rows("/ip/dns/print").firstOrNull().orEmpty()
    val clock = runCatching { repository.getClock() }.getOrNull()
    val ntp = rows("/system/ntp/client/print").firstOrNull()
    val leases = rows("/ip/dhcp-server/lease/print")
    val routes = rows("/ip/route/print")
    val defaultRoutes = routes.filter { it["dst-address"] == "0.0.0.0/0" }
    val activeDefault = defaultRoutes.filter { routerFlag(it["active"]) == true }
    val primaryRoute = activeDefault.minByOrNull { it["distance"]?.toIntOrNull() ?: Int.MAX_VALUE }
    val gateway = primaryRoute?.get("gateway")?.substringBefore('%')?.takeIf { it.isNotBlank() }
    val wanInterface = primaryRoute?.get("immediate-gw")?.substringAfter('%', "")?.takeIf { it.isNotBlank() }
        ?: primaryRoute?.get("gateway")?.substringAfter('%', "")?.takeIf { it.isNotBlank() }
    onProgress(60)

    val wanTraffic = wanInterface?.let { runCatching { repository.getTrafficRate(it) }.getOrNull() }
    val gatewayPing = gateway?.let { runCatching { repository.pingHost(it, 3) }.getOrNull() }
    val internetPing = runCatching { repository.pingHost("8.8.8.8", 3) }.getOrNull()
    val dnsProbe = runCatching { repository.resolveDomain("mikrotik.com") }.getOrNull()
    onProgress(75)

    val logs = runCatching { repository.getLogs(setOf("critical", "error"), 30) }.getOrDefault(emptyList())
    val addresses = rows("/ip/address/print")
    val services = rows("/ip/service/print")
    val enabledServices = services.filter { routerFlag(it["disabled"]) != true }.mapNotNull { it["name"] }
    val boundToAll = services.filter { row ->
        routerFlag(row["disabled"]) != true && row["name"] in MANAGEMENT_SERVICES &&
            row["address"].isNullOrBlank()
    }.mapNotNull { it["name"] }
    val wireless = interfaces.any { (it["type"] ?: "").startsWith("wlan") || (it["type"] ?: "").startsWith("wifi") }
    val weakClients = if (wireless) {
        rows("/interface/wireless/registration-table/print").count { (leadingInt(it["signal-strength"]) ?: 0) < WEAK_SIGNAL_DBM }
    } else {
        0
    }
    val rogueServers = rows("/ip/dhcp-server/alert/print").mapNotNull { it["unknown-server"]?.takeIf { s -> s.isNotBlank() } }
    val hostAddresses = addresses.mapNotNull { it["address"]?.substringBefore('/') }
    onProgress(90)

    val currentFirmware = board["current-firmware"]
    val upgradeFirmware = board["upgrade-firmware"]
    return DiagnosticReport(
        identity = identity?.get("name"),
        model = resource["board-name"],
        version = resource["version"],
        architecture = resource["architecture-name"],
        cpuName = resource["cpu"],
        cpuCount = resource["cpu-count"]?.toIntOrNull(),
        cpuLoad = resource["cpu-load"]?.toIntOrNull(),
        uptime = resource["uptime"],
        totalRam = resource["total-memory"]?.toLongOrNull(),
        freeRam = resource["free-memory"]?.toLongOrNull(),
        totalHdd = resource["total-hdd-space"]?.toLongOrNull(),
        freeHdd = resource["free-hdd-space"]?.toLongOrNull(),
        voltage = health?.voltage,
        temperature = temperature?.temperature,
        routerBoardModel = board["model"],
        serialNumber = board["serial-number"],
        currentFirmware = currentFirmware,
        upgradeFirmware = upgradeFirmware,
        firmwareNeedsUpgrade = !currentFirmware.isNullOrBlank() && !upgradeFirmware.isNullOrBlank() &&
            currentFirmware != upgradeFirmware,
        interfaceErrors = interfaceErrors,
        connectionTrackingEnabled = tracking["enabled"]?.let { it == "auto" || routerFlag(it) == true },
        connTrackMaxEntries = tracking["max-entries"]?.toIntOrNull(),
        connTrackTotalEntries = tracking["total-entries"]?.toIntOrNull(),
        firewallFilterCount = filters.size,
        firewallNatCount = nat.size,
        firewallMangleCount = mangle.size,
        firewallInputDropCount = dropCount("input"),
        firewallForwardDropCount = dropCount("forward"),
        firewallInvalidDropCount = filters.count { it["action"] == "drop" && (it["connection-state"] ?: "").contains("invalid") },
        firewallFastTrackCount = filters.count { it["action"] == "fasttrack-connection" },
        hotspotActiveCount = runCatching { repository.countHotspotActiveUsers() }.getOrDefault(0),
        pppActiveCount = rows("/ppp/active/print").size,
        userManagerSessionCount = null,
        dnsServers = listOfNotNull(dns["servers"], dns["dynamic-servers"]).filter { it.isNotBlank() }
            .joinToString(",").takeIf { it.isNotBlank() },
        dnsCacheSize = leadingInt(dns["cache-size"]),
        dnsCacheUsed = leadingInt(dns["cache-used"]),
        dnsAllowRemoteRequests = routerFlag(dns["allow-remote-requests"]),
        clockDate = clock?.date,
        clockTime = clock?.time,
        clockTimeZone = clock?.timeZone,
        ntpEnabled = ntp?.let { routerFlag(it["enabled"]) },
        dhcpLeaseCount = leases.size,
        totalRoutes = routes.size,
        defaultRouteCount = defaultRoutes.size,
        activeDefaultRouteCount = activeDefault.size,
        defaultRouteGateway = gateway,
        defaultRouteDistance = primaryRoute?.get("distance")?.toIntOrNull(),
        primaryWanInterface = wanInterface,
        wanRxBitsPerSecond = wanTraffic?.rxBitsPerSecond,
        wanTxBitsPerSecond = wanTraffic?.txBitsPerSecond,
        gatewayPing = gatewayPing,
        internetPing = internetPing,
        dnsResolveProbe = dnsProbe,
        criticalLogs = logs.map { "${it.time} ${it.message}".trim() },
        totalInterfaces = interfaces.size,
        runningInterfaces = interfaces.count { routerFlag(it["running"]) == true },
        disabledInterfaces = interfaces.count { routerFlag(it["disabled"]) == true },
        simpleQueueCount = rows("/queue/simple/print").size,
        ipAddresses = addresses.mapNotNull { row -> row["address"]?.let { "$it (${row["interface"].orEmpty()})" } },
        enabledServices = enabledServices,
        disabledServiceCount = services.size - enabledServices.size,
        riskyEnabledServices = enabledServices.filter { it in RISKY_SERVICES },
        managementServicesBoundToAll = boundToAll,
        hasWlanInterfaces = wireless,
        weakWirelessClientsCount = weakClients,
        rogueDhcpServers = rogueServers,
        hasIpConflicts = hostAddresses.size != hostAddresses.toSet().size,
        generatedAtEpochMs = System.currentTimeMillis(),
    )
}

/**
 * The fixes the diagnostic report offers, by key: "ntp" turns the NTP client on, "dns_remote"
 * closes the DNS server to outside requests, "dns_cache" flushes the DNS cache, "firewall" adds the
 * basic input rules and "services" disables the risky services the report found.
 */
internal suspend fun applyDiagnosticFixOn(
    api: RouterOsApiSession,
    repository: SyncWorker,
    key: String,
    report: DiagnosticReport?,
) {
    when (key) {
        "ntp" -> repository.configureNtp(false)
        "dns_remote" -> api.runCommand("/ip/dns/set", mapOf("allow-remote-requests" to "no"))
        "dns_cache" -> api.runCommand("/ip/dns/cache/flush")
        "firewall" -> repository.addFirewallRules()
        "services" -> repository.disableUnusedServices(report?.riskyEnabledServices.orEmpty())
        else -> throw IllegalArgumentException("Unknown fix: $key")
    }
}

/** The fixes of [applyDiagnosticFixOn] that the report calls for, in the order they are offered. */
internal fun availableDiagnosticFixes(report: DiagnosticReport): List<String> = buildList {
    if (report.ntpEnabled != true) add("ntp")
    if (report.dnsAllowRemoteRequests == true) add("dns_remote")
    if (report.firewallInvalidDropCount == 0) add("firewall")
    if (report.riskyEnabledServices.isNotEmpty()) add("services")
    if ((report.dnsCacheUsed ?: 0) > 0) add("dns_cache")
}
