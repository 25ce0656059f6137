/*
 * Holds one row of named values alongside a list of untyped records.
 */
package app.settings2

data class MigrationSource(
    val row: Map<String, Any?>,
    val records: List<Any?>
)
