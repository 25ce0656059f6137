/*
 * Runs one of three suspend tasks chosen by an integer kind, with each task's inputs held in six
 * untyped slots that the constructors fill. Kind 1 deletes L2TP VPN leftovers from a router
 * through an API session. Kind 2 stops a tunnel and publishes a diagnostic error state. Any other
 * kind reads a picked document and hands its text to a template importer. invoke is the only entry
 * point, and it casts the slots back to the types each task expects, so a constructor's slot order
 * must match those casts.
 */
package androidx.lifecycle

import android.content.Context
import android.net.Uri
import app.mikrotik.api.RouterOsApiSession
import app.ui.common.NotificationQueue
import app.ui.common.ToastType
import app.vpn.EndpointCheckResult
import app.vpn.ErrorState
import app.vpn.TunnelManager
import app.vpn.TunnelSnapshot
import com.galnemex.mikrotik.R
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.cardgenerator.TemplateEditorViewModel

/**
 * R8 merge group of suspend lambdas hosted in androidx.lifecycle: kind picks the task, and the
 * slots hold that task's captured values (1 removes the L2TP VPN setup from a router, 2 reports
 * an unreachable VPN endpoint, 8 imports a card template from a picked file).
 */
class n0_2 private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Always builds kind 1 and stores only the session, so the other five slots stay null.
     */
    constructor(
        session: RouterOsApiSession,
        completion: Continuation<Any?>?,
    ) : this(1, session, null, null, null, null, null)

    /**
     * Stores manager, host, port, snapshot, counter and check result in slot order, and invoke
     * reads them back that way only when kind is 2.
     */
    constructor(
        manager: TunnelManager,
        host: String,
        port: Int,
        stats: TunnelSnapshot,
        misses: Ref.IntRef,
        proof: EndpointCheckResult,
        kind: Int,
    ) : this(kind, manager, host, port, stats, misses, proof)

    /**
     * The caller's kind is stored as given, and invoke sends every value other than 1 and 2 to the
     * import task.
     */
    constructor(
        context: Context,
        uri: Uri,
        queue: NotificationQueue,
        readErrorMessage: String,
        viewModel: TemplateEditorViewModel,
        importErrorMessage: String,
        completion: Continuation<Any?>?,
        kind: Int,
    ) : this(kind, context, uri, queue, readErrorMessage, viewModel, importErrorMessage)

    /**
     * No task uses the scope argument.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> removeL2tpVpn(first as RouterOsApiSession)
            2 -> reportRouterUnreachable(
                first as TunnelManager,
                second as String,
                third as Int,
                fourth as TunnelSnapshot,
                fifth as Ref.IntRef,
                sixth as EndpointCheckResult,
            )
            else -> importFromUri(
                first as Context,
                second as Uri,
                third as NotificationQueue,
                fourth as String,
                fifth as TemplateEditorViewModel,
                sixth as String,
            )
        }
    }

    // Removes every firewall filter, NAT rule and L2TP client left behind by the "l2tp-vpn" setup.
    private suspend fun removeL2tpVpn(client: RouterOsApiSession) {
        // Filter and NAT rules match when their comment contains this text, case-sensitively,
        // while the L2TP client must have exactly this name.
        val tag = "l2tp-vpn"
        // Each of the three sections has its own outer guard, so a failed listing skips only that
        // section and the later sections still run.
        runCatching {
            for (rule in client.query("/ip/firewall/filter/print .proplist=.id,comment")) {
                // A rule with no comment is treated as having an empty one, so it never matches
                // and is kept.
                if (!(rule["comment"] ?: "").contains(tag, false)) continue
                // An entry without an id cannot be addressed in a remove command, so it is
                // skipped.
                val id = rule[".id"] ?: continue
                runCatching {
                    client.execute(RouterOsApiSession.command("/ip/firewall/filter/remove", mapOf(".id" to id)))
                }
            }
        }
        runCatching {
            for (rule in client.query("/ip/firewall/nat/print .proplist=.id,comment")) {
                if (!(rule["comment"] ?: "").contains(tag, false)) continue
                val id = rule[".id"] ?: continue
                runCatching {
                    client.execute(RouterOsApiSession.command("/ip/firewall/nat/remove", mapOf(".id" to id)))
                }
            }
        }
        runCatching {
            val entries = client.query("/interface/l2tp-client/print .proplist=.id,name").filter { it["name"] == tag }
            for (entry in entries) {
                val id = entry[".id"] ?: continue
                runCatching {
                    client.execute(RouterOsApiSession.command("/interface/l2tp-client/remove", mapOf(".id" to id)))
                }
            }
        }
        // Individual removal failures are swallowed.
    }

    private suspend fun reportRouterUnreachable(
        manager: TunnelManager,
        host: String,
        port: Int,
        stats: TunnelSnapshot,
        attempt: Ref.IntRef,
        proof: EndpointCheckResult,
    ) {
        val context = manager.context
        // The tunnel is stopped before the error state is published.
        manager.stopTunnel()
        // Builds the text from the unreachable headline, the verify-router stage, the endpoint as
        // host and port joined by a colon, the snapshot, the attempt count, that count times 2500
        // (4 attempts give 10000), the check's last error and the warm-up cause.
        val message = manager.buildDiagnosticMessage(
            manager.context.getString(R.string.vpn_error_router_unreachable),
            context.getString(R.string.vpn_diag_stage_verify_router),
            "$host:$port",
            stats,
            attempt.element,
            attempt.element * 2500L,
            proof.lastError,
            context.getString(R.string.vpn_diag_cause_router_warmup),
        )
        // Replacing the state value is what surfaces the error, and the second field is left null.
        manager._state.value = ErrorState(message, null)
    }

    private suspend fun importFromUri(
        context: Context,
        uri: Uri,
        snackbar: NotificationQueue,
        readErrorMessage: String,
        importer: TemplateEditorViewModel,
        importErrorMessage: String,
    ) {
        // The read runs on the IO dispatcher, and both a null stream from the resolver and any
        // thrown error end up as null text.
        val text = withContext(Dispatchers.IO) {
            runCatching { context.contentResolver.openInputStream(uri)?.use { it.readBytes().decodeToString() } }.getOrNull()
        }
        // A file that cannot be opened or read gets the read-error toast, and the importer is
        // never called.
        if (text == null) {
            snackbar.post(readErrorMessage, ToastType.ERROR)
            return
        }
        // A successful import posts nothing here, and only a false result reports the import
        // error.
        if (!importer.importTemplate(text)) {
            snackbar.post(importErrorMessage, ToastType.ERROR)
        }
    }
}
