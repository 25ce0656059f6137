/*
 * Connects the shared session first, and only when that succeeds records the router and a fresh
 * session scope, so a failed login leaves both stores as they were. A test uses a session of its
 * own and always closes it. Logout closes the shared session before clearing the current scope.
 */
package app.login

import app.mikrotik.api.RouterOsApiSession
import app.network2.Failure
import app.network2.LoginResult
import app.network2.LoginSuccess
import app.router2.RouterSessionScope
import app.session.SessionStore
import app.settings2.RouterStore
import com.galnemex.mikrotik.data.model.MikroTikCredentials
import java.util.UUID
import kotlinx.coroutines.CancellationException

/**
 * The router connection of the login screen over the app's shared API session: log in (the session
 * becomes the current one and, when remembered, the router the active saved one), test a
 * connection on a throw-away session, and log out.
 */
class RouterConnectionRepository(
    val api: RouterOsApiSession,
    private val routerStore: RouterStore,
    private val sessionStore: SessionStore,
) {
    /** Logs in with [credentials]; a failure carries the router's or the socket's message. */
    suspend fun login(credentials: MikroTikCredentials, remember: Boolean, label: String? = null): LoginResult =
        try {
            api.connect(credentials)
            // A remembered router gets the store's id; otherwise the id is built from host, port
            // and user, e.g. host r, port 8728, user admin gives "r:8728:admin".
            val savedId = if (remember) {
                routerStore.addOrUpdateRouter(credentials, label?.takeIf { it.isNotBlank() })
            } else {
                "${credentials.host}:${credentials.port}:${credentials.username}"
            }
            // Every login makes a new random scope id, even for the same router; a blank or
            // missing label falls back to the host.
            sessionStore.update(
                RouterSessionScope(UUID.randomUUID().toString(), savedId, label?.takeIf { it.isNotBlank() } ?: credentials.host)
            )
            LoginSuccess
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Failure(e.message ?: e.javaClass.simpleName)
        }

    /** Connects and reads the identity on a separate session, so the current one is untouched. */
    suspend fun testConnection(credentials: MikroTikCredentials): LoginResult {
        val probe = RouterOsApiSession()
        return try {
            probe.connect(credentials)
            probe.fetchIdentity()
            LoginSuccess
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Failure(e.message ?: e.javaClass.simpleName)
        } finally {
            probe.forceClose()
        }
    }

    /** Closes the session; the app has no current router afterwards. */
    fun logout() {
        api.forceClose()
        sessionStore.update(null)
    }
}
