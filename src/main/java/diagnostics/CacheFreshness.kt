package diagnostics

/** Whether evidence was read for the current request or carried over from an earlier read. */
enum class CacheFreshness {
    FRESH,
    STALE,
}
