package diagnostics

/** The router has no such command or menu for the named capability. */
data class UnsupportedCapability(val capability: String) : ProbeResult<Nothing>
