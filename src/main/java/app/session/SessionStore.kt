/*
 * Holds the current RouterSessionScope and a generation counter. update bumps the counter and
 * replaces the session; currentScope stamps a new OperationScope with the session's key and the
 * generation; isCurrent compares both. Because the generation moves on every update, even logging
 * in again with the same key strands older scopes. update, currentScope and isCurrent share one
 * lock, so a check never sees a new session paired with the old generation.
 */
package app.session

import app.mikrotik.operation.OperationScope
import app.router2.RouterSessionScope
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The app's record of which router session is current. Each login or logout replaces it and moves
 * the generation on, so work that took a scope from an earlier session finds itself stale.
 */
class SessionStore {
    private val state = MutableStateFlow<RouterSessionScope?>(null)
    private val generation = AtomicLong()

    /** The current session; null while no router is connected. */
    val activeRouter: StateFlow<RouterSessionScope?> = state.asStateFlow()

    private val healthState = MutableStateFlow(false)

    /** Whether a router session is open. */
    val health: StateFlow<Boolean> = healthState.asStateFlow()

    /** Records the session just opened, or none after a logout. */
    @Synchronized
    fun update(session: RouterSessionScope?) {
        // Bumped before the session is replaced, even when the same session is set again; a scope
        // taken at generation 3 fails isCurrent after any later update.
        generation.incrementAndGet()
        state.value = session
        healthState.value = session != null
    }

    /** The current session key, or null when no router is connected. */
    fun current(): String? = state.value?.key

    /** The saved router id of the current session, or null when no router is connected. */
    fun currentRouterId(): String? = state.value?.savedRouterId

    /** A new operation scope on the current session; fails when no router is connected. */
    @Synchronized
    fun currentScope(): OperationScope {
        val session = checkNotNull(state.value) { "No active router" }
        return OperationScope(session.key, generation.get(), UUID.randomUUID().toString())
    }

    /** Whether the scope was taken on the session that is still current. */
    @Synchronized
    fun isCurrent(scope: OperationScope): Boolean =
        state.value?.key == scope.routerKey && generation.get() == scope.credentialGeneration
}
