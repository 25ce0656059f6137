/*
 * Pairs a subscriber action preview with its operation record, for a recovery that is still
 * pending.
 */
package app.ui.subscribers

import app.mikrotik.operation.OperationRecord
import app.subscriber.SubscriberActionPreview

data class SubscriberPendingRecovery(
    val preview: SubscriberActionPreview,
    val record: OperationRecord,
)
