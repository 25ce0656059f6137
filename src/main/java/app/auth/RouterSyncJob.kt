/*
 * Builds and collects one of two flow pipelines over a RouterSyncManager, and returns once that
 * collection returns. Each source is passed with a TriggerStep holding the deferred into y8.t_2,
 * then wrapped, mapped against the manager and stripped of consecutive equal values. A
 * SyncCollector that receives the caller's scope collects the result.
 */
package app.auth

import app.data.FlowWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.CompletableDeferred

// Two collection pipelines share this job; [variant] picks which source of [containerRef] is followed.
class RouterSyncJob(
    private val containerRef: RouterSyncManager,
    private val getRouterProfile: CompletableDeferred<*>,
    private val variant: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                val source = containerRef.profileStore.profiles
                val triggered = y8.t_2(source, TriggerStep(getRouterProfile, null, 0), 3)
                val mapped = ManagerMappedFlow(FlowWrapper(triggered, 22), containerRef, 0).distinctUntilChanged()
                // Only variant 0 adds a SyncStep stage through y8.t_2 after deduplication; the
                // other branch collects the mapped flow directly.
                y8.t_2(mapped, SyncStep(containerRef, null, 0))
                    .collect(SyncCollector(containerRef, scope, 0))
            }
            else -> {
                val source = containerRef.routerStore.routers
                val triggered = y8.t_2(source, TriggerStep(getRouterProfile, null, 1), 3)
                val mapped = ManagerMappedFlow(FlowWrapper(triggered, 22), containerRef, 1).distinctUntilChanged()
                mapped.collect(SyncCollector(containerRef, scope, 1))
            }
        }
    }
}
