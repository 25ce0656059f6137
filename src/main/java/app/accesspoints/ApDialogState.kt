package app.accesspoints

import com.galnemex.mikrotik.data.model.AccessPointDevice

/**
 * The address dialog of an access point: the [device] it was opened for and the [router] it
 * connects through, if known. Picking the router's address keeps the device's other details.
 */
data class ApDialogState(val device: AccessPointDevice, val router: AccessPointDevice?)
