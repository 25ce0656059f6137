/*
 * Reads router state and applies settings over a RouterOS API session, and turns the router's
 * loose text replies into typed results. Read methods call `sendWord` or `runCommands`, take the
 * returned rows as string maps, and map them into result objects; the small parsers normalize
 * addresses, flags and byte sizes for those methods and for callers. Write methods build commands
 * with `RouterOsApiSession.buildCommand`. Some failures are swallowed with `runCatching`, and
 * others fall back to a second request. No state is kept apart from the shared `api` session.
 */
package app.network2

import app.mikrotik.api.RouterOsApiSession
import java.util.Locale
import java.util.regex.Pattern

// Parses router text values (addresses, gateways, flags, byte sizes) and applies firewall,
// NTP and service settings through the MikroTik API client.
class SyncWorker(val api: RouterOsApiSession) {

    /**
     * Keeps only the first address in a list: it cuts at the first comma, then at the first
     * semicolon, then drops any %zone suffix. For example, " fe80::1%ether1;x " becomes "fe80::1".
     * Null, blank, or a string that is empty after cutting gives null.
     */
    fun cleanAddress(raw: String?): String? =
        raw?.trim().orEmpty()
            .takeIf { it.isNotBlank() }
            ?.substringBefore(",")
            ?.substringBefore(";")
            ?.trim()
            ?.substringBefore("%")
            ?.trim()
            ?.takeIf { it.isNotBlank() }

    fun parseGateway(map: Map<String, String>): String? {
        map["gateway-status"]?.let { status ->
            val lowerMatch = Regex("via\\s+([A-Za-z0-9._:-]+)", RegexOption.IGNORE_CASE).find(status)
            lowerMatch?.groupValues?.getOrNull(1)?.trim()?.takeIf { it.isNotBlank() }?.let { return it }
        }

        return map["immediate-gw"]
            ?.replace("%", "")
            ?.trim()
            ?.takeIf { it.isNotBlank() }
            ?: map["routing-mark"]?.takeIf { it.isNotBlank() }
    }

    /**
     * Matching is case-insensitive after trimming. Any other word, including "enabled", gives
     * null, not false.
     */
    fun parseBooleanFlag(value: String?): Boolean? =
        when (value?.trim()?.lowercase(Locale.ROOT)) {
            "true", "yes", "running" -> true
            "false", "no" -> false
            else -> null
        }

    /**
     * Checks only the shape: four dot-separated groups of one to three digits, after trimming.
     */
    fun isIpv4Address(value: String): Boolean =
        Pattern.compile("^\\d{1,3}(?:\\.\\d{1,3}){3}$").matcher(value.trim()).matches()

    /**
     * Unlike parseBooleanFlag, this also accepts "enabled" and "disabled". Unknown or null input
     * gives null.
     */
    fun parseEnabledFlag(value: String?): Boolean? =
        when (value?.trim()?.lowercase(Locale.ROOT)) {
            "enabled", "yes", "true", "running" -> true
            "no", "false", "disabled" -> false
            else -> null
        }

    fun parseByteSize(value: String?): Long? {
        val raw = value?.trim().orEmpty()
        if (raw.isEmpty()) return null
        // The regex matches a decimal number with an optional letter-only unit, with optional
        // spaces between them. For example, "1.5 GiB" gives 1.5 × 1073741824 = 1610612736.
        val match = Regex("^([0-9]+(?:\\.[0-9]+)?)\\s*([A-Za-z]+)?$").matchEntire(raw)
        if (match == null) {
            // When the text does not have that shape, every digit is kept and joined. For example,
            // "12 345" gives 12345. A string with no digits gives null.
            val digitsOnly = raw.filter { it.isDigit() }
            return digitsOnly.toLongOrNull()
        }

        val number = match.groupValues[1].toDoubleOrNull() ?: return null
        val unit = match.groupValues[2].lowercase(Locale.ROOT)
        // Units are matched in lower case. KB, MB and GB use powers of 1000, and KiB, MiB and GiB
        // use powers of 1024. An unknown unit falls back to a multiplier of 1.
        val multiplier = when (unit) {
            "", "b" -> 1.0
            "kb" -> 1000.0
            "kib" -> 1024.0
            "mb" -> 1000.0 * 1000.0
            "mib" -> 1024.0 * 1024.0
            "gb" -> 1000.0 * 1000.0 * 1000.0
            "gib" -> 1024.0 * 1024.0 * 1024.0
            else -> 1.0
        }

        // The conversion truncates toward zero, so 1.9 B gives 1.
        return (number * multiplier).toLong()
    }

    // Reports progress clamped to the 0..100 range.
    suspend fun reportProgress(
        onProgress: suspend (Int, ProgressStep) -> Unit,
        percent: Int,
        step: ProgressStep
    ) {
        // For example, 120 is reported as 100, and -5 is reported as 0.
        onProgress(percent.coerceIn(0, 100), step)
    }

    suspend fun disableUnusedServices(names: List<String>) {
        val allServices = api.sendWord("/ip/service/print")

        val servicesToDisable = allServices.filter { svc ->
            val name = svc["name"]?.lowercase()
            // Service names are lowercased before the membership test, so only lowercase entries
            // in names can match. Services already disabled ("true" or "yes") are skipped.
            name in names && svc["disabled"]?.lowercase() !in listOf("true", "yes")
        }

        // Rows without ".id" or "id" are dropped silently.
        val ids = servicesToDisable.mapNotNull { svc ->
            svc[".id"] ?: svc["id"]
        }

        if (ids.isNotEmpty()) {
            // All ids go in one comma-joined "numbers" value, so a single command disables every
            // selected service. When nothing matches, no command is sent.
            val params = mapOf("numbers" to ids.joinToString(","))
            api.runCommands(RouterOsApiSession.buildCommand("/ip/service/disable", params))
        }
    }

    /**
     * Each add is wrapped on its own, so a failed rule does not stop the next one, and no failure
     * reaches the caller. RouterOS appends added rules to the end of the chain. Because of that,
     * the call order sets the rule order: invalid drops, then fasttrack, then accept.
     */
    suspend fun addFirewallRules() {
        // Drop connections in the invalid state on input and forward
        runCatching {
            api.runCommands(RouterOsApiSession.buildCommand("/ip/firewall/filter/add", mapOf(
                "chain" to "input",
                "action" to "drop",
                "connection-state" to "invalid",
                "comment" to "Drop Invalid Input (Netmend Auto-Fix)"
            )))
        }
        runCatching {
            api.runCommands(RouterOsApiSession.buildCommand("/ip/firewall/filter/add", mapOf(
                "chain" to "forward",
                "action" to "drop",
                "connection-state" to "invalid",
                "comment" to "Drop Invalid Forward (Netmend Auto-Fix)"
            )))
        }

        // FastTrack established and related forward traffic, then accept it
        runCatching {
            api.runCommands(RouterOsApiSession.buildCommand("/ip/firewall/filter/add", mapOf(
                "chain" to "forward",
                "action" to "fasttrack-connection",
                "connection-state" to "established,related",
                "comment" to "FastTrack (Netmend Auto-Fix)"
            )))
        }
        runCatching {
            api.runCommands(RouterOsApiSession.buildCommand("/ip/firewall/filter/add", mapOf(
                "chain" to "forward",
                "action" to "accept",
                "connection-state" to "established,related",
                "comment" to "Accept FastTracked (Netmend Auto-Fix)"
            )))
        }
    }

    /**
     * With forceFallback false it sets explicit primary and secondary servers; with true it sets
     * the "servers" list instead.
     */
    suspend fun configureNtp(forceFallback: Boolean) {
        val result = runCatching {
            if (!forceFallback) {
                val params = mapOf(
                    "enabled" to "yes",
                    "primary-ntp" to "1.1.1.1",
                    "secondary-ntp" to "8.8.8.8"
                )
                api.runCommands(RouterOsApiSession.buildCommand("/system/ntp/client/set", params))
            } else {
                val params = mapOf(
                    "enabled" to "yes",
                    "servers" to "pool.ntp.org"
                )
                api.runCommands(RouterOsApiSession.buildCommand("/system/ntp/client/set", params))
            }
        }

        // Any failure of the first set triggers a second request that only enables the client.
        // That retry is not wrapped, so its exception reaches the caller.
        if (result.exceptionOrNull() != null) {
            val fallbackParams = mapOf("enabled" to "yes")
            api.runCommands(RouterOsApiSession.buildCommand("/system/ntp/client/set", fallbackParams))
        }
    }

    suspend fun fetchDiskUsage(): DiskUsage {
        // The `return` inside this inline lambda leaves fetchDiskUsage directly. Any exception, or
        // a missing or unparsable total or free value, falls through to the disk print below.
        runCatching {
            val resources = api.sendWord("/system/resource/print")
                .firstOrNull()
                ?: emptyMap()

            val total = parseByteSize(resources["total-hdd-space"])
            val free = parseByteSize(resources["free-hdd-space"])
            if (total != null && free != null) {
                // Used is derived as total minus free and is never negative. For example, a total
                // of 128 MiB and 100 MiB free gives 28 MiB used.
                val used = (total - free).coerceAtLeast(0L)
                return DiskUsage(total, used, free)
            }
        }

        // Only the first disk row is read. Any of its three values may be null, and nothing here
        // catches an exception from this request.
        val disks = api.sendWord("/system/store/disk/print")
            .firstOrNull()
            ?: emptyMap()

        val total = parseByteSize(disks["total"])
        val used = parseByteSize(disks["used"])
        val free = parseByteSize(disks["free"])
        return DiskUsage(total, used, free)
    }

    // جلب مستخدمي الهوتسبوت النشطين (Active Sessions)
    suspend fun getHotspotActiveUsers(): List<HotspotActiveClient> {
        val words = api.sendWord("/ip/hotspot/active/print")
        // Rows are sorted by user, then by IP. compareBy places null values before non-null ones.
        return words.map { w ->
            HotspotActiveClient(
                id = w[".id"],
                user = w["user"],
                ip = w["address"],
                mac = w["mac-address"] ?: w["mac"],
                server = w["server"],
                uptime = w["uptime"] ?: w["session-time"] ?: w["time"],
                loginBy = w["login-by"],
                bytesIn = w["bytes-in"]?.toLongOrNull(),
                bytesOut = w["bytes-out"]?.toLongOrNull()
            )
        }.sortedWith(compareBy(
            { it.user },
            { it.ip }
        ))
    }

    // عدد المستخدمين النشطين (أسرع — لا يبني كائنات لكل صف)
    suspend fun countHotspotActiveUsers(): Int {
        // Uses the same request as getHotspotActiveUsers, but only counts the rows.
        val words = api.sendWord("/ip/hotspot/active/print")
        return words.size
    }

    // جلب ساعة الراوتر
    suspend fun getClock(): RouterClock {
        val words = api.sendWord("/system/clock/print")
        val w = words.firstOrNull() ?: emptyMap()
        return RouterClock(
            date = w["date"],
            time = w["time"],
            timeZone = w["time-zone-name"]
        )
    }

    // جلب معلومات النظام الأساسية.
    suspend fun getSystemInfo(): RouterInfo {
        // The two requests run one after another. An empty reply from either one leaves its fields
        // null. The model comes from board-name when present, and from platform otherwise.
        val idWords = api.sendWord("/system/identity/print")
        val resWords = api.sendWord("/system/resource/print")
        val id = idWords.firstOrNull() ?: emptyMap()
        val res = resWords.firstOrNull() ?: emptyMap()
        return RouterInfo(
            identityName = id["name"],
            model = res["board-name"] ?: res["platform"],
            version = res["version"]
        )
    }

    // رقم الجهاز التسلسلي (S/N)، وإلا معرّف النظام من الترخيص
    // نُرجع null بصمت عند الفشل
    suspend fun getSerialNumber(): String? =
        runCatching {
            // An exception, an empty reply or a blank serial-number all move on to the license
            // system-id, which is handled the same way.
            api.sendWord("/system/routerboard/print").firstOrNull()
                ?.get("serial-number")?.trim()?.takeIf { it.isNotEmpty() }
        }.getOrNull()
            ?: runCatching {
                api.sendWord("/system/license/print").firstOrNull()
                    ?.get("system-id")?.trim()?.takeIf { it.isNotEmpty() }
            }.getOrNull()

    // جلب ملخص الملفات
    suspend fun getFileSummary(): StorageBreakdown {
        // Builds one (name, lowercase type, size) triple per named row. A size that cannot be
        // parsed counts as 0.
        val words = api.sendWord("/file/print")
        // (الاسم، النوع، الحجم) لكل ملف له اسم
        val files = words.mapNotNull { w ->
            w["name"]?.trim()?.let { name ->
                Triple(
                    name,
                    w["type"]?.trim()?.lowercase().orEmpty(),
                    parseByteSize(w["size"]) ?: 0L
                )
            }
        }

        // Any type containing "disk" or "directory" is left out here. Directories are added in the
        // next loop.
        val fileEntries = files.filterNot { it.second.contains("disk") || it.second.contains("directory") }
        // الفئة ← (الأيقونة، أحجام العناصر)
        val groups = LinkedHashMap<String, Pair<String, MutableList<Long>>>()
        for (item in fileEntries) {
            val n = item.first.lowercase()
            // The first matching branch wins, so order matters. For example, "hotspot/login.html"
            // contains "log" and lands in the logs category before the hotspot prefix is checked.
            val (cat, emoji) = when {
                n.endsWith(".backup") -> "نسخ احتياطية" to "💾"
                n.endsWith(".rsc") -> "سكربتات (.rsc)" to "📜"
                n.startsWith("user-manager") || n.contains("userman") -> "User Manager" to "👥"
                n.endsWith(".npk") || n.endsWith(".fw") -> "حزم تحديث" to "📦"
                n.endsWith(".log") || n.contains("log") -> "سجلات (Log)" to "📋"
                n.endsWith(".txt") || n.endsWith(".csv") -> "ملفات نصية" to "📄"
                n.endsWith(".pcap") || n.endsWith(".cap") -> "ملفات التقاط (Packet)" to "🔍"
                n.endsWith(".crt") || n.endsWith(".key") || n.endsWith(".pem") -> "شهادات ومفاتيح" to "🔐"
                n.startsWith("hotspot") -> "ملفات Hotspot" to "🌐"
                n.endsWith(".supout.rif") || n.endsWith(".rif") -> "ملفات الدعم الفني" to "\ud83d\udee0\ufe0f"
                else -> "ملفات أخرى" to "📎"
            }
            // getOrPut keeps the icon from whichever item created the group first. Later items
            // with the same category only add their size.
            groups.getOrPut(cat) { emoji to mutableListOf() }.second.add(item.third)
        }

        // إضافة المجلدات (directories) بحجم > 0 — تُعامل مثل الملفات
        val dirEntries = files
            .filter { it.second.contains("directory") && it.third > 0 }
        // Only directories with a size above zero are added. They share the "User Manager" and
        // hotspot category names with files, so those sizes merge into the same groups.
        for (dir in dirEntries) {
            val n = dir.first.lowercase()
            val (cat, emoji) = when {
                n.startsWith("user-manager") || n.contains("userman") -> "User Manager" to "👥"
                n.startsWith("hotspot") -> "ملفات Hotspot" to "🌐"
                n.startsWith("pub") -> "مجلد pub" to "📁"
                else -> "مجلدات" to "📁"
            }
            groups.getOrPut(cat) { emoji to mutableListOf() }.second.add(dir.third)
        }

        // Groups are ordered by total size, largest first. The sort is stable, so categories with
        // equal totals keep their first-seen order.
        val byCategory = groups.map { (category, value) ->
            val (emoji, sizes) = value
            StorageCategory(category, emoji, sizes.sum(), sizes.size)
        }.sortedByDescending { it.totalBytes }

        return StorageBreakdown(
            totalFileCount = byCategory.sumOf { it.fileCount },
            totalFilesBytes = byCategory.sumOf { it.totalBytes },
            categories = byCategory
        )
    }

    // جلب درجة حرارة الجهاز
    suspend fun getTemperature(): RouterTemperature {
        // Reads a "temperature" field from the first row. If that is missing, it reads the "value"
        // of the row named temperature or cpu-temperature, for replies made of name/value rows. If
        // neither exists, the result is null.
        val words = api.sendWord("/system/health/print")
        val w = words.firstOrNull() ?: emptyMap()

        // محاولة جلب الحرارة من الحقول المختلفة
        val temp = w["temperature"]
            ?: words.find { entry ->
                entry["name"]?.lowercase() in listOf("temperature", "cpu-temperature")
            }?.get("value")

        return RouterTemperature(temperature = temp)
    }

    suspend fun getLogs(target: Set<String>, limit: Int): List<SystemLogEntry> {
        // A failed request gives an empty list instead of an exception.
        val rows = runCatching { api.sendWord("/log/print") }.getOrDefault(emptyList())
        return rows.mapNotNull { m ->
            val time = m["time"].orEmpty().trim()
            val topics = m["topics"].orEmpty().trim().lowercase()
            val message = m["message"].orEmpty().trim()
            // Rows with neither topics nor a message are dropped.
            if (topics.isBlank() && message.isBlank()) return@mapNotNull null
            val topicSet = topics.split(",").map { it.trim() }
            // A row matches when any target appears as a case-insensitive substring of any of its
            // comma-separated topics. An empty target set matches nothing.
            val match = target.any { topic ->
                topicSet.any { tt -> tt.contains(topic, ignoreCase = true) }
            }
            if (!match) return@mapNotNull null
            SystemLogEntry(time = time, topics = topics, message = message)
        }.takeLast(limit)
    }

    suspend fun getSystemResource(): SystemResources {
        val data = api.sendWord("/system/resource/print").firstOrNull().orEmpty()
        return SystemResources(
            cpuLoadPercent = data["cpu-load"]?.toIntOrNull(),
            uptime = data["uptime"],
            voltage = data["voltage"],
        )
    }

    suspend fun getTrafficRate(iface: String): Traffic {
        val cmd = RouterOsApiSession.buildCommand(
            "/interface/monitor-traffic",
            mapOf("interface" to iface, "once" to ""),
        )
        // "once" is sent with an empty value to ask for a single sample. Only the first reply row
        // is read, and non-numeric rates become null.
        val data = api.runCommands(cmd).firstOrNull().orEmpty()
        return Traffic(
            rxBitsPerSecond = data["rx-bits-per-second"]?.toLongOrNull(),
            txBitsPerSecond = data["tx-bits-per-second"]?.toLongOrNull(),
        )
    }

    suspend fun getInterfaces(): List<TrafficInterface> {
        // Rows with blank names are dropped, and only the first row for each name is kept. The
        // result is sorted by type (missing types count as empty, so they come first), then by
        // name.
        return api.sendWord("/interface/print").mapNotNull { row ->
            val name = row["name"]?.trim().orEmpty()
            if (name.isBlank()) return@mapNotNull null
            TrafficInterface(
                name = name,
                type = row["type"] ?: row["kind"],
                running = parseBooleanFlag(row["running"]),
                disabled = parseBooleanFlag(row["disabled"]),
            )
        }.distinctBy { it.name }.sortedWith(compareBy({ it.type.orEmpty() }, { it.name }))
    }

    suspend fun getWireguardNames(): List<String> {
        val rows = api.sendWord("/interface/wireguard/print .proplist=name")
        return rows.mapNotNull { it["name"]?.trim()?.takeIf { s -> s.isNotEmpty() } }
            .distinct()
            .sortedBy { it }
    }

    suspend fun isUserManagerEnabled(): Boolean? {
        // Returns null, meaning unknown, when the request fails or returns no rows.
        val rows = runCatching { api.sendWord("/system/package/print") }.getOrNull() ?: return null
        if (rows.isEmpty()) return null
        return rows.any { m ->
            val name = (m["name"] ?: "")
                .trim()
                .lowercase()
                .replace('_', '-')
                .replace(' ', '-')
            val disabledRaw = m["disabled"]?.trim()?.lowercase()
            val isDisabled = disabledRaw in setOf("yes", "true")
            if (isDisabled) return@any false
            // True as soon as any package that is not disabled has a name containing
            // "user-manager" or "userman".
            name == "user-manager" || name.startsWith("user-manager") ||
                name.contains("user-manager") || name.contains("userman")
        }
    }

    suspend fun pingHost(address: String, count: Int): PingStats {
        // A failed command gives no rows. In that case sent stays at count, received stays at 0,
        // and loss is computed as 100.
        val rows = runCatching {
            val cmd = RouterOsApiSession.buildCommand(
                "/ping",
                mapOf(
                    "address" to address,
                    "count" to count.toString(),
                ),
            )
            api.runCommands(cmd)
        }.getOrDefault(emptyList())
        // sent starts at the requested count. Totals reported by the router replace both sent and
        // received.
        var sent = count
        var received = 0
        var packetLoss: Int? = null
        val times = mutableListOf<Double>()
        var gotAnyCounts = false

        rows.forEach { row ->
            row["sent"]?.toIntOrNull()?.let {
                sent = it
                gotAnyCounts = true
            }
            row["received"]?.toIntOrNull()?.let {
                received = it
                gotAnyCounts = true
            }
            row["packet-loss"]?.let { loss ->
                packetLoss = loss.filter { it.isDigit() }.toIntOrNull()
            }
            val status = row["status"]?.trim()?.lowercase().orEmpty()
            val isFailure = "timeout" in status || "unreachable" in status
            val tRaw = row["time"] ?: row["latency"]
            // Reads values such as "12ms" or "12.5 ms". Every parsed time counts toward the
            // average, including times on failure rows.
            val ms = tRaw
                ?.trim()
                ?.lowercase()
                ?.removeSuffix("ms")
                ?.trim()
                ?.toDoubleOrNull()
            if (ms != null) {
                times += ms
                // Count replies ourselves only when the router reported no totals
                if (!isFailure && !gotAnyCounts) received += 1
            }
        }

        if (packetLoss == null && sent > 0) {
            // Integer division rounds down. For example, 4 sent and 3 received gives 25, and 3
            // sent and 2 received gives 33.
            packetLoss = (((sent - received).coerceAtLeast(0) * 100) / sent)
        }
        val avgTime = if (times.isNotEmpty()) times.average() else null
        return PingStats(
            address = address,
            sent = sent,
            received = received,
            loss = packetLoss,
            avgRttMillis = avgTime,
            reachable = (packetLoss ?: 100) < 100 || received > 0,
        )
    }

    suspend fun resolveDomain(name: String): DnsResolveProbe {
        // Retry with the alternative parameter name only when the first request fails
        val rows = runCatching {
            val cmd = RouterOsApiSession.buildCommand("/resolve", mapOf("name" to name))
            api.runCommands(cmd)
        }.getOrElse {
            runCatching {
                val cmd = RouterOsApiSession.buildCommand("/resolve", mapOf("domain-name" to name))
                api.runCommands(cmd)
            }.getOrDefault(emptyList())
        }
        val row = rows.firstOrNull() ?: emptyMap()
        val value = row["address"] ?: row["data"] ?: row["resolved-address"]
        val status = row["status"]
        // An explicit error field is used first. Otherwise any status other than "ok", compared
        // case-insensitively, becomes the error.
        val error = row["error"] ?: status?.takeIf { !it.equals("ok", ignoreCase = true) }
        return DnsResolveProbe(
            host = name,
            resolvedAddress = value,
            error = error,
            success = !value.isNullOrBlank(),
        )
    }

}
