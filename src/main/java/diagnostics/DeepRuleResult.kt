/*
 * Holds the outcome, findings and missing evidence codes of one evaluated rule.
 */
package diagnostics

data class DeepRuleResult(
    val rule: DeepRuleSpec,
    val outcome: RuleOutcome,
    val findings: List<DeepFinding> = emptyList(),
    val missingEvidence: Set<String> = emptySet(),
)
