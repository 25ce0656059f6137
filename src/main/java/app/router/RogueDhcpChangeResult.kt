/*
 * Outcome of a change: its stage, optional undo data and a detail code.
 */
package app.router

import app.mikrotik.operation.DeviceItem

data class RogueDhcpChangeResult(val stage: DeviceItem, val undo: ConnectionInfo? = null, val detailCode: String? = null)
