/*
 * run captures the active router, the current operation scope and the API connection's command
 * count. It then passes itself to HotspotStatusFetcher, which can use query to read router data
 * and ensureGenerationActive to stop once the run is stale.
 */
package app.subscription

import app.mikrotik.api.RouterOsApiSession
import app.mikrotik.operation.OperationScope
import app.network2.HotspotRepository
import app.router.HotspotStatusFetcher
import app.router.MacLoginDiagnosis
import app.session.SessionStore

/**
 * Why a MAC cannot log in to the hotspot: runs HotspotStatusFetcher's checks on the open router
 * session. A run is stale once the session is replaced or the API connection logged in again.
 */
class MacLoginDiagnosisService(
    internal val sessions: SessionStore,
    private val client: RouterOsApiSession,
) {
    /**
     * Throws IllegalStateException unless the scope is still current and the command count still
     * equals the value captured when the run began.
     */
    fun ensureGenerationActive(scope: OperationScope, generation: Long) {
        check(sessions.isCurrent(scope) && generation == client.commandCount.get()) { "Stale diagnosis" }
    }

    /**
     * Sends the path with a .proplist word so the router returns only the named properties; each
     * reply row is a map from property to value.
     */
    suspend fun query(path: String, proplist: String): List<Map<String, String>> =
        client.execute(listOf(path, "=.proplist=$proplist"))

    internal suspend fun run(mac: String): MacLoginDiagnosis {
        // Fails with "No active router" before any command is sent when no router is selected.
        val router = checkNotNull(sessions.activeRouter.value) { "No active router" }
        val scope = sessions.currentScope()
        // The MAC is normalized first, so differently formatted input reaches the same checks.
        return HotspotStatusFetcher().diagnose(
            router.label, HotspotRepository.normalizeMac(mac), this, scope, client.commandCount.get(),
        )
    }
}
