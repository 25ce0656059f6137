/*
 * Pairs a subscriber with the disabled state a pending action would set.
 */
package app.subscriber

data class SubscriberActionPreview(val subscriber: SubscriberSummary, val disabled: Boolean)
