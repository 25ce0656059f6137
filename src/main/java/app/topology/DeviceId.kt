package app.topology

/** A device's stable id in the topology (DeviceIdentity.id). */
typealias DeviceId = String
