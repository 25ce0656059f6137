/*
 * Carries one device's scan outcome: its query result or error, an optional issue reason, progress
 * text and a finish flag.
 */
package app.topology2

import app.network2.ApQueryResult
import com.galnemex.mikrotik.data.model.AccessPointDevice

internal data class HierarchyUpdate(
    val device: AccessPointDevice,
    val result: ApQueryResult?,
    val error: String?,
    val issueReason: HierarchyReason?,
    val progressText: String,
    val isFinished: Boolean = false
)
