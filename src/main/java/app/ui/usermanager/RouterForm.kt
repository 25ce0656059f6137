package app.ui.usermanager

/**
 * Edit form for a router.
 */
data class RouterForm(
    val id: String?,
    val name: String,
    val ipAddress: String,
    val sharedSecret: String,
    val coaPort: String,
    val disabled: Boolean,
)
