/*
 * Tallies a hierarchy scan's progress as device counts, collected issues and whether it has
 * finished.
 */
package app.topology2

data class HierarchyScanReport(
    val total: Int = 0,
    val checked: Int = 0,
    val successful: Int = 0,
    val failed: Int = 0,
    val skipped: Int = 0,
    val issues: List<HierarchyScanIssue> = emptyList(),
    val finished: Boolean = false
)
