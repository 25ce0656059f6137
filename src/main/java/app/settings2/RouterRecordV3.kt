package app.settings2

import com.galnemex.mikrotik.data.model.RouterUsageType
import kotlinx.serialization.Serializable

/** Persisted shape of a saved router. The password is only kept as
 *  [passwordCipher] and [passwordIv].
 *
 *  [usageType] is stored as a string key (see RouterUsageType.key) and
 *  defaults to the key of RouterUsageType.DEFAULT, so records saved
 *  without the field still decode. */
@Serializable
data class RouterRecordV3(
    val schema: Int = 3,
    val id: String,
    val label: String,
    val host: String,
    val port: Int,
    val useTls: Boolean,
    val username: String,
    val passwordCipher: String,
    val passwordIv: String,
    val cloudEnabled: Boolean? = null,
    val certFingerprint: String? = null,
    val usageType: String = RouterUsageType.DEFAULT.key,
    val serialNumber: String? = null,
    val isCloudShortcut: Boolean = false,
    val cloudRouterVersion: String? = null,
    val cloudRouterIdentity: String? = null,
    val cloudRouterModel: String? = null,
    val routerId: String? = null,
)
