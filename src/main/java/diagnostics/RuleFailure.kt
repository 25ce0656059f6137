package diagnostics

/** A read that worked but whose rule failed; code names the failure, evidence backs it. */
data class RuleFailure(val code: String, val evidence: List<Evidence> = emptyList()) : ProbeResult<Nothing>
