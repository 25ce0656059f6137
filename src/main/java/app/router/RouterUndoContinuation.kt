/*
 * Checks whether a recorded undo is in place on the router and reverts it. A Monitor undo targets
 * one DHCP server, and a DialogComposableLambdas undo targets a list of bridge filter rules.
 */
package app.router

import parsing.DurationParser

internal suspend fun RogueDhcpDiagnoser.isUndoApplied(undo: ConnectionInfo): Boolean = when (undo) {
    is Monitor -> {
        val current = fetchDhcpServers()
            .filter {
                it.id == undo.applied.id &&
                    it.interfaceName == undo.interfaceName
            }.singleOrNull()
        // Zero matching servers, or several with the same id and interface, give null, so the undo
        // counts as not applied.
        current?.let { DurationParser.matchesSnapshot(it, undo.applied) } == true
    }
    is DialogComposableLambdas -> {
        val current = fetchBridgeFilters()
        // zip stops at the shorter list, so the later size check rejects lists of unequal length.
        // An empty id list never counts as applied, and a missing chain compares as an empty
        // string.
        undo.ruleIds.zip(undo.ruleEntries).all { (id, entry) ->
            val match = current.singleOrNull { it[".id"] == id }
            match?.let {
                DurationParser.matchesEntry(
                    entry,
                    undo.chain,
                    it["chain"].orEmpty(),
                    it,
                )
            } == true
        } && undo.ruleIds.isNotEmpty() && undo.ruleIds.size == undo.ruleEntries.size
    }
}

internal suspend fun RogueDhcpDiagnoser.undoChange(
    undo: ConnectionInfo,
): RogueDhcpChangeResult {
    // Rejects, with IllegalStateException, an undo recorded under another router session.
    check(routerSession.isAccessible(undo.routerScope)) { "Undo belongs to another router session" }
    return when (undo) {
        is Monitor -> runWithTimeout(undo.scope, ElementEditorLambdas(this, undo, null, 2))
        is DialogComposableLambdas -> runWithTimeout(undo.scope, RemoveBridgeFiltersCoroutine(undo, this, null))
    }
}
