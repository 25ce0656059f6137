/*
 * Describes one saved router: id, label and MikroTik credentials plus optional cloud details,
 * serial and router id. Every other field has a default.
 */
package app.settings2

import com.galnemex.mikrotik.data.model.MikroTikCredentials
import com.galnemex.mikrotik.data.model.RouterUsageType

data class SavedRouter(
    val id: String,
    val label: String,
    val credentials: MikroTikCredentials,
    val cloudEnabled: Boolean? = null,
    val usageType: RouterUsageType = RouterUsageType.DEFAULT,
    val serialNumber: String? = null,
    val isCloudShortcut: Boolean = false,
    val cloudRouterVersion: String? = null,
    val cloudRouterIdentity: String? = null,
    val cloudRouterModel: String? = null,
    val routerId: String? = null
)
