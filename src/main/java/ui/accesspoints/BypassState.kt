package ui.accesspoints

/** The hotspot bypass bindings found for one device: by IP and by MAC, each with its id and whether it is disabled. */
data class BypassState(
    val ipBindingId: String? = null,
    val macBindingId: String? = null,
    val ipDisabled: Boolean = false,
    val macDisabled: Boolean = false,
)
