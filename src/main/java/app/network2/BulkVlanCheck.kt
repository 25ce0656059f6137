package app.network2

/**
 * conflictVlanId, kind and message stay null unless a conflict is reported.
 */
internal data class BulkVlanCheck(
    val count: Int,
    val conflictVlanId: Int? = null,
    val kind: VlanCheckKind? = null,
    val message: String? = null,
)
