/*
 * Pairs a success flag with a message that describes the outcome.
 */
package app.network2

data class UpgradeResult(val success: Boolean, val message: String)
