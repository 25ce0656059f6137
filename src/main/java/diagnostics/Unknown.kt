package diagnostics

/**
 * Carries the raw code of a probe result that is not otherwise classified.
 */
internal data class Unknown(val code: String) : ProbeResult
