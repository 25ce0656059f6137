package app.network2

/**
 * قفزة في نتيجة تراسرت روت.
 */
data class TracerouteHop(
    val hop: Int?,
    val address: String?,
    val loss: String?,
    val sent: Int?,
    val last: String?,
    val avg: String?,
    val best: String?,
    val worst: String?,
    val status: String?,
    val raw: Map<String, String>
)
