/*
 * Draws one search result as a Material 3 ListItem whose whole row is clickable.
 */
package app.search

import androidx.compose.foundation.clickable
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

/** One search hit: the entry's icon, title and subtitle; a tap closes the sheet and dispatches the entry. */
@Composable
fun SearchResultRow(
    entry: SearchEntry,
    navigator: NavController,
    dispatchEntryClick: (SearchEntry) -> Unit,
    onDismiss: () -> Unit
) {
    // An empty subtitle leaves the supporting slot null, giving a one-line item; the icon has no
    // content description.
    ListItem(
        headlineContent = { Text(entry.title) },
        modifier = Modifier.clickable {
            // onDismiss runs first, so the sheet is already closing when dispatchEntryClick
            // handles the entry.
            onDismiss()
            dispatchEntryClick(entry)
        },
        supportingContent = if (entry.subtitle.isNotEmpty()) ({ Text(entry.subtitle) }) else null,
        leadingContent = { Icon(entry.icon, contentDescription = null) }
    )
}
