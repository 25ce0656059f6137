package app.router

import connection.RouterClient
import connection.SessionClock
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import model.RouterSession
import operation.OperationGuard
import app.mikrotik.operation.OperationScope
import progress.ProgressListener
import app.session.SessionStore

class DiagnosisSession(
    private val context: SessionStore,
    private val client: RouterClient,
    private val clock: SessionClock
) {
    private val timeoutSource = ::remainingTool
    private val timeoutMillis: Long = 8000
    private val stateFlow: StateFlow<RouterSession?> = context.session
    private val healthFlow: StateFlow<Boolean> = context.health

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

    suspend fun runDiagnosis(listener: ProgressListener): Any? {
        // Scope and start clock value are captured before any work, and both must still match when
        // the run ends.
        val session = this.context.currentScope()
        val startedAt = clock()
        val value = stateFlow.value
        // A missing session yields an empty router name rather than null.
        val name = value?.label ?: ""
        val deadline = timeoutSource()
        val list = ArrayList<Any?>()
        val list1 = ArrayList<Any?>()
        var counter = 0
        // The guard checks that the scope is still current and the clock is unchanged, and throws
        // "Stale diagnosis" otherwise.
        return withContext(OperationGuard { guard(session, startedAt) }) {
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
        return withContext(OperationGuard { validateOpening(scope, startedAt) }) {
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
}
