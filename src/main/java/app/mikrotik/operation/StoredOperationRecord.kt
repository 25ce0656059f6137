/*
 * A serializable flat form of an operation record, with the access level and stage stored as enum
 * constant names so the journal can hold it as JSON.
 */
package app.mikrotik.operation

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
@SerialName("com.galnemex.mikrotik.data.operation.OperationJournalStore.StoredOperationRecord")
internal data class StoredOperationRecord(
    val routerKey: String,
    val credentialGeneration: Long,
    val operationId: String,
    val commandPath: String,
    val semantics: String,
    val stage: String,
    val createdAtEpochMs: Long,
    val updatedAtEpochMs: Long,
    val detailCode: String? = null,
) {
    /**
     * Throws IllegalArgumentException if a stored name matches no enum constant or if the stored
     * fields fail OperationScope's checks, so bad journal data fails while converting, not later.
     */
    fun toOperationRecord(): OperationRecord = OperationRecord(
        scope = OperationScope(credentialGeneration = credentialGeneration, routerKey = routerKey, operationId = operationId),
        commandPath = commandPath,
        semantics = enumValueOf<AccessLevel>(semantics),
        stage = enumValueOf<DeviceItem>(stage),
        createdAtEpochMs = createdAtEpochMs,
        updatedAtEpochMs = updatedAtEpochMs,
        detailCode = detailCode,
    )
}
