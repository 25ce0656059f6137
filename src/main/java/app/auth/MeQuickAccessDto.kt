package app.auth

import kotlinx.serialization.Serializable

/**
 * One remote-access shortcut as the sync reply lists it: the fields [MeQuickAccessPushDto] sends,
 * each with a default so a partial record still decodes.
 */
@Serializable
data class MeQuickAccessDto(
    val routerId: String = "",
    val label: String = "",
    val serial: String? = null,
    val relayHost: String? = null,
    val l2tpServer: String? = null,
    val l2tpUsername: String? = null,
    val l2tpPassword: String? = null,
    val relayPort: Int? = null,
    val winboxPort: Int? = null,
    val webfigPort: Int? = null,
    val identity: String? = null,
    val model: String? = null,
    val wireguardConfig: String? = null,
)
