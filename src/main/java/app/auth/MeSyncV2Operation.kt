package app.auth

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * One change in a sync push: a whole collection replaced ("routers.replace",
 * "quick_access.replace_non_vpn"), one record upserted ("….upsert") or one deleted ("….delete").
 */
@Serializable
data class MeSyncV2Operation(
    val type: String,
    val recordId: String? = null,
    val record: JsonObject? = null,
    val routers: List<MeRouterPushDto>? = null,
    val quickAccess: List<MeQuickAccessPushDto>? = null,
)
