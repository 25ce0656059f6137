/*
 * Single-constant enum; ROUTERS is its only value.
 */
package app.importexport

/** The saved-router section of an import or export (the list IndexedValueCallback falls back to). */
enum class RouterRegistry {
    ROUTERS
}
