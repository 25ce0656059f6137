/*
 * Session limit as reported, where UNKNOWN pairs a null allowance with known set to false.
 */
package app.subscriber

data class ReportedSessionLimit(val allowed: Int?, val known: Boolean) { companion object { val UNKNOWN = ReportedSessionLimit(null, false) } }
