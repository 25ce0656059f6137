/*
 * Wraps a RouterOS API session with typed reads and writes for one router. Print commands return
 * lists of key/value maps. The getters turn these maps into model objects, using companion helpers
 * that take the first non-blank of several field names and parse yes/true flags and numbers. Each
 * write builds one command sentence with RouterOsApiSession.buildCommand and sends it with
 * runCommands; an update that clears values sends a set first, then one unset per field. Some
 * reads swallow errors and return empty results, while others let session exceptions reach the
 * caller. The companion also formats and parses bit rates and builds the alert script whose
 * AUTO-BLOCK bridge filter rules getBridgeFilters later lists.
 */
package app.mikrotik.api

import app.network.ServerEndpoints
import app.network2.BackupFile
import app.network2.PppDnsProfile
import app.network2.DhcpDnsNetwork
import app.network2.RouterDnsConfiguration
import app.network2.BackupResult
import app.network2.BridgeHost
import app.network2.BridgePortInfo
import app.network2.ConnectionEntry
import app.network2.DhcpAlert
import app.network2.DhcpServer
import app.network2.FilterRule
import app.network2.LogEntry
import app.network2.MangleRule
import app.network2.MikroTikFile
import app.network2.NatRule
import app.network2.PppSecret
import app.network2.RogueBlockEntry
import app.network2.RogueDhcpConfig
import app.network2.SimpleQueue
import app.telegram.TelegramTokens
import com.galnemex.mikrotik.data.model.MikroTikNeighbor
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Every method sends its commands through api; variant is read only by getNeighbors, where the
 * value 7 selects the path that wraps failures in ConnectionException.
 */
class MikroTikService(
    val api: RouterOsApiSession,
    private val variant: Int
) {

    /**
     * Tries the routerboard serial number first and the license id second, prefixing SN_ or SWID_
     * to the sanitized value; returns null when neither source yields a non-blank value.
     */
    suspend fun getDeviceId(): Identity? {
        try {
            // Only the first reply row is read; a missing row, a missing key or a whitespace-only
            // value all end as an empty string, which sends control on to the license query.
            val serial = api.sendWord("/system/routerboard/print").firstOrNull()
                ?.get("serial-number")
                ?.trim()
                .orEmpty()
            if (serial.isNotBlank()) {
                return Identity(
                    routerId = "SN_" + sanitizeIdentifier(serial),
                    source = IdentitySource.SERIAL_NUMBER,
                    rawValue = serial
                )
            }
        } catch (e: Throwable) {
            // Errors from the serial query are handed to handleCommandError and do not end the
            // method, so the license query still runs.
            handleCommandError(e)
        }

        try {
            val license = api.sendWord("/system/license/print").firstOrNull().orEmpty()
            // system-id is preferred over software-id when both keys exist; a present but blank
            // system-id is still chosen, because the elvis only checks for a missing key, and it
            // then ends in a null result.
            val softwareId = (license["system-id"] ?: license["software-id"])
                ?.trim()
                .orEmpty()
            if (softwareId.isNotBlank()) {
                return Identity(
                    routerId = "SWID_" + sanitizeIdentifier(softwareId),
                    source = IdentitySource.SOFTWARE_ID,
                    rawValue = softwareId
                )
            }
        } catch (e: Throwable) {
            handleCommandError(e)
        }

        // Reached when both sources failed or were blank, so callers must handle a router with no
        // identity.
        return null
    }

    suspend fun getActivePppUsers(): Set<String> {
        return try {
            // Rows without a name are skipped and duplicate names collapse in the set; any error,
            // including a session failure, yields an empty set instead of an exception.
            api.sendWord("/ppp/active/print")
                .mapNotNull { it["name"] }
                .toSet()
        } catch (_: Throwable) {
            emptySet()
        }
    }

    suspend fun getBridgeFilters(): List<RogueBlockEntry> {
        return try {
            // Only rules whose comment starts with "AUTO-BLOCK:" are kept, which is the prefix the
            // buildTelegramScript output writes; blank MAC or address values become null.
            api.sendWord("/interface/bridge/filter/print")
                .filter { sentence -> sentence["comment"]?.startsWith("AUTO-BLOCK:") == true }
                .map { sentence ->
                    RogueBlockEntry(
                        id = sentence[".id"].orEmpty(),
                        macAddress = sentence["src-mac-address"].orEmpty().ifBlank { null },
                        ipRange = sentence["src-address"].orEmpty().ifBlank { null },
                        comment = sentence["comment"],
                        chain = sentence["chain"].orEmpty(),
                        action = sentence["action"].orEmpty()
                    )
                }
        } catch (_: Exception) {
            // Catches Exception, so a failed read looks the same as having no auto-block rules.
            emptyList()
        }
    }

    suspend fun getBridges(): List<String> {
        // Names are trimmed, but unlike getInterfaces blank names are kept; session errors
        // propagate to the caller.
        return api.sendWord("/interface/bridge/print")
            .mapNotNull { it["name"]?.trim() }
    }

    suspend fun getInterfaces(): List<String> {
        return api.sendWord("/interface/print")
            .mapNotNull { it["name"]?.trim() }
            .filter { it.isNotBlank() }
    }

    suspend fun getBridgePorts(): List<BridgePortInfo> {
        // Each value is trimmed; interface falls back to name and path-cost to internal-path-cost;
        // flags become null when absent or not yes/no/true/false; the whole row is kept in raw.
        return api.sendWord("/interface/bridge/port/print").map { sentence ->
            BridgePortInfo(
                id = sentence[".id"]?.trim(),
                bridge = sentence["bridge"]?.trim(),
                interfaceName = sentence.firstNonBlankOf("interface", "name")?.trim(),
                comment = sentence["comment"]?.trim(),
                disabled = sentence.parseNullableBoolean("disabled"),
                role = sentence["role"]?.trim(),
                status = sentence["status"]?.trim(),
                pathCost = sentence.firstNonBlankOf("path-cost", "internal-path-cost")?.trim(),
                horizon = sentence["horizon"]?.trim(),
                hw = sentence.parseNullableBoolean("hw"),
                raw = sentence
            )
        }
    }

    suspend fun getBridgeHosts(): List<BridgeHost> {
        // MAC addresses are upper-cased with Locale.ROOT so they compare the same under any device
        // locale; vid, on-interface and mac-address each fall back to the alternate key listed
        // after them.
        return api.sendWord("/interface/bridge/host/print").map { sentence ->
            BridgeHost(
                id = sentence[".id"]?.trim(),
                macAddress = sentence.firstNonBlankOf("mac-address", "mac")?.trim()?.uppercase(Locale.ROOT),
                vlanId = sentence.firstNonBlankOf("vid", "vlan-id")?.trim(),
                onInterface = sentence.firstNonBlankOf("on-interface", "interface")?.trim(),
                bridge = sentence["bridge"]?.trim(),
                age = sentence["age"]?.trim(),
                local = sentence.parseNullableBoolean("local"),
                dynamic = sentence.parseNullableBoolean("dynamic"),
                disabled = sentence.parseNullableBoolean("disabled"),
                external = sentence.parseNullableBoolean("external"),
                raw = sentence
            )
        }
    }

    suspend fun getDhcpServers(): List<DhcpServer> {
        // A missing or unrecognized disabled value counts as enabled (false); a blank address-pool
        // becomes null.
        return api.sendWord("/ip/dhcp-server/print").map { sentence ->
            DhcpServer(
                id = sentence[".id"].orEmpty(),
                name = sentence["name"].orEmpty(),
                interfaceName = sentence["interface"].orEmpty(),
                addressPool = sentence["address-pool"].orEmpty().ifBlank { null },
                disabled = sentence.parseOptionalBoolean("disabled") ?: false,
                raw = sentence
            )
        }
    }

    suspend fun getDhcpAlerts(): List<DhcpAlert> {
        return try {
            // Rows without a disabled value count as enabled; any Exception gives an empty list,
            // which ensureDhcpAlert then reads as no existing alert.
            api.sendWord("/ip/dhcp-server/alert/print").map { sentence ->
                DhcpAlert(
                    id = sentence[".id"].orEmpty(),
                    interfaceName = sentence["interface"].orEmpty(),
                    validServer = sentence["valid-server"].orEmpty(),
                    alertTimeout = sentence["alert-timeout"].orEmpty().ifBlank { null },
                    onAlert = sentence["on-alert"].orEmpty(),
                    disabled = sentence.parseOptionalBoolean("disabled") ?: false
                )
            }
        } catch (_: Exception) {
            emptyList()
        }
    }

    suspend fun getLogs(): List<LogEntry> {
        // Values are kept untrimmed and each may be null; the full row is kept in raw.
        return api.sendWord("/log/print").mapNotNull { sentence ->
            LogEntry(
                id = sentence[".id"],
                time = sentence["time"],
                topics = sentence["topics"],
                message = sentence["message"],
                raw = sentence
            )
        }
    }

    suspend fun getFirewallFilters(): List<FilterRule> {
        // Text values come from firstNonBlankField, so empty values become null; counters use
        // parseLongFirst, and flags use parseBooleanFirst, which maps any non-blank value other
        // than yes/true to false.
        return api.sendWord("/ip/firewall/filter/print").map { sentence ->
            FilterRule(
                id = sentence[".id"],
                chain = sentence.firstNonBlankField("chain"),
                action = sentence.firstNonBlankField("action"),
                srcAddress = sentence.firstNonBlankField("src-address"),
                dstAddress = sentence.firstNonBlankField("dst-address"),
                protocol = sentence.firstNonBlankField("protocol"),
                srcPort = sentence.firstNonBlankField("src-port"),
                dstPort = sentence.firstNonBlankField("dst-port"),
                inInterface = sentence.firstNonBlankField("in-interface"),
                outInterface = sentence.firstNonBlankField("out-interface"),
                comment = sentence.firstNonBlankField("comment"),
                disabled = sentence.parseBooleanFirst("disabled"),
                bytes = sentence.parseLongFirst("bytes"),
                packets = sentence.parseLongFirst("packets"),
                log = sentence.parseBooleanFirst("log"),
                logPrefix = sentence.firstNonBlankField("log-prefix"),
                connectionState = sentence.firstNonBlankField("connection-state"),
                raw = sentence
            )
        }
    }

    suspend fun getNatRules(): List<NatRule> {
        // Same mapping as getFirewallFilters plus the to-addresses and to-ports of the
        // translation, without connection-state.
        return api.sendWord("/ip/firewall/nat/print").map { sentence ->
            NatRule(
                id = sentence[".id"],
                chain = sentence.firstNonBlankField("chain"),
                action = sentence.firstNonBlankField("action"),
                srcAddress = sentence.firstNonBlankField("src-address"),
                dstAddress = sentence.firstNonBlankField("dst-address"),
                protocol = sentence.firstNonBlankField("protocol"),
                srcPort = sentence.firstNonBlankField("src-port"),
                dstPort = sentence.firstNonBlankField("dst-port"),
                toAddresses = sentence.firstNonBlankField("to-addresses"),
                toPorts = sentence.firstNonBlankField("to-ports"),
                inInterface = sentence.firstNonBlankField("in-interface"),
                outInterface = sentence.firstNonBlankField("out-interface"),
                comment = sentence.firstNonBlankField("comment"),
                disabled = sentence.parseBooleanFirst("disabled"),
                bytes = sentence.parseLongFirst("bytes"),
                packets = sentence.parseLongFirst("packets"),
                log = sentence.parseBooleanFirst("log"),
                logPrefix = sentence.firstNonBlankField("log-prefix"),
                raw = sentence
            )
        }
    }

    suspend fun getConnections(): List<ConnectionEntry> {
        // Connection rows carry no flags or counters here; every value except the id becomes null
        // when blank.
        return api.sendWord("/ip/firewall/connection/print").map { sentence ->
            ConnectionEntry(
                id = sentence[".id"],
                srcAddress = sentence.firstNonBlankField("src-address"),
                dstAddress = sentence.firstNonBlankField("dst-address"),
                protocol = sentence.firstNonBlankField("protocol"),
                replySrcAddress = sentence.firstNonBlankField("reply-src-address"),
                replyDstAddress = sentence.firstNonBlankField("reply-dst-address"),
                timeout = sentence.firstNonBlankField("timeout"),
                tcpState = sentence.firstNonBlankField("tcp-state"),
                raw = sentence
            )
        }
    }

    suspend fun getMangleRules(): List<MangleRule> {
        // passthrough is parsed like disabled, so a row without it gives null rather than false.
        return api.sendWord("/ip/firewall/mangle/print").map { sentence ->
            MangleRule(
                id = sentence[".id"],
                chain = sentence.firstNonBlankField("chain"),
                action = sentence.firstNonBlankField("action"),
                srcAddress = sentence.firstNonBlankField("src-address"),
                dstAddress = sentence.firstNonBlankField("dst-address"),
                protocol = sentence.firstNonBlankField("protocol"),
                srcPort = sentence.firstNonBlankField("src-port"),
                dstPort = sentence.firstNonBlankField("dst-port"),
                newMss = sentence.firstNonBlankField("new-mss"),
                passthrough = sentence.parseBooleanFirst("passthrough"),
                comment = sentence.firstNonBlankField("comment"),
                disabled = sentence.parseBooleanFirst("disabled"),
                bytes = sentence.parseLongFirst("bytes"),
                packets = sentence.parseLongFirst("packets"),
                raw = sentence
            )
        }
    }

    suspend fun getPppProfiles(): List<String> {
        // Names are trimmed, blanks dropped, duplicates removed and the result sorted in natural
        // string order; for example "b", " a", "b" gives ["a", "b"].
        return api.sendWord("/ppp/profile/print")
            .mapNotNull { it["name"]?.trim() }
            .filter { it.isNotBlank() }
            .distinct()
            .sorted()
    }

    suspend fun getPppSecrets(): List<PppSecret> {
        // Values are kept raw and untrimmed; disabled is null when the key is missing, true for
        // yes/true in any case, and false for every other value.
        return api.sendWord("/ppp/secret/print").map { sentence ->
            PppSecret(
                id = sentence[".id"],
                name = sentence["name"],
                service = sentence["service"],
                profile = sentence["profile"],
                localAddress = sentence["local-address"],
                remoteAddress = sentence["remote-address"],
                disabled = sentence["disabled"]?.lowercase(Locale.ROOT)?.let { it == "yes" || it == "true" },
                raw = sentence
            )
        }
    }

    suspend fun getNeighbors(): List<MikroTikNeighbor> {
        // Both branches read /ip/neighbor/print with the same keys and the same fallback order;
        // they differ only in how the variant-7 branch treats failures.
        return if (variant == 7) {
            try {
                getNeighborsVariant7()
            } catch (e: Exception) {
                // SessionException passes through unchanged; every other Exception becomes a
                // ConnectionException that carries the original as its cause.
                if (e is SessionException) throw e
                throw ConnectionException("تعذر الاتصال بالراوتر", e)
            }
        } else {
            getNeighborsDefault()
        }
    }

    private suspend fun getNeighborsVariant7(): List<MikroTikNeighbor> {
        val neighborSentences = api.sendWord("/ip/neighbor/print")
        // Each value takes the first non-blank of its listed keys, e.g. identity falls back to
        // system-name and then name; protocols go through splitList, so "cdp,lldp mndp" becomes
        // three entries.
        return neighborSentences.map { sentence ->
            MikroTikNeighbor(
                id = sentence[".id"].orEmpty(),
                interfaceName = sentence.firstNonBlankName("interface", "ifname").orEmpty(),
                ipAddress = sentence.firstNonBlankName("address", "ip-address", "ip").orEmpty(),
                macAddress = sentence.firstNonBlankName("mac-address", "mac").orEmpty(),
                identity = sentence.firstNonBlankName("identity", "system-name", "name").orEmpty(),
                platform = sentence.firstNonBlankName("platform", "os").orEmpty(),
                version = sentence.firstNonBlankName("version", "ros-version").orEmpty(),
                board = sentence.firstNonBlankName("board", "board-name", "model").orEmpty(),
                discoveryProtocols = sentence.firstNonBlankName("discovery-protocol", "discovery-protocols", "protocols")
                    .orEmpty()
                    .splitList()
            )
        }
    }

    private suspend fun getNeighborsDefault(): List<MikroTikNeighbor> {
        val neighborSentences = api.sendWord("/ip/neighbor/print")
        return neighborSentences.map { sentence ->
            MikroTikNeighbor(
                id = sentence[".id"].orEmpty(),
                interfaceName = sentence.firstNonBlankPrimary("interface", "ifname").orEmpty(),
                ipAddress = sentence.firstNonBlankPrimary("address", "ip-address", "ip").orEmpty(),
                macAddress = sentence.firstNonBlankPrimary("mac-address", "mac").orEmpty(),
                identity = sentence.firstNonBlankPrimary("identity", "system-name", "name").orEmpty(),
                platform = sentence.firstNonBlankPrimary("platform", "os").orEmpty(),
                version = sentence.firstNonBlankPrimary("version", "ros-version").orEmpty(),
                board = sentence.firstNonBlankPrimary("board", "board-name", "model").orEmpty(),
                discoveryProtocols = sentence.firstNonBlankPrimary("discovery-protocol", "discovery-protocols", "protocols")
                    .orEmpty()
                    .splitList()
            )
        }
    }

    suspend fun getFiles(): List<MikroTikFile> {
        // Spaces are removed before parsing the size, so "1 024" gives 1024, while a value with a
        // unit such as "1.2 KiB" gives null.
        return api.sendWord("/file/print").map { sentence ->
            MikroTikFile(
                id = sentence[".id"]?.trim(),
                name = sentence["name"]?.trim().orEmpty(),
                type = sentence["type"]?.trim(),
                size = sentence["size"]?.trim()?.takeIf { it.isNotBlank() }?.replace(" ", "")?.toLongOrNull(),
                creationTime = sentence["creation-time"]?.trim(),
                lastAccess = sentence["last-access"]?.trim(),
                raw = sentence
            )
        }
    }

    suspend fun getBackupFiles(): List<BackupFile> {
        return api.sendWord("/file/print")
            .filter { s ->
                val n = s["name"].orEmpty()
                // The suffix check is case-sensitive, so a file named "CONFIG.BACKUP" is not
                // listed.
                n.endsWith(".backup") || n.endsWith(".rsc")
            }
            .map { sentence ->
                BackupFile(
                    name = sentence["name"].orEmpty(),
                    size = sentence.firstNonBlank("size"),
                    creationDate = sentence.firstNonBlank("creation-date", "creation-time"),
                    type = sentence.firstNonBlank("type"),
                    raw = sentence
                )
            }
    }

    suspend fun getSimpleQueues(): List<SimpleQueue> {
        return api.sendWord("/queue/simple/print").map { sentence ->
            val disabledValue = sentence["disabled"]?.lowercase(Locale.ROOT)
            // Both flags compare the lower-cased text with yes/true, so a missing key gives false
            // rather than null; all other values are kept as the router's raw strings.
            val invalidValue = sentence["invalid"]?.lowercase(Locale.ROOT)
            SimpleQueue(
                id = sentence[".id"],
                name = sentence["name"],
                target = sentence["target"],
                maxLimit = sentence["max-limit"],
                burstLimit = sentence["burst-limit"],
                burstThreshold = sentence["burst-threshold"],
                burstTime = sentence["burst-time"],
                limitAt = sentence["limit-at"],
                priority = sentence["priority"],
                parent = sentence["parent"],
                comment = sentence["comment"],
                disabled = disabledValue == "yes" || disabledValue == "true",
                invalid = invalidValue == "yes" || invalidValue == "true",
                bytes = sentence["bytes"],
                packets = sentence["packets"],
                rate = sentence["rate"],
                queueType = sentence["queue"],
                totalMaxLimit = sentence["total-max-limit"],
                totalBurstLimit = sentence["total-burst-limit"],
                totalBurstThreshold = sentence["total-burst-threshold"],
                totalBurstTime = sentence["total-burst-time"],
                totalLimitAt = sentence["total-limit-at"],
                totalQueue = sentence["total-queue"],
                raw = sentence
            )
        }
    }

    /**
     * Sends one set with the row's .id and yes/no; setFilterDisabled, setMangleDisabled,
     * setNatDisabled and setPppSecretDisabled follow the same pattern and differ only in the menu
     * path.
     */
    suspend fun setQueueDisabled(id: String, disabled: Boolean) {
        val params = mapOf(
            ".id" to id,
            "disabled" to if (disabled) "yes" else "no"
        )
        val sentence = RouterOsApiSession.buildCommand("/queue/simple/set", params)
        // Any replies from runCommands are discarded; a failure surfaces only as an exception from
        // the session.
        api.runCommands(sentence)
    }

    suspend fun setFilterDisabled(id: String, disabled: Boolean) {
        val params = mapOf(
            ".id" to id,
            "disabled" to if (disabled) "yes" else "no"
        )
        val sentence = RouterOsApiSession.buildCommand("/ip/firewall/filter/set", params)
        api.runCommands(sentence)
    }

    suspend fun setMangleDisabled(id: String, disabled: Boolean) {
        val params = mapOf(
            ".id" to id,
            "disabled" to if (disabled) "yes" else "no"
        )
        val sentence = RouterOsApiSession.buildCommand("/ip/firewall/mangle/set", params)
        api.runCommands(sentence)
    }

    suspend fun addFilterRule(params: LinkedHashMap<String, String>) {
        // Entries with blank values are removed, so empty form fields are not sent as attributes;
        // filterValues keeps the remaining entries in insertion order.
        val filtered = params.filterValues { it.isNotBlank() }
        val sentence = RouterOsApiSession.buildCommand("/ip/firewall/filter/add", filtered)
        api.runCommands(sentence)
    }

    suspend fun setNatDisabled(id: String, disabled: Boolean) {
        val params = mapOf(
            ".id" to id,
            "disabled" to if (disabled) "yes" else "no"
        )
        val sentence = RouterOsApiSession.buildCommand("/ip/firewall/nat/set", params)
        api.runCommands(sentence)
    }

    suspend fun addMangleRule(params: LinkedHashMap<String, String>) {
        val filtered = params.filterValues { it.isNotBlank() }
        val sentence = RouterOsApiSession.buildCommand("/ip/firewall/mangle/add", filtered)
        api.runCommands(sentence)
    }

    suspend fun setPppSecretDisabled(id: String, disabled: Boolean) {
        val params = mapOf(
            ".id" to id,
            "disabled" to if (disabled) "yes" else "no"
        )
        val sentence = RouterOsApiSession.buildCommand("/ppp/secret/set", params)
        api.runCommands(sentence)
    }

    suspend fun addNatRule(params: LinkedHashMap<String, String>) {
        val filtered = params.filterValues { it.isNotBlank() }
        val sentence = RouterOsApiSession.buildCommand("/ip/firewall/nat/add", filtered)
        api.runCommands(sentence)
    }

    suspend fun testTelegram(botToken: String, chatId: String) {
        val normalizedToken = TelegramTokens.normalizeToken(botToken)
        val normalizedChatId = TelegramTokens.normalizeChatId(chatId)
        // The text is already percent-encoded because it goes straight into the query string.
        val text = "MikroTik%20DHCP%20Guard%20-%20Connection%20Test%20OK"
        // The router makes the HTTPS request itself through /tool/fetch, so this tests the
        // router's own route to Telegram; ServerEndpoints.url gets the public API address as its
        // second argument.
        val url = "${ServerEndpoints.url("telegram", "https://api.telegram.org")}/bot$normalizedToken/sendMessage" +
            "?chat_id=$normalizedChatId&text=$text"
        val params = mapOf(
            "url" to url,
            "keep-result" to "no",
            "mode" to "https",
            "check-certificate" to "yes"
        )
        val sentence = RouterOsApiSession.buildCommand("/tool/fetch", params)
        // Only the last reply row is inspected; with no replies the map is empty and the check
        // below passes.
        val response = api.runCommands(sentence).lastOrNull().orEmpty()
        val status = response["status"].orEmpty().lowercase(Locale.ROOT)
        val data = response["data"].orEmpty()
        // Failure is detected from status "failed" or from "failed" anywhere in data, ignoring
        // case; the thrown message prefers the router's data text.
        if (status == "failed" || data.lowercase(Locale.ROOT).contains("failed")) {
            throw RuntimeException(data.ifBlank { "Telegram fetch failed (status=$status)" })
        }
    }

    suspend fun addPppSecret(
        name: String,
        password: String,
        service: String,
        profile: String?,
        localAddress: String?,
        remoteAddress: String?
    ) {
        // name, password and service are always sent; each optional value is added only when
        // non-blank, so otherwise the router's own default applies.
        val params = mutableMapOf(
            "name" to name,
            "password" to password,
            "service" to service
        )
        if (!profile.isNullOrBlank()) {
            params["profile"] = profile
        }
        if (!localAddress.isNullOrBlank()) {
            params["local-address"] = localAddress
        }
        if (!remoteAddress.isNullOrBlank()) {
            params["remote-address"] = remoteAddress
        }
        val sentence = RouterOsApiSession.buildCommand("/ppp/secret/add", params)
        api.runCommands(sentence)
    }

    suspend fun restoreBackup(name: String, password: String?): BackupResult {
        try {
            val params = mutableMapOf(
                "name" to name
            )
            if (!password.isNullOrBlank()) {
                params["password"] = password
            }
            val sentence = RouterOsApiSession.buildCommand("/system/backup/load", params)
            // Success is reported as soon as the command returns, and no file name is returned
            // with it.
            api.runCommands(sentence)
            return BackupResult("تم استعادة النسخة الاحتياطية. سيتم إعادة تشغيل الراوتر.", null, true)
        } catch (e: Exception) {
            // Cancellation and ApiException are rethrown so they still reach the caller; any other
            // exception becomes a failed BackupResult carrying its message, or a fixed fallback
            // when the message is blank.
            if (e is CancellationException || e is ApiException) throw e
            val message = e.message?.takeIf { it.isNotBlank() } ?: "فشل استعادة النسخة الاحتياطية"
            return BackupResult(message, null, false)
        }
    }

    suspend fun createBackup(name: String?, password: String?, dontEncrypt: Boolean): BackupResult {
        try {
            // Starts empty, so with no name, no password and no dont-encrypt flag the save command
            // is sent without attributes.
            val params = mutableMapOf<String, String>()
            if (!name.isNullOrBlank()) {
                params["name"] = name
            }
            if (!password.isNullOrBlank()) {
                params["password"] = password
            }
            if (dontEncrypt) {
                params["dont-encrypt"] = "yes"
            }
            val sentence = RouterOsApiSession.buildCommand("/system/backup/save", params)
            api.runCommands(sentence)
        } catch (e: Exception) {
            // Errors are sorted the same way as in restoreBackup: cancellation and ApiException
            // propagate, and the rest become a failed result.
            if (e is CancellationException || e is ApiException) throw e
            val message = e.message?.takeIf { it.isNotBlank() } ?: "فشل إنشاء النسخة الاحتياطية"
            return BackupResult(message, null, false)
        }
        val fileName = if (!name.isNullOrBlank()) {
            "$name.backup"
        } else {
            "auto-generated.backup"
        }
        return BackupResult("تم إنشاء النسخة الاحتياطية بنجاح", fileName, true)
    }

    suspend fun exportConfig(): String {
        val sentences = api.sendWord("/export")
        // Each reply row is written in its Map.toString() form, one row per line; an empty reply
        // gives an empty string.
        return sentences.joinToString(separator = "\n") { it.toString() }
    }

    suspend fun addSimpleQueue(
        name: String,
        target: String,
        maxLimit: String?,
        burstLimit: String?,
        burstThreshold: String?,
        burstTime: String?,
        limitAt: String?,
        priority: String?,
        parent: String?,
        comment: String?,
        disabled: Boolean
    ) {
        // name and target are always sent; optional values only when non-blank; disabled only as
        // yes, so false leaves the router's default in place.
        val params = mutableMapOf(
            "name" to name,
            "target" to target
        )
        if (!maxLimit.isNullOrBlank()) params["max-limit"] = maxLimit
        if (!burstLimit.isNullOrBlank()) params["burst-limit"] = burstLimit
        if (!burstThreshold.isNullOrBlank()) params["burst-threshold"] = burstThreshold
        if (!burstTime.isNullOrBlank()) params["burst-time"] = burstTime
        if (!limitAt.isNullOrBlank()) params["limit-at"] = limitAt
        if (!priority.isNullOrBlank()) params["priority"] = priority
        if (!parent.isNullOrBlank()) params["parent"] = parent
        if (!comment.isNullOrBlank()) params["comment"] = comment
        if (disabled) {
            params["disabled"] = "yes"
        }
        val sentence = RouterOsApiSession.buildCommand("/queue/simple/add", params)
        api.runCommands(sentence)
    }

    suspend fun updateSimpleQueue(
        id: String,
        name: String?,
        target: String?,
        maxLimit: String?,
        burstLimit: String?,
        burstThreshold: String?,
        burstTime: String?,
        limitAt: String?,
        priority: String?,
        parent: String?,
        comment: String?
    ) {
        val params = mutableMapOf(
            ".id" to id
        )
        // name is sent only when non-blank, but every other value is sent whenever it is non-null,
        // so an empty string sets that attribute to empty while null leaves it unchanged.
        if (!name.isNullOrBlank()) {
            params["name"] = name
        }
        if (target != null) {
            params["target"] = target
        }
        if (maxLimit != null) {
            params["max-limit"] = maxLimit
        }
        if (burstLimit != null) {
            params["burst-limit"] = burstLimit
        }
        if (burstThreshold != null) {
            params["burst-threshold"] = burstThreshold
        }
        if (burstTime != null) {
            params["burst-time"] = burstTime
        }
        if (limitAt != null) {
            params["limit-at"] = limitAt
        }
        if (priority != null) {
            params["priority"] = priority
        }
        if (parent != null) {
            params["parent"] = parent
        }
        if (comment != null) {
            params["comment"] = comment
        }
        val sentence = RouterOsApiSession.buildCommand("/queue/simple/set", params)
        api.runCommands(sentence)
    }

    suspend fun updateRule(
        endpoint: String,
        id: String,
        params: LinkedHashMap<String, String>,
        unset: Set<String>
    ) {
        // endpoint is a menu path such as /ip/firewall/filter; /set here and /unset below are
        // appended to it.
        val cmd = endpoint + "/set"
        // Blank values are dropped except comment, which is sent even when blank so a rule's
        // comment can be emptied; .id is added afterwards, so a params entry with that key cannot
        // replace it.
        val basePayload = params.filter { (key, value) -> value.isNotBlank() || key == "comment" }
        val payload = basePayload.toMutableMap()
        payload[".id"] = id
        // The set runs before any unset; if it throws, no unset is sent.
        api.runCommands(
            RouterOsApiSession.buildCommand(cmd, payload)
        )
        // Only these fields are cleared through /unset
        val unsetAllowed = setOf(
            "src-address",
            "dst-address",
            "protocol",
            "src-port",
            "dst-port",
            "in-interface",
            "out-interface",
            "log-prefix",
            "connection-state",
            "to-addresses",
            "to-ports",
            "new-mss",
            "jump-target",
            "new-connection-mark",
            "new-packet-mark",
            "new-routing-mark",
            "new-dscp",
            "new-ttl"
        )
        // Requested fields outside the allowed set are dropped silently, and each remaining field
        // costs one command; for example unset {"protocol", "chain"} sends a single unset for
        // protocol.
        unset.intersect(unsetAllowed).forEach { field ->
            api.runCommands(
                RouterOsApiSession.buildCommand(
                    endpoint + "/unset",
                    mapOf(".id" to id, "value-name" to field)
                )
            )
        }
    }

    /**
     * The flow is cold, so the ping is sent again on each collect, and rows are emitted only after
     * runCommands has returned all of them.
     */
    fun pingFlow(address: String, timeout: String): Flow<Map<String, String>> = flow {
        val params = mapOf(
            "address" to address,
            "timeout" to timeout
        )
        val sentence = RouterOsApiSession.buildCommand("/ping", params)
        api.runCommands(sentence).forEach { emit(it) }
    }

    /** /ping with a packet count and size; the replies are emitted once the ping has ended. */
    fun ping(address: String, count: Int, size: Int): Flow<Map<String, String>> = flow {
        // count and size are sent as decimal strings.
        val params = mapOf("address" to address, "count" to count.toString(), "size" to size.toString())
        api.runCommands(RouterOsApiSession.buildCommand("/ping", params)).forEach { emit(it) }
    }

    /** One round of /tool/traceroute; each reply row is one hop. */
    fun tracerouteFlow(address: String, timeout: String): Flow<Map<String, String>> = flow {
        // count is fixed at 1, so the router runs a single round.
        val params = mapOf("address" to address, "timeout" to timeout, "count" to "1")
        api.runCommands(RouterOsApiSession.buildCommand("/tool/traceroute", params)).forEach { emit(it) }
    }

    /** The router's /system/resource values (version, uptime, load, memory…). */
    suspend fun getSystemResource(): Map<String, String> =
        api.sendWord("/system/resource/print").firstOrNull().orEmpty()

    fun bandwidthTestFlow(
        address: String,
        user: String?,
        password: String?,
        direction: String?,
        protocol: String?,
        duration: String
    ): Flow<Map<String, String>> = flow {
        // linkedMapOf keeps address and duration first and the optional values in the order added;
        // blank optional values are left out.
        val params = linkedMapOf(
            "address" to address,
            "duration" to duration
        )
        if (!user.isNullOrBlank()) params["user"] = user
        if (!password.isNullOrBlank()) params["password"] = password
        if (!direction.isNullOrBlank()) params["direction"] = direction
        if (!protocol.isNullOrBlank()) params["protocol"] = protocol
        val sentence = RouterOsApiSession.buildCommand("/tool/bandwidth-test", params)
        api.runCommands(sentence).forEach { emit(it) }
    }

    suspend fun ensureDhcpAlert(interfaceName: String, onAlert: String) {
        // Only the first alert whose interface name matches exactly is used; if the alert read
        // fails, getDhcpAlerts returns an empty list and a new alert is added.
        val existing = getDhcpAlerts().firstOrNull { it.interfaceName == interfaceName }
        if (existing != null) {
            // The existing alert is re-enabled and its on-alert replaced; its other settings are
            // left as they are.
            val params = mapOf(
                ".id" to existing.id,
                "on-alert" to onAlert,
                "disabled" to "no"
            )
            val sentence = RouterOsApiSession.buildCommand("/ip/dhcp-server/alert/set", params)
            api.runCommands(sentence)
        } else {
            val params = mapOf(
                "interface" to interfaceName,
                "on-alert" to onAlert,
                "disabled" to "no"
            )
            val sentence = RouterOsApiSession.buildCommand("/ip/dhcp-server/alert/add", params)
            api.runCommands(sentence)
        }
    }

    suspend fun disableDhcpAlert(interfaceName: String) {
        // Does nothing when no alert matches or the match is already disabled, so repeated calls
        // send no command.
        val existing = getDhcpAlerts().firstOrNull { it.interfaceName == interfaceName } ?: return
        if (existing.disabled) return
        val params = mapOf(
            ".id" to existing.id,
            "disabled" to "yes"
        )
        val sentence = RouterOsApiSession.buildCommand("/ip/dhcp-server/alert/set", params)
        api.runCommands(sentence)
    }

    suspend fun updatePppSecret(
        id: String,
        name: String?,
        password: String?,
        service: String?,
        profile: String?,
        localAddress: String?,
        remoteAddress: String?
    ) {
        val params = mutableMapOf(".id" to id)
        // Blank address arguments are gathered here and cleared by unset instead of being set to
        // an empty value.
        val unsetFields = mutableListOf<String>()

        if (!name.isNullOrBlank()) {
            params["name"] = name
        }
        // password is sent whenever it is non-null, even when empty, while name and service are
        // sent only when non-blank.
        if (password != null) {
            params["password"] = password
        }
        if (!service.isNullOrBlank()) {
            params["service"] = service
        }
        if (profile != null) {
            params["profile"] = profile
        }
        if (localAddress != null) {
            if (localAddress.isBlank()) unsetFields.add("local-address") else params["local-address"] = localAddress
        }
        if (remoteAddress != null) {
            if (remoteAddress.isBlank()) unsetFields.add("remote-address") else params["remote-address"] = remoteAddress
        }

        // .id is always in the map, so a size above 1 means at least one value is being set; with
        // localAddress "" and every other argument null, no set is sent, only one unset for
        // local-address.
        if (params.size > 1) {
            val sentence = RouterOsApiSession.buildCommand("/ppp/secret/set", params)
            api.runCommands(sentence)
        }
        unsetFields.forEach { field ->
            val unset = RouterOsApiSession.buildCommand(
                "/ppp/secret/unset",
                mapOf(".id" to id, "value-name" to field)
            )
            api.runCommands(unset)
        }
    }

    /**
     * The router's DNS settings with the DNS servers that DHCP networks and PPP profiles hand to
     * clients. Client DNS counts as readable only when both lists loaded and every entry has an id.
     */
    suspend fun fetchDnsConfiguration(): RouterDnsConfiguration {
        // The DNS read is not wrapped, so its failure propagates; a missing row gives empty lists
        // and a null allow-remote-requests.
        val dns = api.sendWord("/ip/dns/print").firstOrNull().orEmpty()
        // The DHCP network and PPP profile reads are wrapped separately, so a failure leaves that
        // list empty instead of ending the call.
        val dhcp = runCatching { api.sendWord("/ip/dhcp-server/network/print") }
        val ppp = runCatching { api.sendWord("/ppp/profile/print") }
        val dhcpRows = dhcp.getOrNull().orEmpty()
        val pppRows = ppp.getOrNull().orEmpty()
        return RouterDnsConfiguration(
            staticServers = dns["servers"].orEmpty().splitList(),
            dynamicServers = dns["dynamic-servers"].orEmpty().splitList(),
            dohServer = dns["use-doh-server"].orEmpty(),
            allowRemoteRequests = dns["allow-remote-requests"]?.let { it == "yes" || it == "true" },
            dhcpNetworks = dhcpRows.map {
                // dns-none counts as true only for the exact text yes or true; the dns-server
                // value is split with splitList and copied into an ArrayList.
                DhcpDnsNetwork(it[".id"].orEmpty(), it["address"].orEmpty(), ArrayList(it["dns-server"].orEmpty().splitList()), it["dns-none"] == "yes" || it["dns-none"] == "true")
            },
            pppProfiles = pppRows.map { PppDnsProfile(it[".id"].orEmpty(), it["name"].orEmpty(), ArrayList(it["dns-server"].orEmpty().splitList())) },
            clientDnsReadable = dhcp.isSuccess && ppp.isSuccess &&
                dhcpRows.none { it[".id"].isNullOrBlank() } && pppRows.none { it[".id"].isNullOrBlank() },
        )
    }

    /**
     * Writes the servers to /ip/dns (clearing any DoH server), to every DHCP network and, without
     * the first server, to every PPP profile. Returns how many client entries failed to update.
     */
    suspend fun applyDnsServers(servers: List<String>, config: RouterDnsConfiguration): Int {
        val list = servers.joinToString(",")
        // This first set is not wrapped, so its failure propagates before any client entry is
        // touched and is not counted.
        api.runCommands(RouterOsApiSession.buildCommand("/ip/dns/set", mapOf("servers" to list, "use-doh-server" to "")))
        var failures = 0
        // Each DHCP network is set on its own; a failure is counted and the loop moves on to the
        // next entry.
        for (network in config.dhcpNetworks) {
            val result = runCatching {
                api.runCommands(RouterOsApiSession.buildCommand("/ip/dhcp-server/network/set", mapOf(".id" to network.id, "dns-server" to list)))
            }
            if (result.isFailure) failures++
        }
        val pppList = servers.drop(1).joinToString(",")
        for (profile in config.pppProfiles) {
            val result = runCatching {
                api.runCommands(RouterOsApiSession.buildCommand("/ppp/profile/set", mapOf(".id" to profile.id, "dns-server" to pppList)))
            }
            if (result.isFailure) failures++
        }
        // The count covers only DHCP network and PPP profile updates, so 0 means every listed
        // client entry was set.
        return failures
    }

    companion object {
        /**
         * Upper-cases with Locale.ROOT and keeps only letters, digits, hyphens and underscores, so
         * "ab12 cd:34" becomes "AB12CD34"; input made only of other characters gives an empty
         * string.
         */
        private fun sanitizeIdentifier(value: String): String {
            return value.uppercase(Locale.ROOT)
                .filter { it.isLetterOrDigit() || it == '-' || it == '_' }
        }

        private fun handleCommandError(error: Throwable) {
            val message = error.message?.lowercase(Locale.ROOT).orEmpty()
            if (message.contains("no such command") || message.contains("no such command prefix")) {
                // Ignore unsupported command
            }
        }

        /**
         * Takes the first listed key with a non-blank value and returns null only when there is
         * none; otherwise yes/true in any case gives true, and anything else, e.g. "No" or
         * "maybe", gives false.
         */
        private fun Map<String, String>.parseBooleanFirst(vararg fields: String): Boolean? {
            val raw = fields.firstNotNullOfOrNull { field -> this[field]?.takeIf { it.isNotBlank() } } ?: return null
            val value = raw.trim().lowercase(Locale.ROOT)
            return value == "true" || value == "yes"
        }

        /**
         * Returns null when every key is missing or blank, or when the first non-blank value is
         * not a whole number, e.g. "12 345" or "1.5".
         */
        private fun Map<String, String>.parseLongFirst(vararg fields: String): Long? {
            val raw = fields.firstNotNullOfOrNull { field -> this[field]?.takeIf { it.isNotBlank() } } ?: return null
            return raw.trim().toLongOrNull()
        }

        /**
         * Returns the untrimmed value of the first listed key that is present and non-blank; for
         * keys ("interface", "ifname") with interface "" and ifname "ether2" the result is
         * "ether2". The next four helpers have the same body.
         */
        private fun Map<String, String>.firstNonBlankField(vararg fields: String): String? {
            return fields.firstNotNullOfOrNull { field -> this[field]?.takeIf { it.isNotBlank() } }
        }

        private fun Map<String, String>.firstNonBlankPrimary(vararg fields: String): String? {
            return fields.firstNotNullOfOrNull { field -> this[field]?.takeIf { it.isNotBlank() } }
        }

        private fun Map<String, String>.firstNonBlank(vararg fields: String): String? {
            return fields.firstNotNullOfOrNull { field -> this[field]?.takeIf { it.isNotBlank() } }
        }

        private fun Map<String, String>.firstNonBlankName(vararg fields: String): String? {
            return fields.firstNotNullOfOrNull { field -> this[field]?.takeIf { it.isNotBlank() } }
        }

        private fun Map<String, String>.firstNonBlankOf(vararg fields: String): String? {
            return fields.firstNotNullOfOrNull { field -> this[field]?.takeIf { it.isNotBlank() } }
        }

        private fun String.splitList(): List<String> {
            val trimmed = trim()
            if (trimmed.isBlank()) return emptyList()
            return trimmed.split(Regex("[;,\\s]+"))
                .map { it.trim() }
                .filter { it.isNotBlank() }
                .distinct()
        }

        /**
         * Null, zero and negative values all give "0 bps"; otherwise the steps are decimal 1000s,
         * so 500 gives "0.5 Kbps", 1500 gives "1.5 Kbps", 2,500,000 gives "2.5 Mbps" and
         * 1,250,000,000 gives "1.25 Gbps".
         */
        fun formatBitrate(bps: Long?): String {
            val value = bps ?: return "0 bps"
            if (value <= 0) return "0 bps"
            val kbps = value / 1000.0
            if (kbps < 1000.0) {
                return String.format(Locale.US, "%.1f Kbps", kbps)
            }
            val mbps = kbps / 1000.0
            if (mbps < 1000.0) {
                return String.format(Locale.US, "%.1f Mbps", mbps)
            }
            val gbps = mbps / 1000.0
            return String.format(Locale.US, "%.2f Gbps", gbps)
        }

        fun parseBitrate(vararg values: String?): Long? {
            // Uses the first non-null, non-blank argument; a plain integer string such as "2048"
            // is returned as is, with no unit scaling.
            val raw = values.firstOrNull { !it.isNullOrBlank() } ?: return null
            raw.trim().toLongOrNull()?.let { return it }
            // Removing "/s" and then "ps" reduces "1.5Gbps" to "1.5gb" and "512k/s" to "512k"
            // before the unit is checked.
            val normalized = raw.trim().lowercase(Locale.US)
                .replace("/s", "")
                .replace("ps", "")
            // Only the first number in the text is used, so "10M/20M" gives 10,000,000.
            val match = Regex("[0-9]+(?:\\.[0-9]+)?").find(normalized) ?: return null
            val number = match.value.toDoubleOrNull() ?: return null
            // Units are checked from giga down and are decimal, so "1.5gb" gives 1,500,000,000; a
            // number with no recognized unit keeps multiplier 1.
            val multiplier = when {
                normalized.contains("gb") || normalized.endsWith("g") -> 1_000_000_000.0
                normalized.contains("mb") || normalized.endsWith("m") -> 1_000_000.0
                normalized.contains("kb") || normalized.endsWith("k") -> 1_000.0
                else -> 1.0
            }
            // toLong truncates toward zero, so "1.0000005k" gives 1000.
            return (number * multiplier).toLong()
        }

        private fun Map<String, String>.parseOptionalBoolean(vararg fields: String): Boolean? {
            // Unlike parseBooleanFirst, this takes the first key present even when its value is
            // blank, and any value other than yes/no/true/false gives null; parseNullableBoolean
            // has the same body.
            val raw = fields.firstNotNullOfOrNull { field -> this[field] } ?: return null
            return when (raw.trim().lowercase(Locale.ROOT)) {
                "true", "yes" -> true
                "false", "no" -> false
                else -> null
            }
        }

        private fun Map<String, String>.parseNullableBoolean(vararg fields: String): Boolean? {
            val raw = fields.firstNotNullOfOrNull { field -> this[field] } ?: return null
            return when (raw.trim().lowercase(Locale.ROOT)) {
                "true", "yes" -> true
                "false", "no" -> false
                else -> null
            }
        }

        /**
         * Builds script text that reads the address, mac-address and interface variables, looks up
         * the bridge port of that MAC, then adds MAC drop rules, /24 range drop rules, a Telegram
         * message and log lines as the config flags select.
         */
        fun buildTelegramScript(config: RogueDhcpConfig): String {
            val blockByIpRange = config.blockByIpRange
            val blockByMac = config.blockByMac

            val builder = StringBuilder()

            val safeToken = TelegramTokens.normalizeToken(config.botToken)
            val safeChatId = TelegramTokens.normalizeChatId(config.chatId)
            // Token and chat id lines are written only when the flag is on and both normalized
            // values are non-blank; otherwise neither value appears anywhere in the script.
            val telegramEnabled = config.enableTelegram && safeToken.isNotBlank() && safeChatId.isNotBlank()

            if (telegramEnabled) {
                builder.append(":local botToken \"" + safeToken + "\"")
                builder.append("\n")
                builder.append(":local chatId \"" + safeChatId + "\"")
                builder.append("\n")
            }

            // realPort starts as "Unknown" and becomes "Not Found" when the bridge host lookup
            // errors.
            builder.append(":local realPort \"Unknown\"\n")
            builder.append(":local ip \$\"address\"\n")
            builder.append(":local mac \$\"mac-address\"\n")
            builder.append(":local bridgeName \$\"interface\"\n")
            builder.append(":local macStr [:tostr \$mac]\n")
            builder.append(":local ipStr [:tostr \$ip]\n")
            // The all-ones mask makes the rule match exactly this MAC, e.g.
            // "AA:BB:CC:DD:EE:FF/FF:FF:FF:FF:FF:FF".
            builder.append(":local macMasked (\$macStr . \"/FF:FF:FF:FF:FF:FF\")\n")
            builder.append(":do {\n")
            builder.append("    :set realPort [/interface bridge host get [find mac-address=\$macStr] on-interface]\n")
            builder.append("} on-error={ :set realPort \"Not Found\" }\n")
            builder.append(":local date [/system clock get date]\n")
            builder.append(":local time [/system clock get time]\n")
            // Every rule comment starts with "AUTO-BLOCK: " followed by the router's date and
            // time, the prefix that getBridgeFilters selects on.
            builder.append(":local blockComment (\"AUTO-BLOCK: \" . \$date . \" \" . \$time)\n")

            if (blockByMac) {
                builder.append("\n# === Block by MAC address ===\n")
                // Rules are added only when no bridge filter rule has this masked MAC yet, so a
                // repeated alert logs "already blocked" instead of adding duplicates; the forward
                // and input rules are added together.
                builder.append(":if ([:len [/interface bridge filter find src-mac-address=\$macMasked]] = 0) do={\n")
                builder.append("    /interface bridge filter add chain=forward action=drop src-mac-address=\$macMasked comment=(\$blockComment . \" | MAC: \" . \$macStr)\n")
                builder.append("    /interface bridge filter add chain=input  action=drop src-mac-address=\$macMasked comment=(\$blockComment . \" | MAC: \" . \$macStr)\n")
                builder.append("    :log warning \"Rogue DHCP Blocked: \$macStr on \$realPort\"\n")
                // The Telegram message goes out only when a new MAC block is added, not on the
                // already-blocked branch.
                if (telegramEnabled) {
                    builder.append("    :local actionMsg \"===== \u062a\u0645 \u062d\u0638\u0631 \u0627\u0644\u062c\u0647\u0627\u0632 \u0627\u0644\u062f\u062e\u064a\u0644 =====\"\n")
                    builder.append("    :local msgBody (\"ROGUE DHCP DETECTED%0AIP: \" . \$ipStr . \"%0AMAC: \" . \$macStr . \"%0ABridge: \" . \$bridgeName . \"%0APort: \" . \$realPort . \"%0AAction: \" . \$actionMsg)\n")
                    builder.append("    /tool fetch url=(\"https://api.telegram.org/bot\" . \$botToken . \"/sendMessage?chat_id=\" . \$chatId . \"&parse_mode=HTML&text=\" . \$msgBody) keep-result=no mode=https check-certificate=yes\n")
                }
                builder.append("} else={\n")
                builder.append("    :log info \"Rogue DHCP: MAC \$macStr already blocked.\"\n")
                builder.append("}\n")
            }

            if (blockByIpRange) {
                builder.append("\n# === Block IP /24 range ===\n")
                builder.append(":local dot1 [:find \$ipStr \".\" 0]\n")
                builder.append(":local dot2 [:find \$ipStr \".\" (\$dot1 + 1)]\n")
                builder.append(":local dot3 [:find \$ipStr \".\" (\$dot2 + 1)]\n")
                // Range rules are added only when a third dot was found, which is checked through
                // the type of dot3.
                builder.append(":if ([:typeof \$dot3] = \"num\") do={\n")
                builder.append("    :local network ([:pick \$ipStr 0 (\$dot3 + 1)] . \"0/24\")\n")
                // Forward and input rules are checked separately, so a missing one is added again
                // even when the other still exists.
                builder.append("    :if ([:len [/interface bridge filter find src-address=\$network mac-protocol=ip chain=forward]] = 0) do={\n")
                builder.append("        /interface bridge filter add chain=forward action=drop mac-protocol=ip src-address=\$network comment=(\$blockComment . \" | RANGE: \" . \$network)\n")
                builder.append("    }\n")
                builder.append("    :if ([:len [/interface bridge filter find src-address=\$network mac-protocol=ip chain=input]] = 0) do={\n")
                builder.append("        /interface bridge filter add chain=input  action=drop mac-protocol=ip src-address=\$network comment=(\$blockComment . \" | RANGE: \" . \$network)\n")
                builder.append("    }\n")
                builder.append("}\n")
            }

            // With neither block option set, a monitor-only message is sent when Telegram is
            // enabled; with a block option set, Telegram is sent only from the MAC branch.
            if (!blockByMac && !blockByIpRange && telegramEnabled) {
                builder.append("\n# === Telegram alert only (no blocking) ===\n")
                builder.append(":local msgBody (\"ROGUE DHCP ALERT (monitor only)%0AIP: \" . \$ipStr . \"%0AMAC: \" . \$macStr . \"%0ABridge: \" . \$bridgeName . \"%0APort: \" . \$realPort)\n")
                builder.append("/tool fetch url=(\"https://api.telegram.org/bot\" . \$botToken . \"/sendMessage?chat_id=\" . \$chatId . \"&parse_mode=HTML&text=\" . \$msgBody) keep-result=no mode=https check-certificate=yes\n")
            }

            // This log line is appended in every case, whatever the flags.
            builder.append("\n:log error (\"ROGUE-DHCP-DETECT IP=\" . \$ipStr . \" MAC=\" . \$macStr . \" Bridge=\" . \$bridgeName . \" Port=\" . \$realPort)\n")

            return builder.toString()
        }
    }
}
