package com.galnemex.mikrotik.data.model

/** Result of the last reachability check of an access-point device; stored by name. */
enum class DeviceReachabilityStatus { ONLINE, OFFLINE, UNKNOWN }

/** Where an access-point device's type came from; stored by name. */
enum class DeviceTypeSource { MANUAL, EXPLICIT_SCAN, INFERRED, UNKNOWN }

/** Role of a device in the network tree; stored by name. */
enum class NetworkDeviceRole { GATEWAY, ACCESS_POINT, STATION, BRIDGE, CLIENT, UNKNOWN }
