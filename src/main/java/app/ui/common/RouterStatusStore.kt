/*
 * Map and flag live in Compose snapshot state, so readers recompose when they change.
 */
package app.ui.common

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf

/** Shared status cache keyed by router id. */
class RouterStatusStore {
    val statuses = mutableStateMapOf<String, ColumnSpec>()
    val refreshing = mutableStateOf(false)

    /**
     * An unknown id returns CHECKING without adding an entry.
     */
    fun statusOf(routerId: String): ColumnSpec = statuses[routerId] ?: ColumnSpec.CHECKING
}
