/*
 * One hotspot user as parsed fields, each possibly null, plus the raw map.
 */
package app.network2

data class HotspotUser(
    val id: String?,
    val name: String?,
    val profile: String?,
    val disabled: Boolean?,
    val raw: Map<*, *>,
)
