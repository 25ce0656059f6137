/*
 * Captures four values so that a later invoke passes them to
 * SubscriberRepository.readRequestedState and returns its result unchanged.
 */
package app.subscriber

import app.mikrotik.operation.OperationRecord
import diagnostics.SubscriberRepository

class ReadRequestedStateFunction(private val repository: SubscriberAdapter, private val operation: OperationRecord, private val preview: SubscriberActionPreview, private val subscriber: SubscriberSummary) {
    suspend operator fun invoke() = SubscriberRepository.readRequestedState(repository, operation, preview, subscriber)
}
