package app.network2

//
// Models
//

data class HotspotUserProfile(
    val id: String?,
    val name: String?,
    val sharedUsers: String?,
    val rateLimit: String?,
    val sessionTimeout: String?,
    val idleTimeout: String?,
    val keepaliveTimeout: String?,
    val addressPool: String?,
    val macCookieTimeout: String?,
    val raw: Map<*, *>,
)
