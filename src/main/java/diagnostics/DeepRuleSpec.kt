package diagnostics

/**
 * Holds one rule's description; requirements is the set of section keys the rule reads.
 */
data class DeepRuleSpec(
    val ruleId: String,
    val category: String,
    val requirements: Set<String>,
    val explanation: String,
    val exclusions: String,
    val reference: String,
    val ruleVersion: Int,
    val minimumMajor: Int,
    val partialEvidenceKeys: Set<String>
)
