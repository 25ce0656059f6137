/*
 * Runs one general diagnosis on the active router and returns the report built by
 * RouterReportBuilder. It takes a fresh operation scope and one start time, and gives that time
 * both to a DiagnosisMikrotikClient limited by COMMAND_TIMEOUT_MILLIS and to the builder. The
 * builder also gets fresh empty lists, a zeroed IntRef, a callback that ignores both its
 * arguments, and TIMEOUT_MILLIS.
 */
package app.router

import app.mikrotik.api.RouterOsApiSession
import app.session.SessionStore
import kotlin.jvm.internal.Ref

/** General diagnosis: the router's read-only inventory and findings, built by RouterReportBuilder. */
internal class GeneralDiagnosis(
    private val sessions: SessionStore,
    private val api: RouterOsApiSession,
) {
    suspend fun run(): DiagnosisReport {
        // Fails with IllegalStateException before any router work when no session is current.
        val router = checkNotNull(sessions.activeRouter.value) { "No active router" }
        val scope = sessions.currentScope()
        val startedAt = System.currentTimeMillis()
        val client = DiagnosisMikrotikClient(sessions, api, startedAt, COMMAND_TIMEOUT_MILLIS)
        return RouterReportBuilder(
            router.label, ArrayList(), startedAt, client, ArrayList(), Ref.IntRef(), { _, _ -> }, scope, TIMEOUT_MILLIS,
        ).build()
    }

    private companion object {
        const val COMMAND_TIMEOUT_MILLIS = 8_000L
        const val TIMEOUT_MILLIS = 60_000L
    }
}
