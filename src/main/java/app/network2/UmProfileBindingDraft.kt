/*
 * Links a limitation to from/till times and a weekday set without duplicates.
 */
package app.network2

data class UmProfileBindingDraft(
    val id: String?,
    val limitationId: String,
    val limitationName: String?,
    val fromTime: String,
    val tillTime: String,
    val weekdays: Set<String>,
)
