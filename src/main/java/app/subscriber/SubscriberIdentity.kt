/*
 * Identifies a subscriber by router key, source, and optional id and customer.
 */
package app.subscriber

data class SubscriberIdentity(val routerKey: String, val source: DiagnosisSource, val id: String?, val customer: String?) {
    override fun toString(): String =
        "SubscriberIdentity(routerKey=$routerKey, source=$source, id=$id, customer=$customer)"
}
