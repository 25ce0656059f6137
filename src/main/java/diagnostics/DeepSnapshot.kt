package diagnostics

/** The sections of one deep diagnosis by key, read for [scope]. */
class DeepSnapshot(val scope: JourneyScope, val sections: Map<String, CollectedSection>) {
    /** The rows of section [key] when it was read in full; empty when it is missing or was not. */
    fun rows(key: String): List<Map<String, Any?>> =
        sections[key]?.takeIf { it.status == ApiErrorKind.SUCCESS }?.rows.orEmpty()
}
