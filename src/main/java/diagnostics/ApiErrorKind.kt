package diagnostics

/**
 * Outcome of one diagnosis read (a section of the router's configuration, a probe): read in full,
 * read in part, refused for lack of permissions, not supported by this RouterOS, failed, or read
 * on a session that has since changed.
 */
enum class ApiErrorKind {
    SUCCESS,
    PARTIAL,
    PERMISSION_DENIED,
    UNSUPPORTED,
    FAILED,
    STALE,
}
