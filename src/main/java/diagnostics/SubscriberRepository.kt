/*
 * Lists one backend's subscribers and disables, enables or removes them on the router. Reads go
 * through readSubscribers, which prints the backend's menu and turns each row into a
 * SubscriberSummary stamped with the scope and one read time. Each change hands
 * OperationReconciler the scope, a command label, a send action and a verify action. The verify
 * action re-reads the subscriber by name and router id through readBack. runTransaction and
 * findById refuse to return under a scope that is no longer current.
 */
package diagnostics

import app.mikrotik.api.RouterOsApiSession
import app.mikrotik.operation.OperationJournalStore
import app.mikrotik.operation.OperationReconciler
import app.mikrotik.operation.OperationRecord
import app.mikrotik.operation.OperationScope
import app.session.SessionStore
import app.subscriber.DiagnosisSource
import app.subscriber.SubscriberAction
import app.subscriber.SubscriberActionPreview
import app.subscriber.SubscriberIdentity
import app.subscriber.SubscriberSummary

/**
 * Reads the subscribers of one backend (hotspot users, PPP secrets, User Manager 6 or 7 users)
 * under an operation scope of the current router session, and changes them through the operation
 * journal: each change is submitted once and confirmed by reading the subscriber back.
 */
class SubscriberRepository(
    private val api: RouterOsApiSession,
    internal val session: SessionStore,
    journal: OperationJournalStore,
) {
    /**
     * The reconciler is given the session's isCurrent check and the journal, and every change in
     * this class goes through it.
     */
    private val reconciler = OperationReconciler(session::isCurrent, journal)
    @JvmField internal val clock: () -> Long = { System.currentTimeMillis() }

    /** The session store, as a field for the Java checks that read it. */
    @JvmField internal val store: SessionStore = session

    /** Whether the scope still belongs to the current router session. */
    fun hasScope(scope: OperationScope): Boolean = session.isCurrent(scope)

    /**
     * Runs a read under a new scope of the current session; the scope comes back with the result
     * only when the session did not change while the read ran.
     */
    suspend fun <T> runTransaction(block: suspend () -> T): Pair<OperationScope, T> {
        val scope = session.currentScope()
        val result = block()
        // If the session changed while block ran, check throws IllegalStateException, and neither
        // the scope nor the result is returned.
        check(session.isCurrent(scope)) { "Router session changed" }
        return scope to result
    }

    /** The subscriber with this router id (or, where the backend gives none, this name), read now. */
    suspend fun findById(source: DiagnosisSource?, scope: OperationScope, id: String): SubscriberSummary? {
        val backend = requireNotNull(source)
        check(session.isCurrent(scope)) { "Router session changed" }
        // Reads every row of the backend unfiltered. The name fallback applies only to rows with
        // no router id, so a row that has an id must match by id.
        return readSubscribers(backend, scope, null)
            .firstOrNull { it.identity.id == id || (it.identity.id == null && it.name == id) }
    }

    /** The change that sets the subscriber's disabled flag; nothing is sent yet. */
    fun updateSubscriber(subscriber: SubscriberSummary, disabled: Boolean): SubscriberActionPreview =
        SubscriberActionPreview(subscriber, disabled)

    /** Sends the previewed disabled flag and confirms it by reading the subscriber back. */
    suspend fun toggleSubscriber(preview: SubscriberActionPreview): OperationRecord {
        val subscriber = preview.subscriber
        // A missing capability or a missing router id throws IllegalArgumentException before
        // anything is sent.
        require(SubscriberAction.SET_DISABLED in subscriber.capabilities) { "Subscriber cannot be disabled" }
        val path = commandPath(subscriber.identity.source)
        val id = requireNotNull(subscriber.identity.id)
        // The verify step yields true when the read-back flag equals the previewed one. It yields
        // false when the flag differs or could not be read, and null when no such subscriber is
        // read back.
        return reconciler.submit(
            subscriber.scope,
            "$path/set",
            { api.runCommand("$path/set", mapOf(".id" to id, "disabled" to if (preview.disabled) "yes" else "no")) },
            { readBack(subscriber)?.let { it.disabled == preview.disabled } },
        )
    }

    /** Reads the subscriber back once more for a change that ended UNKNOWN; nothing is resent. */
    suspend fun recheck(preview: SubscriberActionPreview, record: OperationRecord): OperationRecord =
        reconciler.reconcile(record, { readBack(preview.subscriber)?.let { it.disabled == preview.disabled } }, null)

    /** Removes the subscriber and confirms that a read-back no longer finds it. */
    suspend fun deleteSubscriber(subscriber: SubscriberSummary): OperationRecord {
        // PPP secrets never pass this check, because readSubscribers never grants them DELETE.
        require(SubscriberAction.DELETE in subscriber.capabilities) { "Subscriber cannot be deleted" }
        val path = commandPath(subscriber.identity.source)
        val id = requireNotNull(subscriber.identity.id)
        // Verification counts the removal as done once readBack finds no row with that name and
        // id.
        return reconciler.submit(
            subscriber.scope,
            "$path/remove",
            { api.runCommand("$path/remove", mapOf(".id" to id)) },
            { readBack(subscriber) == null },
        )
    }

    /**
     * Queries by the summary's name, then keeps the row whose router id equals the summary's.
     * Returns null when no row matches.
     */
    private suspend fun readBack(subscriber: SubscriberSummary): SubscriberSummary? =
        readSubscribers(subscriber.identity.source, subscriber.scope, subscriber.name)
            .firstOrNull { it.identity.id == subscriber.identity.id }

    internal suspend fun readSubscribers(
        source: DiagnosisSource,
        scope: OperationScope,
        name: String?,
    ): List<SubscriberSummary> {
        // A null name means no filter, so every row of the menu is printed.
        val query = if (name == null) emptyList() else listOf("?name=$name")
        val rows = api.runCommands(listOf(commandPath(source) + "/print") + query)
        // One timestamp is taken for the whole batch after the rows arrive, so every summary from
        // one read shares observedAt.
        val observedAt = clock()
        // PPP secrets are only enabled or disabled from here; the other backends can also delete.
        val capabilities = if (source == DiagnosisSource.PPP) {
            setOf(SubscriberAction.SET_DISABLED)
        } else {
            setOf(SubscriberAction.SET_DISABLED, SubscriberAction.DELETE)
        }
        // actual-profile wins over profile when a row has both. A missing or unreadable
        // shared-users leaves allowedSessions null and marks the limit as unknown.
        return rows.map { row ->
            val profile = row["actual-profile"] ?: row["profile"]
            val sessions = row["shared-users"]?.toIntOrNull()
            // Unlike readBoolean, disabled is true only for "true" or "yes": any other present
            // value is false, and only a missing one is null. A missing name becomes the empty
            // string.
            SubscriberSummary(
                identity = SubscriberIdentity(scope.routerKey, source, row[".id"], row["customer"]),
                scope = scope,
                name = row["name"].orEmpty(),
                profile = profile,
                disabled = row["disabled"]?.let { it == "true" || it == "yes" },
                observedAt = observedAt,
                capabilities = capabilities,
                allowedSessions = sessions,
                sessionLimitKnown = sessions != null,
                profileNames = setOfNotNull(profile),
            )
        }
    }

    /**
     * The when has no else branch, so adding a DiagnosisSource value fails to compile until it is
     * given a menu path here.
     */
    private fun commandPath(source: DiagnosisSource): String = when (source) {
        DiagnosisSource.HOTSPOT -> "/ip/hotspot/user"
        DiagnosisSource.PPP -> "/ppp/secret"
        DiagnosisSource.UM6 -> "/tool/user-manager/user"
        DiagnosisSource.UM7 -> "/user-manager/user"
    }
}
