package app.router

import app.mikrotik.api.RouterOsApiSession
import app.mikrotik.operation.DispatcherKeyElement
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import java.util.Locale
import app.router2.RouterSessionScope
import app.mikrotik.operation.OperationScope
import progress.ProgressListener
import app.session.SessionStore

class DiagnosisSession(
    private val context: SessionStore,
    internal val client: RouterOsApiSession,
    private val clock: () -> Long
) {
    private val timeoutSource = ::remainingTool
    private val timeoutMillis: Long = 8000
    private val stateFlow: StateFlow<RouterSessionScope?> = context.activeRouter
    private val healthFlow: StateFlow<Boolean> = context.health

    // Each probe gets the whole time budget of its own.
    private fun remainingTool(): Long = timeoutMillis

    // A diagnosis is stale once its scope is replaced or the clock value has moved on.
    private fun validateOpening(context: OperationScope, value: Long) {
        if (!this.context.isCurrent(context) || value != clock()) {
            throw IllegalStateException("Stale diagnosis")
        }
    }

    private fun guard(context: OperationScope, value: Long) {
        if (!this.context.isCurrent(context) || value != clock()) {
            throw IllegalStateException("Stale diagnosis")
        }
    }

    /** The opening check, for the guard lambdas that run it by id. */
    internal fun runGuard(context: OperationScope, value: Long) = validateOpening(context, value)

    /** The general staleness check, for the guard lambdas that run it by id. */
    internal fun runGeneralGuard(context: OperationScope, value: Long) = guard(context, value)

    suspend fun runDiagnosis(listener: ProgressListener): Any? {
        // Scope and start clock value are captured before any work, and both must still match when
        // the run ends.
        val session = this.context.currentScope()
        val startedAt = clock()
        val value = stateFlow.value
        // A missing session yields an empty router name rather than null.
        val name = value?.label ?: ""
        val deadline = timeoutSource()
        val list = ArrayList<ErrorKind>()
        val list1 = ArrayList<List<Map<String, String?>>>()
        var counter = 0
        // The guard checks that the scope is still current and the clock is unchanged, and throws
        // "Stale diagnosis" otherwise.
        return withContext(DispatcherKeyElement { guard(session, startedAt) }) {
            // The callback counts probe events, and any count above zero is reported as the first
            // report field.
            client.runProbes(listener, deadline, list, list1) { counter++ }
            // Checked again after the probes finish, so results from a scope that was replaced
            // mid-run are discarded by the exception.
            guard(session, startedAt)
            CompletedRouterProbeReport(counter > 0, name, list, list1)
        }
    }

    suspend fun collectDiagnosis(callback: (Any?) -> Unit): Any? {
        val scope = this.context.currentScope()
        val value = stateFlow.value
        val name = value?.label ?: ""
        val startedAt = clock()
        val list = ArrayList<Any?>()
        val deadline = timeoutSource()
        return withContext(DispatcherKeyElement { validateOpening(scope, startedAt) }) {
            // Each step is recorded and forwarded to the caller as it arrives, before the final
            // staleness check.
            val report = client.diagnose(scope, deadline) { step ->
                list.add(step)
                callback(step)
            }
            // Throws if the scope changed or the clock moved during diagnosis, so no result is
            // returned for a stale session.
            validateOpening(scope, startedAt)
            DiagnosisResult(name, report)
        }
    }

    // One DiagnosticProbe within timeout; a failure is classed by its message.
    private suspend fun probe(id: Int, timeout: Long): Pair<ErrorKind, List<Map<String, String?>>> =
        try {
            withTimeout(timeout) { DiagnosticProbe(this@DiagnosisSession, id)() }
        } catch (error: TimeoutCancellationException) {
            ErrorKind.TIMEOUT to emptyList()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            val text = error.message.orEmpty().lowercase(Locale.ROOT)
            val status = when {
                "permission" in text || "not enough permissions" in text -> ErrorKind.PERMISSION
                "no such command" in text || "unknown command" in text -> ErrorKind.UNSUPPORTED
                else -> ErrorKind.UNKNOWN
            }
            status to emptyList()
        }

    // Runs every probe in turn: its status and reply rows are recorded, a probe that answered with
    // rows counts as a reply, and the listener hears how many are done.
    private suspend fun RouterOsApiSession.runProbes(
        listener: ProgressListener,
        timeout: Long,
        statuses: MutableList<ErrorKind>,
        replies: MutableList<List<Map<String, String?>>>,
        onReply: () -> Unit,
    ) {
        for (id in 0 until PROBE_COUNT) {
            val (status, rows) = probe(id, timeout)
            statuses.add(status)
            replies.add(rows)
            if (rows.isNotEmpty()) onReply()
            listener.onProgress(id + 1, PROBE_COUNT)
        }
    }

    // Walks the router outwards (identity, default route, an address, a host name), handing each
    // finding to onStep as it arrives; stops when the scope is no longer current.
    private suspend fun RouterOsApiSession.diagnose(
        scope: OperationScope,
        timeout: Long,
        onStep: (DiagnosisFinding) -> Unit,
    ): List<DiagnosisFinding> {
        val findings = ArrayList<DiagnosisFinding>()
        for ((id, stage, target) in STEPS) {
            check(context.isCurrent(scope)) { "Stale diagnosis" }
            val finding = DiagnosisFinding(stage, probe(id, timeout).first, target)
            findings.add(finding)
            onStep(finding)
        }
        return findings
    }

    private companion object {
        // Probe ids of DiagnosticProbe: identity, ping by address, ping by host name, default route.
        const val PROBE_COUNT = 4
        val STEPS = listOf(
            Triple(0, DiagnosisStage.ROUTER, null),
            Triple(3, DiagnosisStage.ROUTES, null),
            Triple(1, DiagnosisStage.INTERNET, "1.1.1.1"),
            Triple(2, DiagnosisStage.DNS, "mikrotik.com"),
        )
    }
}
