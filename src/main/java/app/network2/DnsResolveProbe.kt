/*
 * Records one host lookup: whether it succeeded, plus the resolved address or the error.
 */
package app.network2

data class DnsResolveProbe(
    val host: String,
    val success: Boolean,
    val resolvedAddress: String?,
    val error: String?,
)
