/*
 * Represents a probe result that holds only a code string and no value.
 */
package diagnostics

data class Unknown(val code: String) : ProbeResult<Nothing>
