package app.mikrotik.api

import java.io.IOException

/**
 * Base of the failures that concern the router session itself rather than one command or the
 * network; MikroTikService lets these pass through unwrapped.
 */
open class SessionException(message: String?, cause: Throwable? = null) : Exception(message, cause)

/**
 * The router refused the session: callers treat it as an expired session and ask for a new login.
 */
open class ApiException(message: String?, cause: Throwable? = null) : SessionException(message, cause)

/**
 * The /login was rejected; the message is the router's trap text, e.g. "invalid user name or
 * password (6)".
 */
class ApiAuthException(message: String?) : ApiException(message)

/**
 * A command was asked for while the session holds no connection and no saved credentials to open
 * one (never connected, or closed).
 */
class NotConnectedException(message: String = "Not connected to a router") : SessionException(message)

/**
 * The connection failed or broke: connect, TLS handshake, read timeout, reset, a closed socket or a
 * !fatal reply. The message is the underlying one, which the login screen matches for its hints.
 */
class ConnectionException(message: String?, cause: Throwable? = null) : IOException(message, cause)

/**
 * The router answered a command with !trap. The message is the trap's =message= word; category is
 * its =category= (0 missing item or command, 1 argument value, 2 interrupted, 3 script, 4 general,
 * 5 API, 6 TTY, 7 :return), null when the router sent none.
 */
class ApiErrorException(message: String, val category: Int? = null) : Exception(message)
