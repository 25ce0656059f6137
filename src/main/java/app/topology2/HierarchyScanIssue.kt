/*
 * Holds one device's name and address and why its hierarchy scan was flagged.
 */
package app.topology2

data class HierarchyScanIssue(
    val deviceName: String,
    val ipAddress: String,
    val reason: HierarchyReason
)
