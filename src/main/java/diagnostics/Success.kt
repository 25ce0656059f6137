/*
 * Probe result that holds the typed value and its supporting evidence.
 */
package diagnostics

data class Success<out T>(val value: T, val evidence: List<Evidence>) : ProbeResult<T>
