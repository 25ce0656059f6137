/*
 * Classifies a RouterOS command by its effect on the router, ordered from harmless reads to
 * changes that must not repeat.
 */
package app.mikrotik.operation

/**
 * What a RouterOS command does to the router (OperationPolicy.classify): only reads, changes it in
 * a way that can be repeated safely (set, enable, disable), or changes it in a way that must not be
 * sent twice (add, remove, run …).
 */
enum class AccessLevel {
    READ_ONLY,
    IDEMPOTENT_MUTATION,
    NON_REPLAYABLE_MUTATION,
}
