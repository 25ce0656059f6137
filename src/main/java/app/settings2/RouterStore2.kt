/*
 * Serializable schema 3 root of router records, empty by default.
 */
package app.settings2

import kotlinx.serialization.Serializable

@Serializable
data class RouterStoreV3(
    val schema: Int = 3,
    val routers: List<RouterRecordV3> = emptyList()
)
