/*
 * Holds a support login: user id, token and API origin, defaulting to the registered support
 * endpoint.
 */
package app.support

import app.network.ServerEndpoints

data class SupportSession(val userId: String, val token: String, val origin: String = ServerEndpoints.url("support", "https://auth.support.example/api/auth/"))
