/*
 * Pairs a vendor fingerprint with its creation time in epoch milliseconds.
 */
package app.network2

data class CachedResult(
    val fingerprint: VendorFingerprint,
    val timestamp: Long = System.currentTimeMillis()
)
