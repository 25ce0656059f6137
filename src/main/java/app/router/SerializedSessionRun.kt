/*
 * Runs one command through SessionOperation.execute on the IO dispatcher while holding the host's
 * Mutex from session.hostLocks. It hands execute the credentials, a combined key, the enclosing
 * coroutine scope and a 10-second limit.
 */
package app.router

import app.session.SessionOperation
import app.session.SessionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * One command on a host's session, one at a time per host. It was a member of RogueScanCoroutine;
 * nothing calls it and SessionOperation/SessionResult have no body in the tree, so it stays out.
 */
object SerializedSessionRun {
    suspend fun runSerialized(
        session: SessionOperation,
        host: String,
        username: String,
        password: String,
        command: String,
    ): SessionResult = coroutineScope {
        // The key combines host, username and password, so different credentials on one host get
        // separate keys.
        val sessionKey = "$host|$username|$password"
        // Calls to the same host are serialized through one mutex per host
        val lock = session.hostLocks.getOrPut(host) { Mutex() }
        val timeoutMillis = 10_000L
        // Mutex is not reentrant, so calling runSerialized for the same host from inside the
        // command would suspend forever.
        lock.withLock {
            // Blocking work runs on the IO dispatcher. Cancelling the coroutine interrupts the
            // thread instead of waiting for the call to return.
            runInterruptible(Dispatchers.IO) {
                // coroutineScope returns only after anything that execute starts in
                // this@coroutineScope has finished.
                session.execute(host, username, password, sessionKey, this@coroutineScope, command, timeoutMillis)
            }
        }
    }
}
