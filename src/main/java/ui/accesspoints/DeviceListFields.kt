package ui.accesspoints

import com.galnemex.mikrotik.data.model.AccessPointDevice

// The names DeviceListPresenter reads a device by, on the fields AccessPointDevice keeps them in.

/** The name the list shows and sorts by: the DHCP host name, else the RouterOS identity; null when neither is known. */
internal val AccessPointDevice.identityName: String?
    get() = hostname.ifBlank { identity }.ifBlank { null }

/** The key custom names are kept under. */
internal val AccessPointDevice.deviceKey: String
    get() = mergeKey

internal val AccessPointDevice.description: String
    get() = comment

internal val AccessPointDevice.modelName: String
    get() = board

internal val AccessPointDevice.mikrotikIdentity: String?
    get() = identity

internal val AccessPointDevice.mikrotikComment: String?
    get() = comment

/** The router interface the device was seen on. */
internal val AccessPointDevice.neighborInterface: String?
    get() = interfaceName
