package app.network2

import app.mikrotik.api.RouterOsApiSession

class SyncWorker(
    @JvmField val api: RouterOsApiSession
) {
    // جلب مستخدمي الهوتسبوت النشطين (Active Sessions)
    suspend fun getHotspotActiveUsers(): List<HotspotActiveClient> {
        val words = api.sendWord("/ip/hotspot/active/print")
        // compareBy places null users and addresses before non-null ones.
        return words.map { w ->
            HotspotActiveClient(
                id = w[".id"],
                user = w["user"],
                address = w["address"],
                macAddress = w["mac-address"] ?: w["mac"],
                server = w["server"],
                uptime = w["uptime"] ?: w["session-time"] ?: w["time"],
                loginBy = w["login-by"],
                bytesIn = w["bytes-in"]?.toLongOrNull(),
                bytesOut = w["bytes-out"]?.toLongOrNull()
            )
        }.sortedWith(compareBy(
            { it.user },
            { it.address }
        ))
    }

    // عدد المستخدمين النشطين (أسرع — لا يبني كائنات لكل صف)
    suspend fun countHotspotActiveUsers(): Int {
        val words = api.sendWord("/ip/hotspot/active/print")
        return words.size
    }

    // جلب ساعة الراوتر
    suspend fun getClock(): RouterClock {
        val words = api.sendWord("/system/clock/print")
        // An empty reply leaves every field null instead of failing.
        val w = words.firstOrNull() ?: emptyMap()
        return RouterClock(
            date = w["date"],
            time = w["time"],
            timeZone = w["time-zone-name"]
        )
    }

    // جلب معلومات النظام الأساسية.
    suspend fun getSystemInfo(): RouterInfo {
        val idWords = api.sendWord("/system/identity/print")
        val resWords = api.sendWord("/system/resource/print")
        val id = idWords.firstOrNull() ?: emptyMap()
        val res = resWords.firstOrNull() ?: emptyMap()
        return RouterInfo(
            identity = id["name"],
            deviceModel = res["board-name"] ?: res["platform"],
            version = res["version"]
        )
    }

    // رقم الجهاز التسلسلي (S/N)، وإلا معرّف النظام من الترخيص
    // نُرجع null بصمت عند الفشل
    suspend fun getSerialNumber(): String? =
        runCatching {
            // A blank or missing serial, or any failure, falls through to the license system-id.
            // If both fail, the result is null.
            api.sendWord("/system/routerboard/print").firstOrNull()
                ?.get("serial-number")?.trim()?.takeIf { it.isNotEmpty() }
        }.getOrNull()
            ?: runCatching {
                api.sendWord("/system/license/print").firstOrNull()
                    ?.get("system-id")?.trim()?.takeIf { it.isNotEmpty() }
            }.getOrNull()

    // جلب ملخص الملفات
    suspend fun getFileSummary(): StorageBreakdown {
        // Unnamed entries are dropped, and an unparseable size counts as 0 bytes while the file
        // still counts.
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

        // Disks and directories are not counted as files here. Directories come back below only
        // when their size is above zero, so empty folders and disks stay out of the totals.
        val fileEntries = files.filterNot { it.second.contains("disk") || it.second.contains("directory") }
        // الفئة ← (الأيقونة، أحجام العناصر)
        val groups = LinkedHashMap<String, Pair<String, MutableList<Long>>>()
        for (item in fileEntries) {
            val n = item.first.lowercase()
            // Branch order decides the category, since the first match wins. "hotspot/login.html"
            // contains "log", so it lands in logs rather than Hotspot files, and a ".supout.rif"
            // name is only reached when no earlier test matched.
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
            // The icon is fixed by whichever entry first creates a category. The directory loop
            // reuses the same category names, so User Manager and Hotspot folders merge with their
            // matching files.
            groups.getOrPut(cat) { emoji to mutableListOf() }.second.add(item.third)
        }

        // إضافة المجلدات (directories) بحجم > 0 — تُعامل مثل الملفات
        val dirEntries = files
            .filter { it.second.contains("directory") && it.third > 0 }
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

        // Equal totals keep first-seen order because the sort is stable.
        val byCategory = groups.map { (category, value) ->
            val (emoji, sizes) = value
            StorageCategory(sizes.size, sizes.sum(), category, emoji)
        }.sortedByDescending { it.totalBytes }

        return StorageBreakdown(
            totalFiles = byCategory.sumOf { it.fileCount },
            totalBytes = byCategory.sumOf { it.totalBytes },
            categories = byCategory
        )
    }

    // جلب درجة حرارة الجهاز
    suspend fun getTemperature(): RouterTemperature {
        // Temperature comes from the first row's field, otherwise from name/value rows named
        // temperature or cpu-temperature, and is null if neither exists.
        val words = api.sendWord("/system/health/print")
        val w = words.firstOrNull() ?: emptyMap()

        // محاولة جلب الحرارة من الحقول المختلفة
        val temp = w["temperature"]
            ?: words.find { entry ->
                entry["name"]?.lowercase() in listOf("temperature", "cpu-temperature")
            }?.get("value")

        return RouterTemperature(temperature = temp)
    }
}
