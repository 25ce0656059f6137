/*
 * Exception naming the device IP whose management could not be reached, embedded in its message.
 */
package app.router

class DeviceUnreachableException(
    val deviceIp: String,
) : IllegalStateException("Device management is not reachable from this network: $deviceIp")
