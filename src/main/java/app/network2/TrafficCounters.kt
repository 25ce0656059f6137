package app.network2

/** Received and transmitted byte counters. */
data class TrafficCounters(
    val rxBytes: Long?,
    val txBytes: Long?
)
