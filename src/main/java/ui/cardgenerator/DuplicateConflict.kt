/*
 * Pairs a conflicting name with its template, which may be null.
 */
package ui.cardgenerator

import com.galnemex.mikrotik.data.model.CardTemplate

data class DuplicateConflict(
    val conflictingName: String,
    val conflictingTemplate: CardTemplate?,
)
