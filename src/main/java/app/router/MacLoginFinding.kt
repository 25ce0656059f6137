/*
 * Pairs a MacStatus outcome with the text evidence supporting it.
 */
package app.router

data class MacLoginFinding(val kind: MacStatus, val evidence: String)
