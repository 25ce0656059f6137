package app.network2

import com.galnemex.mikrotik.data.model.NetworkDeviceRole

/** A device's network role as DeviceMerger settles it, with its confidence from 0 to 100. */
data class SelectedRole(val role: NetworkDeviceRole, val confidence: Int)
