package diagnostics

/**
 * Holds a probe value together with all of the evidence that supports it.
 */
internal data class Success(val value: Any?, val evidence: List<Any?>) : ProbeResult
