/*
 * On invoke, applies the preview's disabled flag to the subscriber's remote id, and throws if that
 * id is null.
 */
package app.subscriber

class ApplySubscriberStateLambda(private val repository: SubscriberAdapter, private val subscriber: SubscriberSummary, private val preview: SubscriberActionPreview) {
    suspend operator fun invoke() = repository.loadEntry(requireNotNull(subscriber.identity.remoteId), preview.disabled)

}
