/*
 * Failure categories for reading a device's hierarchy; only SSH, SERVICE and TIMEOUT count as
 * unreachable, so LOGIN, TABLE, UNSUPPORTED and the catch-all OTHER all count as the device having
 * answered.
 */
package app.topology2

/**
 * Why a device's hierarchy could not be read (ScanHelper.classifyError): SSH not reachable, no
 * supported AP service, login rejected, timeout, no readable wireless table, unsupported wireless
 * firmware, or anything else. The network tree groups its health sheet by these.
 */
enum class HierarchyReason {
    SSH,
    SERVICE,
    LOGIN,
    TIMEOUT,
    TABLE,
    UNSUPPORTED,
    OTHER;

    /** The device did not answer at all (no SSH, no AP service, timeout), as opposed to refusing or lacking data. */
    fun isUnreachable(): Boolean = this == SSH || this == SERVICE || this == TIMEOUT
}
