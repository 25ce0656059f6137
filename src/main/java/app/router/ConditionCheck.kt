package app.router

/**
 * Removes the matching rules for the scope of [e] and reports the outcome.
 *
 * If the binding is no longer connected to the scope, nothing is removed; the
 * second flag then only tells whether [e]'s expiry time has been reached.
 */
internal suspend fun conditionCheck(
    config: RogueDhcpDiagnoser,
    e: dnsFetch
): DeviceListScreen {
    val scope = e.scope
    // On a disconnected scope no rules are touched, so cleanupSucceeded is always false here.
    if (!config.binding.isConnected(scope)) {
        return DeviceListScreen(cleanupSucceeded = false, cleanupFailed = config.initialState() >= e.expiresAtEpochMs)
    }

    // The removal runs inside the scope's timeout.
    return config.runWithTimeout(scope) {
        // The removed flag feeds both result fields below.
        val removed = config.removeMatchingRules(scope, e.objects)
        DeviceListScreen(
            cleanupSucceeded = removed,
            cleanupFailed = removed || config.initialState() >= e.expiresAtEpochMs
        )
    }
}
