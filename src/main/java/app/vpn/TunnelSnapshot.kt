package app.vpn

/** Bytes received and sent through the tunnel so far. */
data class TunnelSnapshot(val rxBytes: Long, val txBytes: Long)
