package app.auth

import kotlinx.serialization.Serializable

/**
 * Body of PUT /me/quick-access: the account's whole list of remote-access shortcuts.
 */
@Serializable
data class QuickAccessBody(
    val quickAccess: List<MeQuickAccessPushDto>,
)
