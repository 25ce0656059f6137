/*
 * Runs a fixed sequence of network diagnosis stages against a router session and builds a
 * NetworkDiagnosis from the findings. Each stage goes through probe, which drains the session
 * buffers, runs the stage under a timeout, turns failures into an ErrorKind, appends a finding to
 * the shared results list and passes a copy of that list to onResult. The route rows from the
 * ROUTES stage feed the later stages: gateway addresses taken from them get pinged, and interface
 * names taken from them go to the WAN check.
 */
package app.router

import androidx.core.view.IpAddresses
import app.mikrotik.operation.OperationScope
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class GatewayCollector(
    private val scope: OperationScope,
    private val name: String,
    private val startTime: Long,
    private val session: DiagnosisSession,
    private val results: ArrayList<DiagnosisFinding>,
    private val onResult: (List<DiagnosisFinding>) -> Unit,
    private val timeout: Long,
) {
    /**
     * Stages run one after another in this order, so findings appear in stage order and listeners
     * see the list grow one entry at a time.
     */
    suspend fun collect(): NetworkDiagnosis {
        // The block's value is the last read, so the ROUTER status comes from /system/resource;
        // the identity read counts only if it throws.
        this.probe(DiagnosisStage.ROUTER, target = null) {
            session.readResource("/system/identity")
            session.readResource("/system/resource")
        }

        val routesProbe = this.probe(DiagnosisStage.ROUTES, target = null) { session.queryRoutes() }
        // Gateway addresses from the routes, without any "%interface" suffix.
        val gateways =
            routesProbe
                .flatMap { route ->
                    val value = route["immediate-gw"] ?: route["gateway"].orEmpty()
                    value.split(',')
                }.map { value -> value.trim().substringBefore('%') }
                .filter { value -> IpAddresses.isIpAddress(value) }
                .distinct()
        // With no usable gateway, one GATEWAY finding is still recorded, with UNKNOWN status and
        // no target.
        if (gateways.isEmpty()) {
            this.probe(DiagnosisStage.GATEWAY, target = null) { ErrorKind.UNKNOWN to emptyList() }
        }

        // At most eight gateways are pinged, each as its own finding targeted by address.
        gateways.take(8).forEach { gateway ->
            this.probe(DiagnosisStage.GATEWAY, gateway) { session.pingAddress(gateway) }
        }
        // With ten gateways, for example, eight are pinged and one extra UNKNOWN finding with no
        // target is added.
        if (gateways.size > 8) {
            this.probe(DiagnosisStage.GATEWAY, target = null) { ErrorKind.UNKNOWN to emptyList() }
        }

        // WAN interface names: the part after '%', the "via" of the status, or a gateway that is an interface name.
        val wanInterfaces =
            routesProbe
                .mapNotNull { route ->
                    route["immediate-gw"]?.substringAfter('%', "")?.takeIf { iface -> iface.isNotBlank() }
                        ?: route["gateway-status"]?.substringAfter("via ", "")?.trim()?.takeIf { it.isNotEmpty() }
                        ?: route["gateway"]?.takeIf { !IpAddresses.isIpAddress(it) && ',' !in it && it.isNotBlank() }
                }.distinct()
        // The joined names, or null when there are none, serve only as the finding target;
        // checkWan still gets the list, even if it is empty.
        val wan =
            wanInterfaces
                .joinToString(", ")
                .takeIf { it.isNotBlank() }
        this.probe(DiagnosisStage.WAN, wan) { session.checkWan(wanInterfaces) }
        this.probe(DiagnosisStage.INTERNET, "1.1.1.1") { session.pingAddress("1.1.1.1") }
        this.probe(DiagnosisStage.DNS, "mikrotik.com") { session.resolve("mikrotik.com") }

        // A final drain runs after the last stage and before the result is built.
        session.drainBuffers(scope, timeout)
        return NetworkDiagnosis(
            scope = scope,
            deviceName = name,
            startTime = startTime,
            routeTimeoutMillis = session.clock(),
            findings = results.toList(),
        )
    }

    /**
     * Returns the block's rows, or an empty list when the stage fails, so a failed ROUTES stage
     * leaves no gateways and no WAN interfaces.
     */
    private suspend fun probe(
        kind: DiagnosisStage,
        target: String?,
        block: suspend () -> Pair<ErrorKind, List<Map<String, String>>>,
    ): List<Map<String, String>> {
        session.drainBuffers(scope, timeout)
        val result: Pair<ErrorKind, List<Map<String, String>>> =
            try {
                // TimeoutCancellationException is a CancellationException, so it has to be caught
                // first or a slow stage would be rethrown and abort the whole collection.
                withTimeout(session.probeTimeoutMillis) { block() }
            } catch (error: TimeoutCancellationException) {
                ErrorKind.TIMEOUT to emptyList()
            } catch (error: CancellationException) {
                // Any other cancellation is rethrown so that cancelling the caller still stops the
                // run.
                throw error
            } catch (error: Exception) {
                // A null message becomes empty and maps to UNKNOWN; "Not enough permissions"
                // lowercases to a text containing "permission", which gives PERMISSION.
                val text = error.message.orEmpty().lowercase(Locale.ROOT)
                val low =
                    when {
                        "permission" in text || "not enough permissions" in text -> ErrorKind.PERMISSION
                        "no such command" in text || "unknown command" in text -> ErrorKind.UNSUPPORTED
                        else -> ErrorKind.UNKNOWN
                    }
                low to emptyList()
            }
        session.drainBuffers(scope, timeout)
        results +=
            DiagnosisFinding(
                stage = kind,
                status = result.first,
                target = target,
            )
        // Listeners get a copy, so later appends do not change a list they already hold.
        onResult.invoke(results.toList())
        return result.second
    }
}
