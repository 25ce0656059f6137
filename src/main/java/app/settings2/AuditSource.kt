/*
 * Each constant's value string keys one audit source, and legacyFile builds that source's older
 * router file name from it.
 */
package app.settings2

/**
 * The four card audits: cards generated or deleted, in User Manager or in Hotspot. value names the
 * source in the audit files and their local copies; legacyFile is the router file that held the
 * source's history before the unified file of its OperationType.
 */
enum class AuditSource(val value: String) {
    UM_GENERATED("um_generated"),
    HS_GENERATED("hs_generated"),
    UM_DELETED("um_deleted"),
    HS_DELETED("hs_deleted");

    /**
     * For example, HS_DELETED gives galnemex_audit_hs_deleted.txt, which differs from
     * OperationType's galnemex_audit_deleted.txt.
     */
    val legacyFile: String get() = "galnemex_audit_$value.txt"
}
