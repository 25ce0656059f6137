package app.network2

import b1.MikroTikSession
import app.mikrotik.api.RouterOsApiSession
import app.mikrotik.operation.MikroTikClientManager

// Prepares the session for the manager and router, then sends the built command through the session's API client.
suspend fun refreshCoroutine(
    session: MikroTikSession,
    path: String,
    params: Map<String, String>,
    mgr: MikroTikClientManager,
    routerId: Long
) {
    // This runs before apiClient is read, so the command goes through the client of the session
    // that was just prepared for this manager and router.
    MikroTikSession.ensureSuspended(session, mgr, routerId)
    val client = session.apiClient
    client.runCommands(RouterOsApiSession.buildCommand(path, params))
}
