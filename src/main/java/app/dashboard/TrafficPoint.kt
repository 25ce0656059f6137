package app.dashboard

/**
 * One sample of the dashboard's live traffic chart: the rates of the monitored interface at the
 * time of a refresh.
 */
data class TrafficPoint(
    val timestampMillis: Long,
    val rxBitsPerSecond: Long,
    val txBitsPerSecond: Long,
)
