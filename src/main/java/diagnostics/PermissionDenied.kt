/*
 * Probe result naming the capability whose permission was refused.
 */
package diagnostics

data class PermissionDenied(val capability: String) : ProbeResult<Nothing>
