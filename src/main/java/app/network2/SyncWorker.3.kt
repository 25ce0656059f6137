package app.network2

import app.mikrotik.api.MikroTikApiClient

class SyncWorker(
    val api: MikroTikApiClient,
) {
    suspend fun getLogs(target: Set<String>, limit: Int): List<SystemLogEntry> {
        // A failed request gives no entries instead of throwing.
        val rows = runCatching { api.sendWord("/log/print") }.getOrDefault(emptyList())
        return rows.mapNotNull { m ->
            val time = m["time"].orEmpty().trim()
            val topics = m["topics"].orEmpty().trim().lowercase()
            val message = m["message"].orEmpty().trim()
            if (topics.isBlank() && message.isBlank()) return@mapNotNull null
            val topicSet = topics.split(",").map { it.trim() }
            // Matches by substring, so a target "wire" also selects the topic "wireguard". An
            // empty target set matches nothing.
            val match = target.any { topic ->
                topicSet.any { tt -> tt.contains(topic, ignoreCase = true) }
            }
            if (!match) return@mapNotNull null
            SystemLogEntry(time = time, topics = topics, message = message)
        }.takeLast(limit)
    }

    suspend fun getSystemResource(): SystemResources {
        // With no rows, every field is null. Request errors propagate to the caller.
        val data = api.sendWord("/system/resource/print").firstOrNull().orEmpty()
        return SystemResources(
            cpuLoad = data["cpu-load"]?.toIntOrNull(),
            uptime = data["uptime"],
            voltage = data["voltage"],
        )
    }

    suspend fun getTrafficRate(iface: String): Traffic {
        val cmd = MikroTikApiClient.buildCommand(
            "/interface/monitor-traffic",
            mapOf("interface" to iface, "once" to ""),
        )
        val data = api.runCommands(cmd).firstOrNull().orEmpty()
        return Traffic(
            rxBps = data["rx-bits-per-second"]?.toLongOrNull(),
            txBps = data["tx-bits-per-second"]?.toLongOrNull(),
        )
    }

    suspend fun getInterfaces(): List<TrafficInterface> {
        return api.sendWord("/interface/print").mapNotNull { row ->
            val name = row["name"]?.trim().orEmpty()
            if (name.isBlank()) return@mapNotNull null
            TrafficInterface(
                name = name,
                type = row["type"] ?: row["kind"],
                running = row["running"].parseBooleanFlag(),
                disabled = row["disabled"].parseBooleanFlag(),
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
        // Null means the state could not be read, either because the request failed or no packages
        // came back. False means none is enabled.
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
            name == "user-manager" || name.startsWith("user-manager") ||
                name.contains("user-manager") || name.contains("userman")
        }
    }

    suspend fun pingHost(address: String, count: Int): PingProbe {
        val rows = runCatching {
            val cmd = MikroTikApiClient.buildCommand(
                "/ping",
                mapOf(
                    "address" to address,
                    "count" to count.toString(),
                ),
            )
            api.runCommands(cmd)
        }.getOrDefault(emptyList())
        // Starts at the requested count so a loss figure can still be computed when the router
        // reports no "sent" total. When the request fails, rows are empty and this gives 100 loss.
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
            // Integer division rounds down, so sent 3 and received 1 gives 200 / 3 = 66. The
            // coercion keeps a received count above sent from making the loss negative.
            packetLoss = (((sent - received).coerceAtLeast(0) * 100) / sent)
        }
        val avgTime = if (times.isNotEmpty()) times.average() else null
        return PingProbe(
            address = address,
            sent = sent,
            received = received,
            packetLoss = packetLoss,
            avgTimeMs = avgTime,
            ok = (packetLoss ?: 100) < 100 || received > 0,
        )
    }

    suspend fun resolveDomain(name: String): DnsResolveProbe {
        // Retry with the alternative parameter name only when the first request fails
        val rows = runCatching {
            val cmd = MikroTikApiClient.buildCommand("/resolve", mapOf("name" to name))
            api.runCommands(cmd)
        }.getOrElse {
            runCatching {
                val cmd = MikroTikApiClient.buildCommand("/resolve", mapOf("domain-name" to name))
                api.runCommands(cmd)
            }.getOrDefault(emptyList())
        }
        val row = rows.firstOrNull() ?: emptyMap()
        val value = row["address"] ?: row["data"] ?: row["resolved-address"]
        val status = row["status"]
        // A status other than "ok" is reported as the error when the row has no "error" field.
        val error = row["error"] ?: status?.takeIf { !it.equals("ok", ignoreCase = true) }
        return DnsResolveProbe(
            domain = name,
            value = value,
            error = error,
            ok = !value.isNullOrBlank(),
        )
    }

}
