/*
 * Draws one row of a lazy list from a list of string pairs, with the first value as headline and
 * the second as supporting text, followed by a divider.
 */
package app.dashboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class ClickableListItem(
    private val items: ArrayList<Pair<String, String>>,
    private val enabled: Boolean,
    private val onSelect: (Int) -> Unit
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The index must lie within items; an out-of-range index throws from ArrayList.get.
        val card = items[index]
        ListItem(
            headlineContent = { Text(card.first) },
            modifier = Modifier.clickable(enabled = enabled) { onSelect(index) },
            supportingContent = { Text(card.second) }
        )
        HorizontalDivider()
    }
}
