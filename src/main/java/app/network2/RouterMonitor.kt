/*
 * Builds an AlertCheck from a RouterOS API session by running four print commands in turn,
 * treating each sendWord reply as a list of key-to-value rows. Health reads only the first
 * resource row, interfaces map row by row, and session counts are just row counts. Errors from the
 * resource and interface queries reach the caller.
 */
package app.network2

import app.mikrotik.api.RouterOsApiSession

class RouterMonitor(private val client: RouterOsApiSession) {

    suspend fun collectSnapshot(): AlertCheck {
        val health   = collectHealth()
        val ifaces   = collectInterfaces()
        // Session counts are optional; a failing query counts as zero.
        val hotspot  = try { client.sendWord("/ip/hotspot/active/print").size } catch (e: Exception) { 0 }
        val pppoe    = try { client.sendWord("/ppp/active/print").size } catch (e: Exception) { 0 }
        return AlertCheck(health, ifaces, hotspot, pppoe)
    }

    private suspend fun collectHealth(): RouterHealth {
        // With no rows the map is empty, so every RouterHealth field becomes null instead of
        // failing.
        val row = client.sendWord("/system/resource/print").firstOrNull().orEmpty()
        // Unparsable numbers become null; temperature takes the first integer found among
        // cpu-temperature, board-temperature and temperature, in that order.
        return RouterHealth(
            cpuLoad         = row["cpu-load"]?.toIntOrNull(),
            freeMemory      = row["free-memory"]?.toLongOrNullSafe(),
            totalMemory     = row["total-memory"]?.toLongOrNullSafe(),
            freeHddSpace    = row["free-hdd-space"]?.toLongOrNullSafe(),
            totalHddSpace   = row["total-hdd-space"]?.toLongOrNullSafe(),
            uptime          = row["uptime"],
            version         = row["version"],
            boardName       = row["board-name"],
            temperature     = row["cpu-temperature"]?.toIntOrNull()
                                ?: row["board-temperature"]?.toIntOrNull()
                                ?: row["temperature"]?.toIntOrNull(),
            voltage         = row["voltage"]
        )
    }

    /**
     * Rows without a name are dropped; running and disabled are true only for "true" or "yes" in
     * any case, so a missing value reads as false.
     */
    private suspend fun collectInterfaces(): List<InterfaceStatus> =
        client.sendWord("/interface/print").mapNotNull { row ->
            InterfaceStatus(
                name      = row["name"] ?: return@mapNotNull null,
                running   = row["running"]?.lowercase() in setOf("true", "yes"),
                disabled  = row["disabled"]?.lowercase() in setOf("true", "yes"),
                txRate    = row["tx-byte"]?.toLongOrNullSafe(),
                rxRate    = row["rx-byte"]?.toLongOrNullSafe(),
                type      = row["type"]
            )
        }

    private fun String.toLongOrNullSafe() = trim().toLongOrNull()
}
