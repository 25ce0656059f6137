/*
 * Wraps RouterOS API calls for hotspot servers, hotspot users, User Manager users and DHCP leases,
 * with each public operation running its work through executeWithConnection. That guard snapshots
 * the current session scope and the API client's commandCount, puts the snapshot into the
 * coroutine context, and checks before and after the block that neither changed and that the
 * router key matches. Helper objects such as SessionLoader, IpReservationRelease, HotspotUserSync
 * and HotspotUserCreator receive the repository itself, so they run against the same apiClient and
 * lookups. The companion holds the state check plus pure helpers for MAC normalisation, yes/true
 * flags, IPv4 packing, subnet tests and byte sizes. resolveDhcpBinding checks a requested address
 * against the hotspot interface subnet, the DHCP networks and the existing leases before returning
 * a StaticLeasePlan.
 */
package app.network2

import app.dashboard.findMatchingUser
import app.mikrotik.api.RouterOsApiSession
import app.mikrotik.operation.DispatcherKeyElement
import app.mikrotik.operation.OperationScope
import app.session.SessionStore
import kotlinx.coroutines.withContext

/**
 * Holds the API session that issues commands and whose commandCount is snapshotted as a
 * generation, the session store that decides which scope is current, and the User Manager client
 * used for v6 user lookups.
 */
class HotspotRepository(
    internal val apiClient: RouterOsApiSession,
    internal val routerConnection: SessionStore,
    internal val transactionRunner: UserManagerClient,
    internal val preferences: UserManager
) {

    /**
     * Runs block only while the captured scope stays current and commandCount keeps its captured
     * value. A change at either check throws IllegalStateException, and a null expectedRouterKey
     * skips the router-key comparison.
     */
    suspend fun <T> executeWithConnection(
        expectedRouterKey: String?,
        block: suspend () -> T
    ): T {
        val connection = routerConnection.currentScope()
        val generation = apiClient.commandCount.get()
        // The same snapshot travels in the coroutine context as a DispatcherKeyElement, so code
        // inside block sees the scope and generation that the checks use.
        return withContext(DispatcherKeyElement(OnRouterGuardAction(this, connection, generation, expectedRouterKey))) {
            checkConnectionState(this@HotspotRepository, connection, generation, expectedRouterKey)
            val result = block()
            // The second check runs after block has already acted, so a router switch
            // mid-operation surfaces as an exception instead of a result taken from another
            // router.
            checkConnectionState(this@HotspotRepository, connection, generation, expectedRouterKey)
            result
        }
    }

    suspend fun login(
        deviceId: String,
        routerKey: String,
        mode: ConnectionMode,
        macAddress: String,
        userName: String
    ): MacDeviceUser? {
        // Bound to routerKey, so a scope that belongs to another router is rejected before
        // SessionLoader runs.
        return executeWithConnection(routerKey) {
            SessionLoader(
                deviceId,
                mode,
                this@HotspotRepository,
                userName,
                macAddress
            ).load()
        }
    }

    suspend fun loadForMode(mode: ConnectionMode) =
        executeWithConnection(null) {
            HotspotProfileLoader().loadProfileNames(this@HotspotRepository, mode)
        }

    suspend fun logout(
        deviceId: String,
        macAddress: String,
        linkedUserName: String,
        routerKey: String
    ) {
        executeWithConnection(routerKey) {
            IpReservationRelease(
                deviceId,
                this@HotspotRepository,
                linkedUserName,
                macAddress
            ).release()
        }
    }

    // The hotspot servers with their profile's login methods and RADIUS use, and whether a RADIUS
    // client for the hotspot service is configured.
    suspend fun refreshStatus(): List<MacLoginServer> {
        // Passing null means the status comes from whichever router is current.
        return executeWithConnection(null) {
            val profiles = apiClient.runCommands(
                listOf("/ip/hotspot/profile/print", "=.proplist=.id,name,login-by,use-radius")
            ).associateBy { it["name"] }
            // If the RADIUS listing fails, the failure is swallowed and the result counts as no
            // RADIUS client.
            val radiusClientPresent = runCatching {
                apiClient.runCommands(listOf("/radius/print", "=.proplist=service,disabled"))
            }.getOrDefault(emptyList()).any { "hotspot" in it["service"].orEmpty() && !it["disabled"].asBoolean() }
            apiClient.runCommands(listOf("/ip/hotspot/print", "=.proplist=name,profile,disabled")).map { server ->
                val profile = profiles[server["profile"]].orEmpty()
                // For example "mac, http-chap" becomes [mac, http-chap], and an empty login-by
                // gives an empty list and so no MAC login.
                val methods = profile["login-by"].orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
                MacLoginServer(
                    server["name"].orEmpty(),
                    profile[".id"].orEmpty(),
                    server["profile"].orEmpty(),
                    ArrayList(methods),
                    "mac" in methods,
                    server["disabled"].asBoolean(),
                    profile["use-radius"].asBoolean(),
                    radiusClientPresent,
                )
            }
        }
    }

    suspend fun createUser(
            name: String,
            password: String,
            timeLimit: String,
            bytesLimit: Long,
            comment: String,
            server: String,
            routerKey: String,
            mode: ConnectionMode,
            profile: String,
            macAddress: String
        ) =
        executeWithConnection(routerKey) {
            // The guarded block returns the constructed HotspotUserSync itself, so createUser
            // yields that object rather than a loaded user.
            HotspotUserSync(
                name,
                mode,
                this@HotspotRepository,
                profile,
                password,
                bytesLimit,
                timeLimit,
                comment,
                server,
                macAddress,
                routerKey,
            )
        }

    /**
     * Returns the user and flag produced by HotspotUserCreator.create(), run under the same
     * router-key guard as the public operations.
     */
    private suspend fun loginUser(
    userName: String,
    password: String,
    timeLimit: String,
    bytesLimit: Long,
    comment: String,
    server: String,
    routerKey: String,
    mode: ConnectionMode,
    profile: String
    ): Pair<MacDeviceUser, Boolean> {
        return executeWithConnection(routerKey) {
            HotspotUserCreator(
                userName,
                this@HotspotRepository,
                mode,
                password,
                false,
                profile,
                timeLimit,
                routerKey,
                server,
                bytesLimit,
                comment
            ).create()
        }
    }

    /**
     * The router filters by name, then the case-insensitive comparison picks the first matching
     * row, or null. No guard runs here, so the caller's context decides which router answers.
     */
    internal suspend fun findHotspotUser(userName: String): Map<String, String>? {
        return apiClient.runCommands(
            listOf(
                "/ip/hotspot/user/print",
                "?name=$userName",
                "=.proplist=.id,name,mac-address,profile,server,disabled,bytes-in,bytes-out,limit-bytes-total,uptime,limit-uptime,comment"
            )
        ).firstOrNull { it["name"]?.equals(userName, ignoreCase = true) == true }
    }

    internal suspend fun findUserProfile(
        userName: String,
        mode: ConnectionMode,
        routerKey: String
    ): Map<String, String>? {
        val path =
            if (mode == ConnectionMode.USER_MANAGER_V6)
                "/tool/user-manager/user/print"
            else
                "/user-manager/user/print"
        // Version 6 User Manager names the login field username, while the other path uses name.
        val key = if (mode == ConnectionMode.USER_MANAGER_V6) "username" else "name"

        val match = userMatcher(key, userName, mode, routerKey)

        val user =
            if (mode == ConnectionMode.USER_MANAGER_V6) {
                // For v6 the lookup goes through the User Manager client's refresh wrapper, and
                // null raw values become empty strings before the name match is applied.
                transactionRunner.runWithRefresh {
                    transactionRunner.findMatchingUser(userName, routerKey)
                }?.raw?.let { raw -> raw.mapValues { it.value.orEmpty() } }?.takeIf(match)
            } else {
                apiClient.runCommands(
                    listOf(
                        path,
                        "?$key=$userName"
                    )
                ).firstOrNull(match)
            } ?: return null

        // v6 records are returned without the profile fields added below.
        if (mode == ConnectionMode.USER_MANAGER_V6) {
            return user
        }

        val profiles =
            apiClient.runCommands(
                listOf(
                    "/user-manager/user-profile/print",
                    "?user=$userName"
                )
            )

        // Prefer the newest running or waiting profile, otherwise the last one listed
        val profile =
            profiles
                .asReversed()
                .firstOrNull { p ->
                    p["state"]?.lowercase() in setOf(
                    "running-active",
                    "running",
                    "waiting"
                )
                }
                ?: profiles.lastOrNull()

        // The right-hand map wins on duplicate keys, so these values replace any profile field the
        // user record had. expires-at takes end-time, then end-date, and is empty when there is no
        // profile at all.
        return user + mapOf(
            "profile" to (profile?.get("profile") ?: ""),
            "profile-state" to (profile?.get("state") ?: ""),
            "expires-at" to (profile?.get("end-time") ?: profile?.get("end-date") ?: "")
        )
    }

    internal suspend fun loginLocal(
        deviceId: String,
        routerKey: String
    ): MacDeviceUser? {
        // Uses the local hotspot mode with an empty MAC and user name.
        return login(
            deviceId,
            routerKey,
            ConnectionMode.LOCAL_HOTSPOT,
            "",
            ""
        )
    }

    internal suspend fun resolveDhcpBinding(
        macAddress: String,
        hotspotServerName: String,
        requestedIp: String
    ): StaticLeasePlan {
        // The hotspot server must match by exact name and be enabled, otherwise an
        // IllegalStateException is thrown.
        val hotspotServer = apiClient.runCommands(
            listOf(
                "/ip/hotspot/print",
                "=.proplist=name,interface,disabled"
            )
        ).firstOrNull { it["name"] == hotspotServerName && !it["disabled"].asBoolean() }
            ?: throw IllegalStateException("خادم الهوتسبوت المحدد غير متاح")

        val hotspotInterface = hotspotServer["interface"].orEmpty()
        // Only enabled DHCP servers on the hotspot's interface count.
        val matchingServers = apiClient.runCommands(
            listOf(
                "/ip/dhcp-server/print",
                "=.proplist=name,interface,disabled"
            )
        ).filter { it["interface"] == hotspotInterface && !it["disabled"].asBoolean() }

        // Zero or several such servers both throw, since the lease server would be ambiguous.
        if (matchingServers.size != 1) {
            throw IllegalArgumentException(
                "تعذر تحديد خادم DHCP للشبكة؛ تحقق من إعدادات DHCP على واجهة $hotspotInterface"
            )
        }

        val dhcpServer = matchingServers.first()
        val dhcpServerName = dhcpServer["name"].orEmpty()
        // Fetched once and reused both for this device's lease and for the conflict check below.
        val allLeases = apiClient.runCommands(
            listOf(
                "/ip/dhcp-server/lease/print",
                "=.proplist=.id,mac-address,address,active-address,server,dynamic"
            )
        )
        // A lease belongs to this device when its MAC matches case-insensitively and its server is
        // the chosen one or "all". Two or more such leases throw, and none gives null.
        val existingLease = allLeases.filter {
            it["mac-address"].equals(macAddress, ignoreCase = true) &&
                (it["server"] in listOf(dhcpServerName, "all"))
        }.let { leases ->
            if (leases.size > 1) {
                throw IllegalArgumentException("يوجد أكثر من حجز DHCP لهذا الجهاز؛ راجع الحجوزات قبل المتابعة")
            }
            leases.firstOrNull()
        }

        // Without a requested address, fall back to the device's current lease
        val probeIp =
            requestedIp
                .trim()
                .ifBlank {
                    // active-address is preferred over the reserved address; with no lease both
                    // are empty and the require below fails.
                    existingLease?.get("active-address")
                        ?.takeIf { it.isNotBlank() }
                        ?: existingLease?.get("address").orEmpty()
                }
        require(probeIp.isNotBlank()) { "أدخل عنوان IP أو صِل الجهاز ليستخدم التطبيق عنوانه الحالي" }

        // Checks the format with ipToLong and throws IllegalArgumentException when the text is not
        // four octets from 0 to 255.
        val ip = probeIp.ipToLong()
            ?: throw IllegalArgumentException("عنوان IP غير صالح؛ استخدم صيغة مثل 192.168.88.50")

        // Each address on the hotspot interface with a prefix of 1 to 30 yields its network when
        // the IP is a usable host there. Entries on other interfaces, without a prefix, or with
        // /31 or /32 are skipped.
        val networks = apiClient.runCommands(
            listOf(
                "/ip/address/print",
                "=.proplist=address,interface"
            )
        ).mapNotNull { entry ->
            if (entry["interface"] != hotspotInterface) return@mapNotNull null
            val parts = entry["address"]
                .orEmpty()
                .split('/', limit = 2)
            val address = parts.getOrNull(0)?.ipToLong() ?: return@mapNotNull null
            val prefix = parts.getOrNull(1)?.toIntOrNull()
                ?.takeIf { it in 1..30 }
                ?: return@mapNotNull null
            // For /24, 0xffffffff shifted left by 8 and cut to 32 bits gives 0xFFFFFF00.
            val mask = (0xffffffffL shl (32 - prefix)) and 0xffffffffL
            val network = address and mask
            val broadcast = network or mask.inv().and(0xffffffffL)
            // The address must be a host inside the interface subnet and not the router itself
            if (
                ip !in listOf(network, broadcast, address) &&
                (ip and mask) == network
            ) {
                network
            } else {
                null
            }
        }
        if (networks.isEmpty()) {
            throw IllegalArgumentException(
                "عنوان IP خارج شبكة خادم DHCP أو يساوي عنوان الراوتر؛ اختر عنوانًا من نفس الشبكة"
            )
        }

        // Also requires a DHCP network entry containing the IP; an entry without a prefix is
        // compared as /32.
        val staticHolder = apiClient.runCommands(
            listOf(
                "/ip/dhcp-server/network/print",
                "=.proplist=address,gateway"
            )
        ).any { network ->
            isInSubnet(
                probeIp,
                network["address"].orEmpty()
            )
        }
        if (!staticHolder) {
            throw IllegalArgumentException(
                "لا توجد شبكة DHCP تضبط البوابة لهذا العنوان؛ اختر عنوانًا من شبكة DHCP، وليس من عناوين واجهة الراوتر فقط"
            )
        }

        // A lease held by any other MAC whose reserved or active address equals the requested text
        // blocks the request.
        if (
            allLeases.any { lease ->
                !lease["mac-address"].equals(macAddress, ignoreCase = true) &&
                    (lease["address"] == probeIp || lease["active-address"] == probeIp)
            }
        ) {
            throw IllegalArgumentException("عنوان IP محجوز لجهاز آخر في DHCP")
        }

        // With no existing lease, leaseId is null, dynamic is false and currentAddress is empty.
        return StaticLeasePlan(
            address = probeIp,
            server = dhcpServerName,
            leaseId = existingLease?.get(".id"),
            dynamic = existingLease?.get("dynamic").asBoolean(),
            currentAddress = existingLease?.get("address").orEmpty()
        )
    }

    companion object {
        /**
         * Exactly six colon-separated pairs of uppercase hex digits.
         */
        internal val macPattern = Regex("^[0-9A-F]{2}(:[0-9A-F]{2}){5}$")

        /**
         * A MAC written with colons, dashes, dots or no separator, in any case, becomes
         * AA:BB:CC:DD:EE:FF; anything else is rejected.
         */
        fun normalizeMac(raw: String): String {
            // For example "aa-bb.cc dd:ee:ff" keeps AABBCCDDEEFF and chunks it into
            // AA:BB:CC:DD:EE:FF. An odd digit count or a non-hex letter reaches the pattern and is
            // rejected.
            val mac = raw.trim().uppercase().filter { it.isLetterOrDigit() }.chunked(2).joinToString(":")
            // Rejection is an IllegalArgumentException thrown by require.
            require(macPattern.matches(mac)) { "\u0639\u0646\u0648\u0627\u0646 MAC \u063a\u064a\u0631 \u0635\u0627\u0644\u062d" }
            return mac
        }

        // "yes" and "true", in any case, are set; anything else, or no value, is not.
        internal fun String?.asBoolean(): Boolean = this?.trim()?.lowercase() in setOf("yes", "true")

        // Whether the dotted address lies in the address/prefix network.
        internal fun isInSubnet(address: String, cidr: String): Boolean {
            // Invalid address or network text gives false instead of throwing.
            val ip = address.ipToLong() ?: return false
            val parts = cidr.trim().split('/', limit = 2)
            val network = parts.getOrNull(0)?.ipToLong() ?: return false
            // A missing or out-of-range prefix falls back to 32, which needs an exact match, while
            // prefix 0 matches every valid address.
            val prefix = parts.getOrNull(1)?.toIntOrNull()?.takeIf { it in 0..32 } ?: 32
            val mask = if (prefix == 0) 0L else (0xffffffffL shl (32 - prefix)) and 0xffffffffL
            return (ip and mask) == (network and mask)
        }

        /**
         * Maps a User Manager record, with its download-used, upload-used, uptime-used and
         * actual-profile fields, into a MacDeviceUser. The userName argument fills macAddress,
         * limits stay at zero or empty, and the server comes from the active session or else from
         * routerKey.
         */
        internal fun buildUserStatus(
            hotspotUser: Map<String, String>,
            userName: String,
            activeSession: Map<String, String>?,
            mode: ConnectionMode,
            routerKey: String
        ) = MacDeviceUser(
            backend = mode,
            deviceId = hotspotUser[".id"].orEmpty(),
            macAddress = userName,
            profile = hotspotUser["actual-profile"] ?: hotspotUser["profile"].orEmpty(),
            server = activeSession
                ?.get("server")
                ?.takeIf { it.isNotBlank() }
                ?: routerKey,
            disabled = hotspotUser["disabled"].asBoolean(),
            bytesIn = hotspotUser["download-used"]?.toLongOrNull() ?: 0L,
            bytesOut = hotspotUser["upload-used"]?.toLongOrNull() ?: 0L,
            limitBytesTotal = 0L,
            uptime = hotspotUser["uptime-used"].orEmpty(),
            limitUptime = "",
            comment = hotspotUser["comment"].orEmpty(),
            active = activeSession != null,
            activeAddress = activeSession?.get("address").orEmpty(),
            activeLoginBy = activeSession?.get("login-by").orEmpty(),
            profileState = hotspotUser["profile-state"]
                ?: hotspotUser["actual-profile"].orEmpty(),
            expiresAt = hotspotUser["expires-at"].orEmpty()
        )

        /**
         * Lists every active hotspot session and removes, one command at a time, each whose user
         * matches case-insensitively. Rows without an .id are skipped.
         */
        internal suspend fun removeActiveSessions(
            apiClient: RouterOsApiSession,
            userName: String
        ) {
            apiClient.runCommands(
                listOf(
                    "/ip/hotspot/active/print",
                    "=.proplist=.id,user"
                )
            )
                .filter { it["user"].equals(userName, ignoreCase = true) }
                .mapNotNull { it[".id"] }
                .forEach { activeId ->
                    apiClient.runCommands(
                        RouterOsApiSession.buildCommand(
                            "/ip/hotspot/active/remove",
                            mapOf(".id" to activeId)
                        )
                    )
                }
        }

        /**
         * Both failures throw IllegalStateException: check() when the scope is no longer current
         * or commandCount moved, and the explicit throw when the scope belongs to a different
         * router key.
         */
        internal fun checkConnectionState(
            repositoryRef: HotspotRepository,
            connection: OperationScope,
            commandGeneration: Long,
            expectedRouterKey: String?
        ) {
            check(
                repositoryRef.routerConnection.isCurrent(connection) &&
                    repositoryRef.apiClient.commandCount.get() == commandGeneration
            ) {
                "تغير الراوتر أثناء العملية؛ أعد فتح حساب الجهاز"
            }
            if (expectedRouterKey != null && connection.routerKey != expectedRouterKey) {
                throw IllegalStateException("هذا الجهاز مربوط براوتر آخر")
            }
        }

        /**
         * Accepts a non-negative decimal number followed directly by an optional unit, with units
         * compared case-insensitively. kb, mb and gb are powers of 1000 and kib, mib and gib
         * powers of 1024, and the product is truncated. For example "1.5MiB" gives 1572864, while
         * "2 GB" with a space or the unit "tb" gives null.
         */
        internal fun parseByteSize(text: String): Long? {
            val value = Regex("^([0-9]+(?:\\.[0-9]+)?)([a-zA-Z]*)$")
                .matchEntire(
                    text.trim()
                ) ?: return null
            val number = value.groupValues[1].toDoubleOrNull() ?: return null
            return when (
                value.groupValues[2]
                    .lowercase()
            ) {
                "", "b" -> number.times(1.0).toLong()
                "kb" -> number.times(1_000.0).toLong()
                "mb" -> number.times(1_000_000.0).toLong()
                "gb" -> number.times(1_000_000_000.0).toLong()
                "kib" -> number.times(1_024.0).toLong()
                "mib" -> number.times(1_048_576.0).toLong()
                "gib" -> number.times(1_073_741_824.0).toLong()
                else -> null
            }
        }

        // Packs a dotted IPv4 address into a long, or null when it is not a valid address
        private fun String.ipToLong(): Long? {
            // Needs exactly four dot-separated parts, each one to three digits with a value of 0
            // to 255. A leading zero such as 010 is read as 10.
            val parts = split('.')
            if (parts.size != 4) return null
            val octets = parts.map { part ->
                if (part.isEmpty() || part.length > 3) return null
                if (!part.all { it.isDigit() }) return null
                part.toIntOrNull()?.takeIf { it in 0..255 } ?: return null
            }
            return octets.fold(0L) { acc, octet -> (acc shl 8) or octet.toLong() }
        }

        /**
         * The returned predicate reads the field named by nameKey as a String and compares it
         * case-insensitively with userName, so a missing or non-string value never matches.
         */
        private fun userMatcher(
            nameKey: String,
            userName: String,
            mode: ConnectionMode,
            routerKey: String
        ): (Map<String, Any?>) -> Boolean = { user ->
            (user[nameKey] as? String).equals(userName, ignoreCase = true)
        }
    }
}
