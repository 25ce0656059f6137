package diagnostics

/**
 * One finding of a deep rule: what was observed, its likely impact, the suggested steps, the
 * suggested fix as one text, the new reading that would confirm it, and where on the router it was
 * read (an id and a location), when known.
 */
data class DeepFinding(
    val rule: DeepRuleSpec,
    @JvmField val severity: Severity,
    val title: String,
    val cause: String,
    val impact: String,
    val remediation: List<String>,
    val solution: String,
    val newDataRequired: String,
    val evidence: Pair<String, String>?,
)
