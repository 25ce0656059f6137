/*
 * Draws a small summary for a traffic interface inside a column. The interface name is shown as a
 * title, and the two detail strings are merged into one muted line below it.
 */
package app.dashboard

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.network2.TrafficInterface

class InterfaceSummaryCard(
    private val titleData: TrafficInterface,
    private val primaryLine: String,
    private val secondaryLine: String,
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(
            Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The title comes from the interface object, while the details arrive as ready-made
            // strings from the caller, so this card does no formatting of traffic values.
            Text(text = titleData.name, style = MaterialTheme.typography.titleMedium)
            // Non-blank detail lines joined with a bullet separator
            val line = listOf(primaryLine, secondaryLine)
                .filter { !it.isBlank() }
                .joinToString(" • ")
            // For example, "eth1 up" and "" give just "eth1 up", and two non-blank lines give "A •
            // B". When both are blank, an empty Text is still rendered below the title.
            Text(
                line,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
