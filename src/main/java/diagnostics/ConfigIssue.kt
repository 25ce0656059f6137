package diagnostics

/**
 * Where in WinBox a configuration finding is fixed (ConfigIssues.createIssue): the menu section,
 * a title and details built from the row's labelled values, the row's id when the finding concerns
 * one item, and related sections to check as well.
 */
data class ConfigIssue(
    val section: String,
    val title: String?,
    val detail: String?,
    val objectId: String?,
    val relatedSections: List<String>,
)
