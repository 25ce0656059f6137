package app.network2

/** Result of a bandwidth test together with its raw field map. */
data class BandwidthTestResult(
    val status: String?,
    val txTotalAverage: Long?,
    val rxTotalAverage: Long?,
    val txCurrent: Long?,
    val rxCurrent: Long?,
    val duration: String?,
    val direction: String?,
    val raw: Map<String, Any?>,
)
