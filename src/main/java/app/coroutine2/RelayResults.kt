package app.coroutine2

/**
 * A router's relay link as me/relay/status reports it. Fields the server leaves out stay null;
 * [status] is the HTTP status (null when no reply came) and [error] the failure, if any.
 */
data class StatusResult(
    val registered: Boolean,
    val online: Boolean,
    val pppConnected: Boolean? = null,
    val dataPlaneReady: Boolean? = null,
    val apiReachable: Boolean? = null,
    val l2tpServer: String? = null,
    val relayHost: String? = null,
    val relayPort: Int? = null,
    val winboxPort: Int? = null,
    val webfigPort: Int? = null,
    val status: Int? = null,
    val error: String? = null,
)

/**
 * What unlinking a router from the relay would remove (me/relay/unlink-preview).
 */
data class UnlinkPreviewResult(
    val success: Boolean,
    val owned: Boolean,
    val requiresRouterCleanup: Boolean,
    val upstreamWillBeRemoved: Boolean,
    val remainingMemberships: Int,
    val remainingOwners: Int,
    val status: Int,
    val error: String? = null,
)

/**
 * Reply of me/relay/register: the L2TP account and the ports the relay forwards.
 */
data class RegisterResult(
    val success: Boolean,
    val l2tpServer: String = "",
    val relayHost: String = "",
    val l2tpUsername: String = "",
    val l2tpPassword: String = "",
    val relayPort: Int = 0,
    val winboxPort: Int? = null,
    val webfigPort: Int? = null,
    val linked: Boolean = false,
    val upstreamRemoved: Boolean = false,
    val remainingMemberships: Int = 0,
    val remainingOwners: Int = 0,
    val warning: String? = null,
    val status: Int? = null,
    val error: String? = null,
)

/**
 * Reply of DELETE me/relay/register.
 */
data class UnregisterResult(
    val success: Boolean,
    val unlinked: Boolean,
    val upstreamRemoved: Boolean,
    val remainingMemberships: Int,
    val remainingOwners: Int,
    val warning: String?,
    val status: Int,
    val error: String?,
)
