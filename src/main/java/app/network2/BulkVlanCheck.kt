package app.network2

/**
 * blockingVlanId, message and kind stay null unless a conflict is reported.
 */
data class BulkVlanCheck(
    val requested: Int,
    val blockingVlanId: Int? = null,
    val message: String? = null,
    val kind: VlanCheckKind? = null,
)
