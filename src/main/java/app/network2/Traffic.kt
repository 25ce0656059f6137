/*
 * Carries receive and transmit rates in bits per second, each possibly unknown.
 */
package app.network2

data class Traffic(
    val rxBitsPerSecond: Long?,
    val txBitsPerSecond: Long?
)
