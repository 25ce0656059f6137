/*
 * Groups device strings and failure messages, each keyed by connection mode.
 */
package app.network2

data class DiscoveryResult(
    val devices: Map<ConnectionMode, List<String>>,
    val failures: Map<ConnectionMode, String>
) {
    override fun toString(): String =
        "QuickDiscoveryResult(devices=$devices, failures=$failures)"
}
