/*
 * Carries requested and success counts, the VLAN ID where a failure occurred with its message, and
 * the created IDs.
 */
package app.network2

data class BulkVlanResult(
    val totalRequested: Int,
    val successCount: Int,
    val failedAtVlanId: Int?,
    val errorMessage: String?,
    val createdVlanIds: List<Int>
)
