/*
 * A node kind for a single device, labelled by its device id.
 */
package app.topology

data class Device(val deviceId: DeviceId) : NodeKind {
    override fun label() = "device:$deviceId"
}
