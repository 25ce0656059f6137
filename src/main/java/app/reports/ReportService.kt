package app.reports

/**
 * Which router service a usage report reads: the User Manager or the Hotspot.
 */
enum class ReportService {
    USER_MANAGER,
    HOTSPOT,
}
