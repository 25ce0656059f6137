/*
 * Runs one RouterOS API read for a diagnosis session and returns its reply rows, filtered to the
 * requested fields. Calls are serialized by the mutex. Caller-owned refs carry the logged-in
 * socket and the request and reconnect counters from call to call. socketRef lets a completion
 * handler close the socket, so a cancelled coroutine is not left blocked on I/O.
 */
package app.mikrotik.api

import app.mikrotik.operation.DispatcherKeyElement
import app.router.ApiCommands
import app.router.ApiException
import app.router.ApiWordCounter
import com.galnemex.mikrotik.data.model.MikroTikCredentials
import diagnostics.ApiErrorKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import java.util.concurrent.atomic.AtomicReference

@OptIn(InternalCoroutinesApi::class)
internal suspend fun CoroutineScope.ApiReadCoroutine(
    lock: Mutex,
    commandList: List<String>,
    requestCounter: Ref.IntRef,
    connection: Ref.ObjectRef<Triple<Socket, InputStream, OutputStream>?>,
    connectionCounter: Ref.IntRef,
    clientInit: RouterOsApiSession,
    credentialsInit: MikroTikCredentials,
    scopeContextInit: CoroutineContext,
    retryDelayInit: Long,
    socketRefInit: AtomicReference<Socket?>,
): ArrayList<Map<String, String>> {
    val client = clientInit
    val credentials = credentialsInit
    val scopeContext = scopeContextInit
    val retryDelay = retryDelayInit
    val socketRef = socketRefInit
    val coroutineContext: CoroutineContext = this.coroutineContext

    // Held for the whole call so only one read uses the shared connection and counters at a time;
    // the outer finally releases it on every exit.
    lock.lock()
    try {
        // Cancel immediately if a newer request has been issued
        scopeContext.cancelIfStale(requestVersion = retryDelay, session = client)
        coroutineContext.ensureActive()
        // notifyDispatch
        this.coroutineContext[DispatcherKeyElement.Key]?.dispatcher?.invoke()

        val notceList = ApiCommands.proplistFields
        ApiCommands.validateCommand(commandList)
        // validateCommand runs first, so a rejected command is not counted; the counter persists
        // across calls, so the 257th request on the same ref throws.
        if (++requestCounter.element > 256) {
            throw IllegalStateException("DIAGNOSIS_REQUEST_LIMIT")
        }
        // Fires as soon as the job starts cancelling, or at once if it already is, and closes the
        // registered socket so a blocking connect or read fails instead of hanging; it is disposed
        // in the finally below once this read ends.
        val handle = this.coroutineContext.job.invokeOnCompletion(true, true) {
            runCatching { socketRef.getAndSet(null)?.close() }
        }
        try {
            try {
                var socket = connection.element  // reuse socket
                if (socket == null) {
                    // Only new connections are counted, so a fifth connect attempt throws and
                    // repeated failures that clear the connection cannot reconnect without bound.
                    if (++connectionCounter.element > 4) {
                        throw IllegalStateException("DIAGNOSIS_CONNECTION_LIMIT")
                    }
                    // The callback registers the socket before setup finishes, so cancellation
                    // during connect can close it, then aborts if either context is inactive.
                    socket = client.openConfiguredSocket(credentials) { registered ->
                        socketRef.set(registered)
                        scopeContext.ensureActive()
                        coroutineContext.ensureActive()
                    }
                    // Read timeout in milliseconds; a silent router makes reads throw, and the
                    // generic catch then drops the connection.
                    socket.first.soTimeout = 5000
                    scopeContext.cancelIfStale(requestVersion = retryDelay, session = client)
                    coroutineContext.ensureActive()
                    client.loginOn(socket.third, socket.second, credentials, true)
                    connection.element = socket
                }
                val session = checkNotNull(connection.element)
                val r = client.executeCommand(session.third, session.second, commandList, wordCounter = ApiWordCounter())
                scopeContext.cancelIfStale(requestVersion = retryDelay, session = client)
                coroutineContext.ensureActive()
                // notifyDispatch
                this.coroutineContext[DispatcherKeyElement.Key]?.dispatcher?.invoke()
                // Matching is case-insensitive substring search with permission phrases tested
                // first, so "Permission denied: unknown command" becomes PERMISSION_DENIED,
                // "Unknown Parameter" becomes UNSUPPORTED, and anything else becomes FAILED.
                r.trapMessage?.let { message ->
                    val kind = when {
                        listOf("not enough permissions", "permission denied", "not permitted")
                            .any { message.contains(it, ignoreCase = true) } ->
                            ApiErrorKind.PERMISSION_DENIED
                        listOf("no such command", "unknown command", "unknown parameter")
                            .any { message.contains(it, ignoreCase = true) } ->
                            ApiErrorKind.UNSUPPORTED
                        else -> ApiErrorKind.FAILED
                    }
                    throw ApiException(kind)
                }
                // A word "=.proplist=name,disabled" yields {name, disabled}; with no proplist word
                // this is null and only each row's "ret" key is kept.
                val requestedFields = commandList.firstOrNull { it.startsWith("=.proplist=") }
                    ?.substringAfter("=.proplist=")
                    ?.split(',')
                    ?.toSet()
                return r.rows().map { row ->
                    val trimmed = row.filter { (key, _) ->
                        if (requestedFields == null) key == "ret" else key in requestedFields
                    }
                    when {
                        requestedFields == null -> trimmed
                        // With requested {chain, action}, a row that also has src-address gains
                        // "__unknown-fields"="true"; the listed extras are exempt from flagging,
                        // though trimmed still drops them.
                        commandList.last().contains("/firewall/") -> {
                            val hasUnknownFields = row.keys.any { key ->
                                key !in requestedFields &&
                                    key !in setOf("comment", "bytes", "packets", ".section", "hw-offload")
                            }
                            if (hasUnknownFields) trimmed + ("__unknown-fields" to "true") else trimmed
                        }
                        else -> trimmed
                    }
                } as ArrayList<Map<String, String>>
            } catch (e: ApiException) {
                // Rethrown before the generic catch so the connection is kept for the next call.
                throw e
            } catch (e: Exception) {
                // The stream state is unknown after any other failure, so the connection is
                // forgotten and closed; the next call reconnects and counts toward the limit.
                connection.element = null
                runCatching { socketRef.getAndSet(null)?.close() }
                // If cancellation caused the error, this surfaces the CancellationException
                // instead.
                coroutineContext.ensureActive()
                throw e
            }
        } finally {
            handle.dispose()
        }
    } finally {
        lock.unlock()
    }
}

/**
 * Ends a diagnosis read when its context is cancelled, or when the session it started on is gone:
 * closed, or reconnected since (its connection generation moved past requestVersion).
 */
private fun CoroutineContext.cancelIfStale(requestVersion: Long, session: RouterOsApiSession) {
    // Runs first so a cancelled context throws its cancellation rather than DIAGNOSIS_STALE.
    ensureActive()
    if (session.credentials == null || requestVersion != session.commandCount.get()) {
        throw IllegalStateException("DIAGNOSIS_STALE")
    }
}
