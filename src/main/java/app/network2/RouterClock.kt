package app.network2

/**
 * Holds a router's date, time and time zone as nullable strings.
 */
data class RouterClock(
    val date: String?,
    val time: String?,
    val timeZone: String?,
)
