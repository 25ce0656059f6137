/*
 * Holds a repository, subscriber and username so that invoke can later hand them to
 * ImportFileJob.pushSubscriber.
 */
package app.subscriber

import app.subscription.ImportFileJob

class PushSubscriberLambda(private val repository: SubscriberAdapter, private val subscriber: SubscriberSummary, private val username: String) {
    suspend fun invoke() = ImportFileJob.pushSubscriber(repository, subscriber, username)
}
