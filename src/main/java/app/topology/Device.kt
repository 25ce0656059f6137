package app.topology

data class Device(val deviceId: DeviceId) : NodeKind {
    override val key = "device:$deviceId"
}
