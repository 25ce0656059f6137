package app.settings2

internal data class Snapshot(val entries: List<VpnEntry> = emptyList(), val complete: Boolean = false, val pendingUploads: Int = 0, val uncertainOperations: Int = 0)
