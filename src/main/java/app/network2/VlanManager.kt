/*
 * Plans, checks, creates, edits, lists and removes RouterOS VLAN interfaces, each with an optional
 * IP address, address pool, DHCP server and network, hotspot and masquerade NAT rule, all through
 * one RouterOsApiSession. A batch request goes through checkVlanRequest, which builds one
 * SingleVlanConfig per id, validates each one and compares the plan against rows read from the
 * router. collectVlanInfo then creates the planned VLANs one at a time with addVlan and stops at
 * the first failure. Objects that addVlan creates are named or tagged from the VLAN name
 * (pool-<name>, "Auto: <name>"), and removeVlan finds them again through those same names, so both
 * sides must change together. The companion holds the address arithmetic, done on unsigned 32-bit
 * values kept in Long, plus the shared validation and error-result helpers.
 */
package app.network2

import app.mikrotik.operation.DispatcherKeyElement
import kotlin.coroutines.coroutineContext
import java.util.concurrent.CancellationException
import app.mikrotik.api.RouterOsApiSession

/**
 * Holds no state besides the session; every method reads the router afresh, so a check reflects
 * the router only at the moment it runs, and nothing here holds the router between a check and the
 * later writes.
 */
class VlanManager(
    val api: RouterOsApiSession
) {
    /**
     * Returns the planned configs plus a BulkVlanCheck; on any failure the list is empty and the
     * check carries the message, the kind and the VLAN id that blocked the batch. Checks run in
     * stages: input bounds, per-VLAN validation, then router reads for VLANs, addresses and
     * services, returning at the first problem found.
     */
    suspend fun checkVlanRequest(config: BulkVlanConfig): Pair<List<SingleVlanConfig>, BulkVlanCheck> {
        // Invokes the dispatcher callback carried by DispatcherKeyElement in the coroutine
        // context, when present, before any work; without that element nothing happens.
        coroutineContext[DispatcherKeyElement.Key]?.dispatcher?.invoke()
        // Inclusive count: ids 10..14 give 5. It is computed before the bounds check, so a
        // reversed range reports zero or a negative count in its error result.
        val requestedQuantity = config.vlanIdTo - config.vlanIdFrom + 1

        // 1..<4095 accepts 1 through 4094; from must not exceed to, so a one-id batch (from == to)
        // is allowed.
        if (config.vlanIdFrom !in 1..<4095 || config.vlanIdTo !in 1..<4095 || config.vlanIdFrom > config.vlanIdTo) {
            return errorResult(
                requested = requestedQuantity,
                blockingVlanId = config.vlanIdFrom,
                message = "نطاق VLAN يجب أن يكون تصاعديًا بين 1 و4094",
                kind = VlanCheckKind.RANGE,
            )
        }

        // Caps a batch at 200 ids: 1..200 passes, while 1..201 is refused before any router call.
        if (requestedQuantity > 200) {
            return errorResult(
                requested = requestedQuantity,
                blockingVlanId = config.vlanIdFrom,
                message = "الحد الأقصى 200 VLAN في الدفعة",
                kind = VlanCheckKind.RANGE,
            )
        }

        if (config.parentInterface.isBlank()) {
            return errorResult(
                requested = requestedQuantity,
                blockingVlanId = config.vlanIdFrom,
                message = "اختر المنفذ الأب",
                kind = VlanCheckKind.SETTINGS,
            )
        }

        // Builds one config per id in ascending order. Because map is inline, the returns inside
        // this lambda leave checkVlanRequest itself, so the first bad id aborts the whole plan.
        val planned = (config.vlanIdFrom..config.vlanIdTo).map { id: Int ->
            val ip: String = if (config.enableIpAddress) {
                // With IP enabled, the address is the template shifted by the id; a null from
                // applyOffset (no match, or an octet or prefix out of range) ends the check at
                // this id. Without IP the address stays blank, which later steps treat as having
                // no network.
                applyOffset(id, config.ipTemplate) ?: return errorResult(
                    requested = requestedQuantity,
                    blockingVlanId = id,
                    message = "نموذج IP غير صالح عند VLAN $id؛ راجع أجزاء العنوان والقناع",
                    kind = VlanCheckKind.IP,
                )
            } else ""

            // The name is fixed as vlan-<id>; the name conflict checks below and the pool-<name>
            // service names all derive from it.
            val rawName: String = "vlan-$id"

            // The comment is the prefix, a space and the id, so prefix Office with id 12 gives
            // "Office 12"; a null or blank prefix leaves no comment.
            val rawComment: String? = config.commentPrefix?.takeIf { it.isNotBlank() }?.let { prefix ->
                "$prefix $id"
            }
            // All remaining settings are copied unchanged from the batch into every VLAN, so only
            // the name, id, comment and address differ across the plan.
            val rawParentInterface: String = config.parentInterface
            val rawMtu: Int? = config.mtu
            val rawUseServiceTag: Boolean = config.useServiceTag
            val rawEnableIpAddress: Boolean = config.enableIpAddress
            val rawEnableIpPool: Boolean = config.enableIpPool
            val rawEnableDhcpServer: Boolean = config.enableDhcpServer
            val rawEnableDhcpNetwork: Boolean = config.enableDhcpNetwork
            val rawEnableNatMasquerade: Boolean = config.enableNatMasquerade
            val rawNatOutInterface: String? = config.natOutInterface
            val rawEnableHotspot: Boolean = config.enableHotspot
            val rawHotspotServerProfile: String? = config.hotspotServerProfile
            val rawNewHotspotProfileName: String? = config.newHotspotProfileName

            val vlan = SingleVlanConfig(
                name = rawName,
                vlanId = id,
                parentInterface = rawParentInterface,
                comment = rawComment,
                mtu = rawMtu,
                useServiceTag = rawUseServiceTag,
                enableIpAddress = rawEnableIpAddress,
                ipAddress = ip,
                enableIpPool = rawEnableIpPool,
                enableDhcpServer = rawEnableDhcpServer,
                enableDhcpNetwork = rawEnableDhcpNetwork,
                enableNatMasquerade = rawEnableNatMasquerade,
                natOutInterface = rawNatOutInterface,
                enableHotspot = rawEnableHotspot,
                hotspotServerProfile = rawHotspotServerProfile,
                newHotspotProfileName = rawNewHotspotProfileName,
            )

            // validateVlan throws IllegalArgumentException for the first broken rule; the catch
            // turns it into a result for this id and shows the exception message when there is
            // one.
            try {
                validateVlan(vlan)
            } catch (e: IllegalArgumentException) {
                val message: String = e.message.orEmpty()
                val kind: VlanCheckKind = when {
                    message.contains("") || message.contains("") -> VlanCheckKind.IP
                    else -> VlanCheckKind.SETTINGS
                }

                return errorResult(
                    requested = requestedQuantity,
                    blockingVlanId = id,
                    message = e.message ?: "إعدادات VLAN غير صالحة",
                    kind = kind,
                )
            }

            vlan
        }

        // Read once for the whole plan. CancellationException is rethrown so coroutine
        // cancellation propagates instead of becoming a ROUTER error.
        val existingVlans: List<Map<String, String?>> = try {
            api.sendWord("/interface/vlan/print") as List<Map<String, String?>>
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            return errorResult(
                requested = requestedQuantity,
                blockingVlanId = config.vlanIdFrom,
                message = "تعذر فحص VLAN الحالية: ${e.message}",
                kind = VlanCheckKind.ROUTER,
            )
        }

        // A candidate clashes when a row's name matches ignoring case, or when the row has the
        // same vlan-id on any parent interface. The first clashing candidate in id order is
        // reported together with the existing row's name and interface.
        for (candidate in planned) {
            val conflict: Map<String, String?>? = existingVlans.firstOrNull { row: Map<String, String?> ->
                row["name"].equals(candidate.name, ignoreCase = true) ||
                    row["vlan-id"]?.toIntOrNull() == candidate.vlanId
            }

            if (conflict != null) {
                val conflictName: String = conflict["name"] ?: "غير معروف"
                val conflictParent: String = conflict["interface"] ?: "منفذ غير معروف"

                return errorResult(
                    requested = requestedQuantity,
                    blockingVlanId = candidate.vlanId,
                    message = "VLAN ${candidate.vlanId} محجوزة باسم $conflictName" + "" + conflictParent,
                    kind = VlanCheckKind.RANGE,
                )
            }
        }

        // Address overlap is checked only when IP addresses are planned, since otherwise every
        // candidate address is blank.
        if (config.enableIpAddress) {
            val existingIpAddresses: List<String> = try {
                api.sendWord("/ip/address/print")
                    .mapNotNull { it["address"] }
            } catch (ce: CancellationException) {
                throw ce
            } catch (e: Exception) {
                return errorResult(
                    requested = requestedQuantity,
                    blockingVlanId = config.vlanIdFrom,
                    message = "تعذر فحص عناوين IP الحالية: ${e.message}",
                    kind = VlanCheckKind.ROUTER,
                )
            }

            // Router addresses that parseRange cannot read are dropped, so they never block a
            // candidate.
            val busyRanges: MutableList<Pair<Long, Long>> = existingIpAddresses
                .mapNotNull { parseRange(it) }
                .toMutableList()

            // Each candidate is checked against the busy blocks and then appended, so candidates
            // of one batch also collide with each other: with a /16 template, ids 1 and 2 give
            // addresses in one /16 block and the second is refused.
            for (candidate in planned) {
                // The non-null assertions rely on validateVlan having already accepted this
                // address through parseNetwork; the network is used only to show the block in the
                // message.
                val candidateNetwork: SubnetInfo = candidate.ipAddress.parseNetwork()!!
                val candidateRange: Pair<Long, Long> = parseRange(candidate.ipAddress)!!

                val collidesWithRouter: Boolean =
                    busyRanges.any { busyRange: Pair<Long, Long> ->
                        busyRange overlaps candidateRange
                    }

                if (collidesWithRouter) {
                    return errorResult(
                        requested = requestedQuantity,
                        blockingVlanId = candidate.vlanId,
                        message = "" + "${candidateNetwork.networkAddr}/${candidateNetwork.prefix}" +
                            " تتداخل مع شبكة موجودة أو مخططة",
                        kind = VlanCheckKind.IP,
                    )
                }

                busyRanges += candidateRange
            }
        }

        // One try wraps every service read and check; any non-cancellation exception from a read
        // becomes a single ROUTER error against the batch's first id.
        try {
            // fetchIfEnabled skips the router call for disabled features and returns an empty
            // list, so the matching checks below find nothing to clash with.
            val existingPools: List<Map<String, String?>> =
                fetchIfEnabled(config.enableIpPool, "/ip/pool/print")

            val existingDhcpServers: List<Map<String, String?>> =
                fetchIfEnabled(config.enableDhcpServer, "/ip/dhcp-server/print")

            val existingDhcpNetworks: List<Map<String, String?>> =
                fetchIfEnabled(config.enableDhcpNetwork, "/ip/dhcp-server/network/print")

            val existingHotspots: List<Map<String, String?>> =
                fetchIfEnabled(config.enableHotspot, "/ip/hotspot/print")

            val existingNats: List<Map<String, String?>> =
                fetchIfEnabled(config.enableNatMasquerade, "/ip/firewall/nat/print")

            val newProfileName: String? = config.newHotspotProfileName

            // The profile list is read only when a new profile name will be created, the same
            // condition under which addVlan adds a profile.
            val willCreateProfile: Boolean =
                config.enableHotspot && !(newProfileName.isNullOrBlank())

            val existingProfiles: List<Map<String, String?>> =
                fetchIfEnabled(willCreateProfile, "/ip/hotspot/profile/print")

            // Every VLAN in the batch shares the same new profile name, so a clash here blocks the
            // whole batch; within the batch, addVlan creates the profile for the first VLAN and
            // relies on its already-exists handling for the rest.
            val profileNameCollision: Boolean =
                existingProfiles.any { row: Map<String, String?> ->
                    row["name"].equals(newProfileName, ignoreCase = true)
                }

            if (profileNameCollision) {
                return errorResult(
                    requested = requestedQuantity,
                    blockingVlanId = config.vlanIdFrom,
                    message = "اسم بروفايل Hotspot الجديد مستخدم؛ اختر الموجود أو غيّر الاسم",
                    kind = VlanCheckKind.SETTINGS,
                )
            }

            // Per-candidate service checks; each one mirrors a name or address that addVlan would
            // write for this VLAN.
            for (candidate in planned) {
                val candidateName: String = candidate.name

                val candidateIpAddress: String? =
                    candidate.ipAddress.takeIf { it.isNotBlank() }

                val candidateCidr: String? =
                    candidateIpAddress?.parseNetwork()?.let { "${it.networkAddr}/${it.prefix}" }

                // Pool names follow pool-<name>, the same form that addVlan creates and removeVlan
                // deletes.
                val conflictingPool: Map<String, String?>? =
                    existingPools.firstOrNull { row: Map<String, String?> ->
                        row["name"].equals("pool-$candidateName", ignoreCase = true)
                    }

                if (conflictingPool != null) {
                    return errorResult(
                        requested = requestedQuantity,
                        blockingVlanId = candidate.vlanId,
                        message = "اسم Pool الخاص بـ$candidateName موجود مسبقًا",
                        kind = VlanCheckKind.SETTINGS,
                    )
                }

                // Compared, ignoring case, with the same name expression that addVlan gives the
                // DHCP server.
                val conflictingDhcpServer: Map<String, String?>? =
                    existingDhcpServers.firstOrNull { row: Map<String, String?> ->
                        row["name"].equals("" + candidateName, ignoreCase = true)
                    }

                if (conflictingDhcpServer != null) {
                    return errorResult(
                        requested = requestedQuantity,
                        blockingVlanId = candidate.vlanId,
                        message = "" + "$candidateName موجود مسبقًا",
                        kind = VlanCheckKind.SETTINGS,
                    )
                }

                // Likewise matches the name of the hotspot server that addVlan would create.
                val conflictingHotspot: Map<String, String?>? =
                    existingHotspots.firstOrNull { row: Map<String, String?> ->
                        row["name"].equals("" + candidateName, ignoreCase = true)
                    }

                if (conflictingHotspot != null) {
                    return errorResult(
                        requested = requestedQuantity,
                        blockingVlanId = candidate.vlanId,
                        message = "اسم خادم Hotspot الخاص بـ$candidateName موجود مسبقًا",
                        kind = VlanCheckKind.SETTINGS,
                    )
                }

                // DHCP networks clash when their blocks overlap, not when their text is equal;
                // rows with a missing or unparsable address are ignored.
                val candidateRange: Pair<Long, Long>? = candidateCidr?.let { parseRange(it) }
                if (candidateRange != null) {
                    val dhcpConflict: Boolean =
                        existingDhcpNetworks.any { row: Map<String, String?> ->
                            val address: String = row["address"] ?: return@any false
                            val range: Pair<Long, Long> = parseRange(address) ?: return@any false
                            range overlaps candidateRange
                        }

                    if (dhcpConflict) {
                        return errorResult(
                            requested = requestedQuantity,
                            blockingVlanId = candidate.vlanId,
                            message = "" + candidateCidr,
                            kind = VlanCheckKind.IP,
                        )
                    }
                }

                // Pool overlap uses the exact start and end that addVlan would write for the pool,
                // not the whole subnet.
                val network: SubnetInfo? = candidateIpAddress?.parseNetwork()
                if (config.enableIpPool && network != null) {
                    // ipToLong turns the planned pool bounds into unsigned numbers for the overlap
                    // test.
                    val candidatePoolRange: Pair<Long, Long> = Pair(
                        first = network.poolStart.ipToLong()!!,
                        second = network.poolEnd.ipToLong()!!,
                    )

                    val poolConflict: Boolean =
                        existingPools.any { row: Map<String, String?> ->
                            val ranges: String = row["ranges"].orEmpty()

                            ranges.split(',').any { rangeText: String ->
                                val parts: List<String> = rangeText.trim().split('-', limit = 2)

                                val start: Long? = parts[0].ipToLong()
                                val end: Long? = (parts.getOrNull(1) ?: parts[0]).ipToLong()

                                val range: Pair<Long, Long>? =
                                    if (start != null && end != null) {
                                        Pair(start, end)
                                    } else {
                                        null
                                    }

                                range != null && range overlaps candidatePoolRange
                            }
                        }

                    if (poolConflict) {
                        return errorResult(
                            requested = requestedQuantity,
                            blockingVlanId = candidate.vlanId,
                            message = "مدى Pool للشبكة $candidateCidr يتداخل مع Pool موجود",
                            kind = VlanCheckKind.IP,
                        )
                    }
                }

                // NAT rules are matched by exact text, so the source must appear in the same
                // normalised block form that addVlan writes, with the same action and out
                // interface.
                if (candidateCidr != null) {
                    val natConflict: Boolean =
                        existingNats.any { row: Map<String, String?> ->
                            row["chain"] == "" &&
                                row["action"] == "masquerade" &&
                                row["src-address"] == candidateCidr &&
                                row["out-interface"] == config.natOutInterface
                        }

                    if (natConflict) {
                        return errorResult(
                            requested = requestedQuantity,
                            blockingVlanId = candidate.vlanId,
                            message = "قاعدة NAT للشبكة $candidateCidr ومنفذ الخروج موجودة مسبقًا",
                            kind = VlanCheckKind.IP,
                        )
                    }
                }
            }
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            return errorResult(
                requested = requestedQuantity,
                blockingVlanId = config.vlanIdFrom,
                message = "تعذر فحص الخدمات الحالية: ${e.message}",
                kind = VlanCheckKind.ROUTER,
            )
        }

        // Reaching here means every check passed; collectVlanInfo goes on to create VLANs only
        // when the returned check carries no message.
        return planned to BulkVlanCheck(
            requested = requestedQuantity,
        )
    }
    /**
     * Creates one VLAN and its enabled services as separate router commands in dependency order:
     * interface, address on it, pool, DHCP network, DHCP server using the pool, hotspot profile,
     * hotspot server, NAT. Nothing is rolled back here, so a failure leaves the earlier objects in
     * place. The input is not validated in this method.
     */
    suspend fun addVlan(vlan: SingleVlanConfig) {
        val mainVlanParams: MutableMap<String, String> = mutableMapOf(
            "name" to vlan.name,
            "vlan-id" to vlan.vlanId.toString(),
            "interface" to vlan.parentInterface,
        )
        // Comment, MTU, service tag and disabled are sent only when set, so router defaults apply
        // otherwise.
        val comment: String? = vlan.comment
        if (comment != null && !comment.isBlank()) {
            mainVlanParams["comment"] = comment
        }
        vlan.mtu?.let { mtu: Int ->
            mainVlanParams[""] = mtu.toString()
        }
        if (vlan.useServiceTag) {
            mainVlanParams["use-service-tag"] = "yes"
        }
        if (vlan.disabled) {
            mainVlanParams["disabled"] = "yes"
        }
        val mainVlanCmd: List<String> = RouterOsApiSession.buildCommand(
            "/interface/vlan/add",
            mainVlanParams,
        )
        // The interface must exist before the following commands, which attach to it by vlan.name.
        api.runCommands(mainVlanCmd)
        // The address is tagged "Auto: <name>", the tag removeVlan uses to find it again.
        if (vlan.enableIpAddress && vlan.ipAddress.isNotBlank()) {
            val ipCmd: List<String> = RouterOsApiSession.buildCommand(
                "/ip/address/add",
                mapOf(
                    "address" to vlan.ipAddress,
                    "interface" to vlan.name,
                    "comment" to "Auto: ${vlan.name}",
                )
            )
            api.runCommands(ipCmd)
        }
        // network is null when the address is blank or does not parse, and then pool, DHCP network
        // and NAT are all skipped.
        val network: SubnetInfo? = vlan.ipAddress.takeIf { it.isNotBlank() }?.parseNetwork()
        if (vlan.enableIpPool && network != null) {
            val poolCmd: List<String> = RouterOsApiSession.buildCommand(
                "/ip/pool/add",
                mapOf(
                    "name" to "pool-${vlan.name}",
                    "ranges" to "${network.poolStart}-${network.poolEnd}",
                )
            )
            api.runCommands(poolCmd)
        }
        // The VLAN's own address serves as both gateway and DNS server for DHCP clients; the
        // "Auto: <name>" comment lets removeVlan find this network.
        if (vlan.enableDhcpNetwork && network != null) {
            val dhcpNetCmd: List<String> = RouterOsApiSession.buildCommand(
                "/ip/dhcp-server/network/add",
                mapOf(
                    "address" to "${network.networkAddr}/${network.prefix}",
                    "gateway" to network.gateway,
                    "dns-server" to network.gateway,
                    "comment" to "Auto: ${vlan.name}",
                )
            )
            api.runCommands(dhcpNetCmd)
        }
        // Refers to the pool by name, so it depends on the pool command above; validateVlan
        // requires the pool whenever a DHCP server is enabled.
        if (vlan.enableDhcpServer) {
            val dhcpServerCommand: List<String> = RouterOsApiSession.buildCommand(
                "/ip/dhcp-server/add",
                mapOf(
                    "name" to "" + vlan.name,
                    "interface" to vlan.name,
                    "address-pool" to "pool-${vlan.name}",
                    "disabled" to "",
                )
            )
            api.runCommands(dhcpServerCommand)
        }
        val newProfileName: String? = vlan.newHotspotProfileName
        // The new profile is created before the hotspot server that may refer to it.
        if (vlan.enableHotspot && !newProfileName.isNullOrBlank()) {
            try {
                val profileCmd: List<String> = RouterOsApiSession.buildCommand(
                    "/ip/hotspot/profile/add",
                    mapOf(
                        "name" to newProfileName,
                        "hotspot-address" to "0.0.0.0",
                        "dns-name" to "",
                    )
                )
                api.runCommands(profileCmd)
            } catch (e: Exception) {
                // An existing profile with this name is reused.
                if ("already" !in e.message.orEmpty()) throw e
            }
        }
        // Profile choice: a non-blank existing profile wins, then the new profile name, then
        // "default".
        if (vlan.enableHotspot) {
            val profileName: String = vlan.hotspotServerProfile?.takeIf { it.isNotBlank() }
                ?: vlan.newHotspotProfileName
                ?: "default"

            val hotspotCmd: List<String> = RouterOsApiSession.buildCommand(
                "/ip/hotspot/add",
                mapOf(
                    "name" to "" + vlan.name,
                    "interface" to vlan.name,
                    "address-pool" to "pool-${vlan.name}",
                    "profile" to profileName,
                    "disabled" to "",
                )
            )
            api.runCommands(hotspotCmd)
        }
        // Masquerades the whole normalised block out of natOutInterface; removeVlan later finds
        // this rule by its comment.
        if (vlan.enableNatMasquerade && network != null) {
            val natCmd: List<String> = RouterOsApiSession.buildCommand(
                "/ip/firewall/nat/add",
                mapOf(
                    "chain" to "",
                    "out-interface" to (vlan.natOutInterface ?: ""),
                    "src-address" to "${network.networkAddr}/${network.prefix}",
                    "action" to "masquerade",
                    "comment" to "" + vlan.name,
                )
            )
            api.runCommands(natCmd)
        }
    }

    /**
     * Validates one VLAN and refuses it when its name, or its id on the same parent, already
     * exists or when its block overlaps a router address; otherwise it creates the VLAN through
     * addVlan. Unlike checkVlanRequest, the id clash here needs the same parent interface, and
     * pools, DHCP, hotspot and NAT are not checked.
     */
    suspend fun ensureVlanAbsent(vlan: SingleVlanConfig) {
        validateVlan(vlan)

        val vlans: List<Map<String, String?>> = api.sendWord("/interface/vlan/print")

        val nameDup: Boolean = vlans.any {
            it["name"].equals(vlan.name, ignoreCase = true)
        }
        if (nameDup) throw IllegalArgumentException("اسم VLAN مستخدم مسبقًا")

        val idDup: Boolean = vlans.any {
            it["vlan-id"]?.toIntOrNull() == vlan.vlanId &&
                it["interface"] == vlan.parentInterface
        }
        if (idDup) throw IllegalArgumentException("يوجد VLAN بنفس المعرّف والمنفذ الأب")
        if (vlan.enableIpAddress) {
            // The assertion holds because validateVlan above has already parsed the address
            // whenever IP is enabled.
            vlan.ipAddress.parseNetwork()!!

            val routerNetworks: List<Pair<Long, Long>> =
                api.sendWord("/ip/address/print")
                    .mapNotNull { row -> row["address"] }
                    .mapNotNull { parseRange(it) }

            val candidate: Pair<Long, Long> = parseRange(vlan.ipAddress)!!
            if (routerNetworks.any { busy: Pair<Long, Long> -> busy overlaps candidate }) {
                throw IllegalArgumentException(
                    "شبكة IP مستخدمة مسبقًا؛ اختر شبكة مختلفة"
                )
            }
        }

        // On a failed creation the interface list is read again. If the VLAN interface exists, the
        // error is wrapped in IllegalStateException to mark a partial creation; if it does not, or
        // if that second read fails, the original exception is rethrown.
        try {
            addVlan(vlan)
        } catch (e: Exception) {
            if (e is CancellationException) throw e

            val created: Boolean = runCatching {
                api.sendWord("/interface/vlan/print")
                    .any { vlanRow: Map<String, String?> ->
                        vlanRow["name"] == vlan.name
                    }
            }.getOrDefault(false)

            if (created) {
                throw IllegalStateException(
                    "أُنشئت واجهة ${vlan.name} لكن تعذرت خدمة إضافية: ${e.message}. " +
                        "افحص الواجهة قبل إعادة المحاولة",
                    e,
                )
            }

            throw e
        }
    }

    /**
     * Runs the full check, router reads included, and drops the planned list.
     */
    suspend fun getVlanStatus(config: BulkVlanConfig): BulkVlanCheck =
        checkVlanRequest(config = config).second

    /**
     * Checks the batch, then creates the planned VLANs in id order and stops at the first failure.
     * For example, ids 10..14 failing at 12 give successCount 2, createdVlanIds [10, 11] and
     * failedAtVlanId 12; VLANs 13 and 14 are not attempted.
     */
    suspend fun collectVlanInfo(config: BulkVlanConfig): BulkVlanResult {
        val (vlans: List<SingleVlanConfig>, precheck: BulkVlanCheck) = checkVlanRequest(config = config)
        val total: Int = precheck.requested

        // A failed check reports zero created and its blocking id, and nothing is written to the
        // router.
        if (precheck.message != null) {
            return BulkVlanResult(
                totalRequested = total,
                successCount = 0,
                failedAtVlanId = precheck.blockingVlanId,
                errorMessage = precheck.message,
                createdVlanIds = emptyList(),
            )
        }

        val deployedIds: MutableList<Int> = mutableListOf()
        var failed: SingleVlanConfig? = null
        var failure: Exception? = null

        // The catch records cancellation too; the break ends creation, and the cancellation is
        // rethrown after the loop.
        for (vlan: SingleVlanConfig in vlans) {
            try {
                addVlan(vlan)
                deployedIds += vlan.vlanId
            } catch (e: Exception) {
                failure = e
                failed = vlan
                break
            }
        }

        // With no failure, every planned VLAN was created, in order.
        if (failure == null) {
            return BulkVlanResult(
                totalRequested = total,
                successCount = deployedIds.size,
                failedAtVlanId = null,
                errorMessage = null,
                createdVlanIds = deployedIds,
            )
        }

        // Rethrowing here keeps cancellation from being reported as a failed VLAN.
        if (failure is CancellationException) throw failure

        val failedConfig: SingleVlanConfig = requireNotNull(failed)

        // Only the failing VLAN is probed. If its interface exists, some of its services may exist
        // too, and the message says so; a failed probe counts as no partial deploy.
        val hasPartialDeploy: Boolean = runCatching {
            api.sendWord("/interface/vlan/print").any { row: Map<String, String?> ->
                row["name"] == failedConfig.name
            }
        }.getOrDefault(defaultValue = false)

        val detail: String =
            if (hasPartialDeploy) {
                "؛ أُنشئت واجهة VLAN وقد تكون بعض الخدمات أُضيفت. افحصها قبل الإعادة"
            } else {
                ""
            }

        val message: String = "${failure.message ?: "فشل الإنشاء"}$detail"

        return BulkVlanResult(
            totalRequested = total,
            successCount = deployedIds.size,
            failedAtVlanId = failedConfig.vlanId,
            errorMessage = message,
            createdVlanIds = deployedIds,
        )
    }

    /**
     * Edits an existing VLAN interface record only; addresses and services made for it are left as
     * they are. The input checks repeat the first rules of validateVlan, then duplicates are
     * searched among the other rows, so the edited record may keep its own name and id.
     */
    suspend fun updateVlan(
        recordId: String,
        name: String,
        vlanId: Int,
        parentInterface: String,
        comment: String?,
        mtu: Int?, useServiceTag: Boolean?
    ) {
        if (name.isBlank() || name.length > 64 || name.any { it.isISOControl() })
            throw IllegalArgumentException("اسم VLAN غير صالح")
        if (vlanId !in 1..<4095)
            throw IllegalArgumentException("معرّف VLAN يجب أن يكون بين 1 و4094")
        if (parentInterface.isBlank())
            throw IllegalArgumentException("اختر المنفذ الأب")
        if (parentInterface == name)
            throw IllegalArgumentException("لا يمكن اختيار واجهة VLAN نفسها كمنفذ أب")
        if (mtu != null && mtu !in 68..65535)
            throw IllegalArgumentException("MTU يجب أن يكون بين 68 و65535")

        // Name clashes ignore case; an id clash needs the same vlan-id on the same parent, as in
        // ensureVlanAbsent.
        val vlans: List<Map<String, String?>> =
            api.sendWord("/interface/vlan/print")

        vlans.forEach { row: Map<String, String?> ->
            if (row[""] != recordId && row["name"].equals(name, ignoreCase = true)) {
                throw IllegalArgumentException("اسم VLAN مستخدم مسبقًا")
            }
        }

        vlans.forEach { row: Map<String, String?> ->
            if (row[""] != recordId &&
                row["vlan-id"]?.toIntOrNull() == vlanId &&
                row["interface"] == parentInterface
            ) {
                throw IllegalArgumentException("يوجد VLAN بنفس المعرّف والمنفذ الأب")
            }
        }

        // The comment is always sent, a null one as orEmpty text, so an old comment is cleared.
        // MTU and service tag are sent only when given, which leaves the router's current value
        // otherwise.
        val command: List<String> = RouterOsApiSession.buildCommand(
            "/interface/vlan/set",
            mutableMapOf(
                "" to recordId,
                "name" to name,
                "vlan-id" to vlanId.toString(),
                "interface" to parentInterface,
                "comment" to comment.orEmpty(),
            ).let { p: MutableMap<String, String> ->
                if (mtu != null) {
                    p[""] = mtu.toString()
                }

                if (useServiceTag != null) {
                    p["use-service-tag"] = if (useServiceTag) "yes" else ""
                }

                p
            },
        )

        api.runCommands(command)
    }

    /**
     * Makes no router call when disabled.
     */
    suspend fun fetchIfEnabled(
        enabled: Boolean,
        cmd: String
    ): List<Map<String, String?>> =
        if (enabled) api.sendWord(cmd) as List<Map<String, String?>> else emptyList()

    /**
     * Rows without a name are skipped.
     */
    suspend fun getHotspotProfileNames(): List<String> =
        api.sendWord("/ip/hotspot/profile/print").mapNotNull { it["name"] }

    /**
     * Null or blank names are dropped.
     */
    suspend fun getInterfaceNames(): List<String> =
        api.sendWord("/interface/print")
            .mapNotNull { row ->
                row["name"].takeUnless { it.isNullOrBlank() }
            }

    suspend fun getTrafficStats(): Map<String, TrafficCounters> {
        // Counters of VLAN interfaces only; all interfaces when that query yields nothing.
        val rows = runCatching {
            // Both spellings of the counter keys are requested. A failed or empty filtered query
            // falls through to the unfiltered one, and if both fail the result is an empty map.
            api.runCommands(
                listOf(
                    "/interface/print",
                    "=.proplist=name,rx-byte,tx-byte,rx-bytes,tx-bytes",
                    "?type=vlan",
                )
            )
        }.getOrDefault(emptyList<Map<String, String>>()).takeIf { it.isNotEmpty() }
            ?: runCatching {
                api.runCommands(
                    listOf(
                        "/interface/print",
                        "=.proplist=name,rx-byte,tx-byte,rx-bytes,tx-bytes",
                    )
                )
            }.getOrDefault(emptyList<Map<String, String>>())

        // Rows without a name are dropped; rx-byte is preferred over rx-bytes (the same for tx),
        // and non-numeric values become null. When names repeat, the last row wins in toMap.
        return rows.mapNotNull { row ->
            val name: String = row["name"]?.takeIf { it.isNotBlank() }
                ?: return@mapNotNull null
            val rx: String? = row["rx-byte"] ?: row["rx-bytes"]
            val tx: String? = row["tx-byte"] ?: row["tx-bytes"]

            name to TrafficCounters(
                rxBytes = rx?.toLongOrNull(),
                txBytes = tx?.toLongOrNull(),
            )
        }.toMap()
    }

    /**
     * Joins each VLAN row with its traffic counters by interface name; VLANs without a counter row
     * get null byte counts, and the per-second rates are always null here.
     */
    suspend fun getVlanList(): List<VlanInterface> {
        val vlans: List<Map<String, String?>> = api.sendWord("/interface/vlan/print") as List<Map<String, String?>>
        val traffic: Map<String, TrafficCounters> = getTrafficStats()
        return vlans.map { vlanRow: Map<String, String?> ->
            val name: String? = vlanRow["name"]
            val counters: TrafficCounters? = name?.let { traffic[it] }

            // disabled, running and use-service-tag are true only for the text true in any letter
            // case, and missing values read as false. The MTU fields stay as router text.
            VlanInterface(
                id = vlanRow[""],
                name = name,
                vlanId = vlanRow["vlan-id"]?.toIntOrNull(),
                interfaceName = vlanRow["interface"],
                disabled = vlanRow["disabled"].equals("true", ignoreCase = true),
                running = vlanRow["running"].equals("true", ignoreCase = true),
                comment = vlanRow["comment"],
                mtu = vlanRow["mtu"],
                actualMtu = vlanRow["actual-mtu"],
                l2Mtu = vlanRow["l2mtu"],
                useServiceTag = vlanRow["use-service-tag"].equals(
                    "true",
                    ignoreCase = true
                ),

                rxBytes = counters?.rxBytes,
                txBytes = counters?.txBytes,
                rxBitsPerSec = null,
                txBitsPerSec = null,
            )
        }
    }

    /**
     * Deletes a VLAN interface and the services addVlan made for it. It first confirms that
     * recordId still belongs to the given name, then collects every matching service id and
     * refuses if the pool would stay in use. It then removes the services and finally the
     * interface; a failure at any step leaves the interface in place.
     */
    suspend fun removeVlan(recordId: String, name: String) {
        if (name.isBlank()) {
            throw IllegalArgumentException("تعذر تحديد اسم VLAN لتنظيف خدماته")
        }

        // Freshness check: the id and the exact name must match on one row, so a renamed or
        // replaced VLAN stops the removal before anything is deleted.
        val intfRows: List<Map<String, String?>> = api.sendWord("/interface/vlan/print")

        val freshIntf: Boolean = intfRows.any { row: Map<String, String?> ->
            row[""] == recordId && row["name"] == name
        }

        if (!freshIntf) {
            throw IllegalStateException(
                "تغيرت بيانات VLAN منذ عرضها؛ حدّث القائمة قبل الحذف"
            )
        }

        // All service tables are read before any removal, so the pool-usage check sees the
        // complete state.
        val hotspots: List<Map<String, String?>> = api.sendWord("/ip/hotspot/print")
        val dhcpServers: List<Map<String, String?>> = api.sendWord("/ip/dhcp-server/print")
        val natRules: List<Map<String, String?>> = api.sendWord("/ip/firewall/nat/print")
        val dhcpNetworks: List<Map<String, String?>> = api.sendWord("/ip/dhcp-server/network/print")
        val pools: List<Map<String, String?>> = api.sendWord("/ip/pool/print")
        val addresses: List<Map<String, String?>> = api.sendWord("/ip/address/print")

        fun matches(rows: List<Map<String, String?>>, key: String, value: String): List<Map<String, String?>> = rows
            .filter { it[key] == value }

        // Hotspot and DHCP server rows need both the generated name and this interface. NAT rows
        // are matched by comment only, DHCP networks by the "Auto: <name>" tag, and addresses by
        // that tag plus the interface.
        val hotspotRows: List<Map<String, String?>> = matches(hotspots, "name", "" + name)
            .filter { it["interface"] == name }
        val dhcpRows: List<Map<String, String?>> = matches(dhcpServers, "name", "" + name)
            .filter { it["interface"] == name }
        val natRows: List<Map<String, String?>> = matches(natRules, "comment", "" + name)
        val dhcpNetworkRows: List<Map<String, String?>> = matches(dhcpNetworks, "comment", "Auto: $name")
        val poolName: String = "pool-$name"
        val poolRows: List<Map<String, String?>> = matches(pools, "name", poolName)
        val addressRows: List<Map<String, String?>> = addresses
            .filter { it["comment"] == "Auto: $name" && it["interface"] == name }

        // Services that stay after the cleanup must not reference the pool.
        val poolStillUsed: Boolean = ((hotspots - hotspotRows) + (dhcpServers - dhcpRows))
            .any { row -> row["address-pool"] == poolName }

        // Aborts only when the pool exists and a surviving hotspot or DHCP server refers to it;
        // nothing has been removed at this point.
        if (poolRows.isNotEmpty() && poolStillUsed) {
            throw IllegalStateException(
                "مسبح العناوين $poolName مستخدم في خدمة أخرى؛ لم تُحذف VLAN. " +
                    "ألغِ خيار التنظيف أو افحص الخدمة المشتركة"
            )
        }

        // Ids for all tables are collected first, so a row without an id makes addRemoveCommands
        // throw before any delete runs.
        val cleanup: MutableList<Pair<String, String>> = mutableListOf()

        // Removal order puts dependents before what they use: hotspot and DHCP servers that use
        // the pool, then NAT and the DHCP network, then the pool, then the address.
        addRemoveCommands(cleanup, "/ip/hotspot/remove", hotspotRows)
        addRemoveCommands(cleanup, "/ip/dhcp-server/remove", dhcpRows)
        addRemoveCommands(cleanup, "/ip/firewall/nat/remove", natRows)
        addRemoveCommands(cleanup, "/ip/dhcp-server/network/remove", dhcpNetworkRows)
        addRemoveCommands(cleanup, "/ip/pool/remove", poolRows)
        addRemoveCommands(cleanup, "/ip/address/remove", addressRows)

        // Deletes run one by one; the first failure stops the rest and is wrapped with the short
        // table name, such as pool for /ip/pool/remove.
        for ((path, id) in cleanup) {
            try {
                api.runCommands(
                    RouterOsApiSession.buildCommand(
                        path,
                        mapOf("" to id)
                    )
                )
            } catch (e: Exception) {
                if (e is CancellationException) throw e

                throw IllegalStateException(
                    "تعذر تنظيف خدمة مرتبطة (${path.substringAfterLast('/')}). " +
                        "بقيت واجهة VLAN؛ تحقق من الخدمات قبل المحاولة مجددًا: ${e.message}",
                    e,
                )
            }
        }

        // The interface goes last, only after every service delete has succeeded.
        api.runCommands(
            RouterOsApiSession.buildCommand(
                "/interface/vlan/remove",
                mapOf("" to recordId)
            )
        )
    }

    companion object {
        /**
         * Inclusive overlap of two closed ranges: (10, 20) and (20, 30) overlap because they share
         * 20, while (10, 19) and (20, 30) do not.
         */
        infix fun Pair<Long, Long>.overlaps(other: Pair<Long, Long>): Boolean =
            first <= other.second &&
                other.first <= second

        /**
         * Every failure path in checkVlanRequest ends here; the planned list is always empty, so
         * callers cannot create part of a refused batch.
         */
        fun errorResult(
            requested: Int,
            blockingVlanId: Int?,
            message: String,
            kind: VlanCheckKind
        ): Pair<List<SingleVlanConfig>, BulkVlanCheck> =
            emptyList<SingleVlanConfig>() to BulkVlanCheck(
                requested = requested,
                message = message,
                kind = kind,
                blockingVlanId = blockingVlanId
            )

        // First and last address of the block given as address/prefix.
        fun parseRange(cidr: String): Pair<Long, Long>? {
            // Without a slash the result is null; any further slash stays in the prefix part,
            // which then fails to parse.
            val parts: List<String> = cidr.split('/', limit = 2).takeIf { it.size == 2 } ?: return null
            val networkAddr: Long = parts[0].ipToLong() ?: return null
            // Accepts prefixes 0..32, wider than parseNetwork's 1..30, so /31 and /32 router
            // addresses also count as busy blocks.
            val prefix: Int = parts[1].toIntOrNull()?.takeIf { it in 0..32 } ?: return null
            val hostBits: Int = 32 - prefix
            val mask: Long = (0xFFFFFFFFL shl hostBits) and 0xFFFFFFFFL
            val first: Long = networkAddr and mask
            val last: Long = first + (1L shl hostBits) - 1L
            return first to last
        }

        fun String.ipToLong(): Long? {
            // Any non-numeric part returns null from ipToLong itself, since map is inline.
            val octets: List<Int> = split('.').map { it.toIntOrNull() ?: return null }
            if (octets.size != 4) return null
            if (octets.any { it !in 0..255 }) return null
            return octets.fold(0L) { acc: Long, octet: Int -> (acc shl 8) or octet.toLong() }
        }

        /**
         * Splits a host address with prefix into its network, the address itself (used as gateway)
         * and a pool range. Prefixes outside 1..30, and addresses equal to the network or
         * broadcast address, give null, so even a /30 leaves one pool address.
         */
        fun String.parseNetwork(): SubnetInfo? {
            val parts: List<String> = trim().split("/")
            if (parts.size != 2) return null
            val address: String = parts[0]
            val prefix: Int = parts[1].toIntOrNull() ?: return null
            if (prefix !in 1..30) return null
            // Non-numeric parts are dropped before the count check.
            val octets: List<Int> = address.split(".").mapNotNull { it.toIntOrNull() }
            if (octets.size != 4) return null
            if (octets.any { it !in 0..255 }) return null
            val mask: Int = if (prefix == 0) 0 else -1 shl (32 - prefix)
            val ip: Int = (octets[0] shl 24) or (octets[1] shl 16) or (octets[2] shl 8) or octets[3]
            val network: Int = ip and mask
            val broadcast: Int = mask.inv() or network
            if (ip == network || ip == broadcast) return null
            val ipUnsigned: Long = ip.toLong() and 0xFFFFFFFFL
            // The pool takes the larger side of the subnet around the gateway address.
            val poolAfterGateway: Boolean =
                ipUnsigned - (network.toLong() and 0xFFFFFFFFL) <= (broadcast.toLong() and 0xFFFFFFFFL) - ipUnsigned
            return SubnetInfo(
                prefix,
                network.toIpString(),
                ip.toIpString(),
                (if (poolAfterGateway) ip + 1 else network + 1).toIpString(),
                (if (poolAfterGateway) broadcast - 1 else ip - 1).toIpString(),
            )
        }

        /**
         * ushr keeps the top octet right for addresses that are negative as Int, so -1 gives
         * 255.255.255.255.
         */
        fun Int.toIpString(): String =
            "${(this ushr 24) and 0xFF}." +
                "${(this ushr 16) and 0xFF}." +
                "${(this ushr 8) and 0xFF}." +
                "${this and 0xFF}"

        /**
         * Appends (path, id) pairs without running anything.
         */
        fun addRemoveCommands(
            list: MutableList<Pair<String, String>>, path: String,
            rows: List<Map<String, String?>>
        ) {
            rows.forEach {
                val id = it[""]
                    ?: throw IllegalArgumentException("تعذر تحديد إحدى الخدمات المرتبطة؛ لم تُحذف VLAN")

                list += path to id
            }
        }
        /**
         * Throws IllegalArgumentException on the first broken rule: name, id, parent and MTU, then
         * service dependencies. Any enabled service needs an IP address; a DHCP server also needs
         * the pool and the DHCP network; a hotspot needs the pool and a profile; NAT needs an out
         * interface.
         */
        fun validateVlan(vlan: SingleVlanConfig) {
            val name: String = vlan.name

            // Names must be non-blank, at most 64 characters long and free of control characters.
            if (name.isBlank() || name.length > 64 || name.any { it.isISOControl() }) {
                throw IllegalArgumentException("أدخل اسم VLAN صالحًا")
            }

            if (vlan.vlanId !in (1..<4095)) {
                throw IllegalArgumentException("معرّف VLAN يجب أن يكون بين 1 و4094")
            }

            if (vlan.parentInterface.isBlank()) {
                throw IllegalArgumentException("اختر المنفذ الأب")
            }

            // The parent may not equal the VLAN's own name, compared exactly.
            if (vlan.parentInterface == name) {
                throw IllegalArgumentException(
                    "لا يمكن اختيار واجهة VLAN نفسها كمنفذ أب"
                )
            }

            if (vlan.mtu != null && vlan.mtu !in (IntRange(68, 65535))) {
                throw IllegalArgumentException("MTU يجب أن يكون بين 68 و65535")
            }

            val needsIp = vlan.enableIpPool ||
                vlan.enableDhcpServer ||
                vlan.enableDhcpNetwork ||
                vlan.enableHotspot ||
                vlan.enableNatMasquerade

            if (needsIp && vlan.enableIpAddress.not()) {
                throw IllegalArgumentException(
                    "تتطلب الخدمات الإضافية عنوان IP على VLAN"
                )
            }

            if (vlan.enableIpAddress && vlan.ipAddress.parseNetwork() == null) {
                throw IllegalArgumentException("عنوان IP أو قناع الشبكة غير صالح")
            }

            if (vlan.enableDhcpServer &&
                (vlan.enableIpPool.not() || vlan.enableDhcpNetwork.not())
            ) {
                throw IllegalArgumentException("")
            }

            if (vlan.enableHotspot && vlan.enableIpPool.not()) {
                throw IllegalArgumentException("خادم Hotspot يتطلب مسبح عناوين")
            }

            if (vlan.enableNatMasquerade && vlan.natOutInterface.isNullOrBlank()) {
                throw IllegalArgumentException(
                    "اختر منفذ الخروج إلى الإنترنت لقاعدة NAT"
                )
            }

            if (vlan.enableHotspot &&
                vlan.hotspotServerProfile.isNullOrBlank() &&
                vlan.newHotspotProfileName.isNullOrBlank()
            ) {
                throw IllegalArgumentException(
                    "اختر ملف Hotspot أو أدخل اسم ملف جديد"
                )
            }
        }

        // Address for one VLAN of a batch: id / 256 is added to the second octet, id % 256 becomes the third.
        fun applyOffset(
            templateId: Int,
            template: String
        ): String? {
            // Returns null when the trimmed template does not match in full. Otherwise groups 1 to
            // 4 give the first octet, the base second octet, the fourth octet and the prefix.
            val match: MatchResult =
                Regex("")
                    .matchEntire(template.trim())
                    ?: return null

            val values: List<String> = match.groupValues
            val o1: Int = values[1].toInt()
            val o2: Int = values[2].toInt() + (templateId / 256)
            val o4: Int = values[3].toInt()
            val cidr: Int = values[4].toInt()

            if (o1 !in 0..255) return null
            if (o2 !in 0..255) return null
            if (o4 !in 0..255) return null
            // The same 1..30 prefix bound as parseNetwork, so any address built here can still
            // pass validateVlan.
            if (cidr !in 1..30) return null

            return "$o1.$o2.${templateId % 256}.$o4/$cidr"
        }
    }
}
