/*
 * Pairs a saved router with three optional serials and a group key.
 */
package app.auth

import app.settings2.SavedRouter

internal data class CloudCanonicalCandidate(
    val router: SavedRouter,
    val explicitSerial: String?,
    val qaSerial: String?,
    val resolvedSerial: String?,
    val groupKey: String,
)
