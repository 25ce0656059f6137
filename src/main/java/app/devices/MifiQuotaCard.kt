/*
 * Renders one entry of a list as a tappable card titled with the provider's name and showing the
 * entry's string form; tapping hands that entry to the callback and ignores what it returns.
 */
package app.devices

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.ProviderPresentation

/** The quota card of one MiFi entry; a tap hands the entry to [onSmsClick]. */
@Composable
fun MifiQuotaCard(entries: List<*>, index: Int, presentation: ProviderPresentation, onSmsClick: (Any?) -> Any?) {
    // index must lie within entries, or the list lookup throws; a null entry is shown as the text
    // null.
    val entry = entries[index]
    Card(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable { onSmsClick(entry) }) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(presentation.name, style = MaterialTheme.typography.titleSmall)
            Text(entry.toString(), style = MaterialTheme.typography.bodyMedium)
        }
    }
}
