/*
 * Polls the router's reported CPU load and reduces the readable readings to an average and a peak.
 */
package app.router

import app.diagnostics.CpuSnapshot
import kotlinx.coroutines.delay

internal class CpuLoadSampler(private val client: RouterMetricsProbe) {

    suspend fun sample(): CpuSnapshot {
        // Three samples of the reported CPU load, 250 ms apart.
        val values = buildList {
            repeat(3) { round ->
                client.command("/system/resource/print").firstOrNull()
                    ?.get("cpu-load")
                    ?.trim()
                    ?.removeSuffix("%")
                    ?.toDoubleOrNull()
                    ?.let { add(it.coerceIn(0.0, 100.0)) }
                if (round < 2) delay(250)
            }
        }
        // Throws only when all three reads gave nothing readable.
        if (values.isEmpty()) throw CodedIllegalStateException("CPU_LOAD_UNKNOWN")
        // Example: readings 40, unreadable and 80 give average 60.0 and peak 80.0.
        return CpuSnapshot(values.average(), values.max())
    }
}
