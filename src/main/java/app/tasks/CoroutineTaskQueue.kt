/*
 * Bundles the keyed job map, the last seen session id and the reset callback, all internal, so the
 * code that watches session ids reads and replaces them directly.
 */
package app.tasks

import app.session.SessionStore
import kotlinx.coroutines.Job

/**
 * The jobs running for one router session, by key. When the session watcher sees another session
 * id, every job is cancelled, the map is emptied and [onReset] runs; the same id again keeps them.
 * [store] is the session store whose sessions the jobs belong to.
 */
class CoroutineTaskQueue(
    internal val store: SessionStore,
    internal val onReset: () -> Unit,
) {
    /**
     * Insertion-ordered, so walking the map visits jobs in the order they were put in; putting an
     * existing key replaces its job.
     */
    internal val jobs = LinkedHashMap<String, Job>()

    /** The session the jobs belong to; null until the first session id is seen. */
    internal var sessionId: Long? = null
}
