/*
 * One journaled operation with its scope, command, access level, stage, timestamps and detail
 * code.
 */
package app.mikrotik.operation

data class OperationRecord(
    val scope: OperationScope,
    val commandPath: String,
    val semantics: AccessLevel,
    val stage: DeviceItem,
    val createdAtEpochMs: Long,
    val updatedAtEpochMs: Long,
    val detailCode: String?,
)
