/*
 * Serializable wrapper that holds the router list under a routers key.
 */
package app.auth

import kotlinx.serialization.Serializable

@Serializable
data class RoutersBody(
    val routers: List<MeRouterPushDto>
)
