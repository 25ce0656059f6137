/*
 * Holds a candidate parent device with its signal text and an exact-IP flag.
 */
package app.topology2

import com.galnemex.mikrotik.data.model.AccessPointDevice

data class ParentCandidate(
    val parent: AccessPointDevice,
    val signal: String,
    val exactIp: Boolean,
)
