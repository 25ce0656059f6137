/*
 * Holds one bridge host entry in nullable fields and keeps the whole source record in raw.
 */
package app.network2

data class BridgeHost(
    val id: String?,
    val macAddress: String?,
    val vlanId: String?,
    val onInterface: String?,
    val bridge: String?,
    val age: String?,
    val local: Boolean?,
    val dynamic: Boolean?,
    val disabled: Boolean?,
    val external: Boolean?,
    val raw: Map<String, Any?>
)
