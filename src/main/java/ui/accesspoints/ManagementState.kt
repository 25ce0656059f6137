package ui.accesspoints

import app.network2.PhoneReport
import com.galnemex.mikrotik.data.model.AccessPointDevice

/** UI state for managing a single access point device. */
data class ManagementState(
    val device: AccessPointDevice,
    val busy: Boolean = false,
    val report: PhoneReport? = null,
    val error: String? = null,
    val afterRepair: Boolean = false,
)
