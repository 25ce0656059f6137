package app.settings2

/**
 * Holds the name maps and the skip-scan keys for the network map.
 */
data class NetworkMapPreferencesSnapshot(
    val interfaceNames: Map<String, String>,
    val deviceNames: Map<String, String>,
    val branchLabels: Map<String, String>,
    val skipScanKeys: Set<String>,
) {
    /** Whether all maps and the skip set are empty. */
    val isEmpty: Boolean
        get() = interfaceNames.isEmpty() && deviceNames.isEmpty()
                && branchLabels.isEmpty() && skipScanKeys.isEmpty()
}
