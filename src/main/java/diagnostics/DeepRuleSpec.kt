package diagnostics

/**
 * Holds one rule's description; requirements is the set of probe observations the rule is keyed
 * on.
 */
internal data class DeepRuleSpec(
    val ruleId: String,
    val category: String,
    val requirements: Set<ForwardProbeObservation>,
    val explanation: String,
    val exclusions: String,
    val reference: String,
    val ruleVersion: Int,
    val minimumMajor: Int,
    val partialEvidenceKeys: Set<String>
)
