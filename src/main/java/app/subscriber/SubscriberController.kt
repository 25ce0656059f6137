/*
 * Guards subscriber changes with a cached OperationScope that readNewerSubscriber must fill first.
 * Each change finds the subscriber by id in that scope and rejects it if the name or state differs
 * from what the caller saw. The service must then report the CONFIRMED stage, or the call throws.
 */
package app.subscriber

import app.mikrotik.operation.DeviceItem
import app.mikrotik.operation.OperationScope
import diagnostics.SubscriberRepository

class SubscriberController(
    private val service: SubscriberRepository,
    private val source: DiagnosisSource?,
) {
    private var version = 0L
    private var cachedSubscribers: OperationScope? = null

    suspend fun changeSubscriberState(id: String, name: String, disabled: Boolean) {
        // The cached entry must still show the caller's disabled value, so the toggle requests the
        // opposite: disabled=true asks for enabled.
        val subscriber = cachedSubscribers
            ?.let { service.findById(source, it, id) }
            ?.takeIf { it.name == name && it.disabled == disabled }
            ?: error("Refresh subscribers first")
        val state = service.toggleSubscriber(service.updateSubscriber(subscriber, !disabled))
        check(state.stage == DeviceItem.CONFIRMED) { "Subscriber change not confirmed" }
    }

    suspend fun deleteSubscriber(id: String, name: String) {
        val scope = cachedSubscribers ?: error("Refresh subscribers first")
        val subscriber = service.findById(source, scope, id)
            ?.takeIf { it.name == name } ?: error("Subscriber changed since preview")
        val state = service.deleteSubscriber(subscriber)
        check(state.stage == DeviceItem.CONFIRMED) { "Deletion not confirmed; refresh before retrying" }
    }

    suspend fun readNewerSubscriber(fn: suspend () -> Any?): Any? {
        // Each read takes a new number, so a read started during this transaction moves version
        // past it and this older result fails the check.
        val operationVersion = ++version
        val (subscribers, result) = service.runTransaction(fn)
        // Only the most recent read may replace the cached scope.
        check(operationVersion == version) { "Newer subscriber read exists" }
        cachedSubscribers = subscribers; return result
    }
}
