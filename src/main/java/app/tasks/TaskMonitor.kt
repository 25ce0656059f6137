/*
 * Remembers requests by id only, so two request objects with the same id count as one: tracking
 * twice keeps one entry and a single untrack clears it.
 */
package app.tasks

import app.requests.TaskRequest

/** The requests whose progress is still wanted. */
class TaskTracker {
    private val tracked = mutableSetOf<String>()

    fun track(request: TaskRequest) { tracked.add(request.id) }

    fun untrack(request: TaskRequest) { tracked.remove(request.id) }

    fun isTracking(request: TaskRequest): Boolean = request.id in tracked
}

class TaskMonitor {
    val tracker = TaskTracker()
}
