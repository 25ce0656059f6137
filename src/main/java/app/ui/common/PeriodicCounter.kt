/*
 * Holds two suspending loops meant for a coroutine: one bumps a Compose counter, the other feeds
 * session state to a diagnostics collector.
 */
package app.ui.common

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay
import app.tasks.CoroutineTaskQueue
import app.session.SessionStore
import ui.diagnostics.DiagnosisCollector

// Increments the counter every 30 seconds, forever
internal suspend fun runPeriodicCounter(
    tickCount: MutableLongState
) {
    // The first tick comes 30 seconds after start, not immediately.
    delay(30_000L)
    while (true) {
        tickCount.longValue++
        delay(30_000L)
    }
}

// Session watcher that collects session state flow
internal suspend fun runSessionWatcher(
    sessionStore: CoroutineTaskQueue
) {
    val rawStore = sessionStore.store
    // Throws ClassCastException unless the store is a SessionStore.
    val store = rawStore as SessionStore
    val state = store.activeRouter
    state.collect(DiagnosisCollector(sessionStore, 7))
}
