/*
 * Runs the general diagnosis's router reads on one API session and times each round trip. The
 * session generation is captured at construction, so guard can stop a run once the session changed
 * or the elapsed time exceeds the budget it is given. command sends one command and records its
 * duration, and latency reports the fastest recorded duration.
 */
package app.router

import app.mikrotik.api.RouterOsApiSession
import app.mikrotik.operation.OperationScope
import app.session.SessionStore

/**
 * The general diagnosis's reads on the app's router API session: one command a section, within
 * one time budget from [startedAt], on the session that was open when the run began.
 */
internal class DiagnosisMikrotikClient(
    private val sessions: SessionStore,
    private val api: RouterOsApiSession,
    private val startedAt: Long,
    val commandTimeoutMillis: Long,
) {
    /**
     * The command count is captured once, when the client is built; guard compares every later
     * value against it.
     */
    private val generation = api.commandCount.get()
    private val roundTrips = ArrayList<Long>()

    /** Fails once the router session was replaced, the API logged in again, or the budget ran out. */
    fun guard(scope: OperationScope, timeoutMillis: Long) {
        // check throws IllegalStateException, which ends the diagnosis instead of mixing replies
        // from two routers or sessions.
        check(sessions.isCurrent(scope) && api.commandCount.get() == generation) { "Router changed during diagnosis" }
        // The budget counts from startedAt, not from the last command, so slow sections together
        // can exhaust it.
        check(System.currentTimeMillis() - startedAt <= timeoutMillis) { "Diagnosis took too long" }
    }

    suspend fun command(command: String): List<Map<String, String>> {
        val sent = System.nanoTime()
        val rows = api.execute(listOf(command))
        // The list is locked so that round trips recorded from concurrent commands are not lost.
        // Integer division truncates, so 2,500,000 ns is stored as 2 ms.
        synchronized(roundTrips) { roundTrips += (System.nanoTime() - sent) / 1_000_000 }
        return rows
    }

    /** The quickest round trip of the commands answered, in milliseconds; null before any. */
    fun latency(): Long? = synchronized(roundTrips) { roundTrips.minOrNull() }
}
