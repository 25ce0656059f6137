/*
 * An object of the composable function type that draws one interface row. It is built with the
 * selection flag, the interface and a counters map keyed by name. Each invoke() reads those fixed
 * values and stacks up to three text lines in a column.
 */
package app.fendevia

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.network2.InterfaceCounters
import app.network2.TrafficInterface
import com.galnemex.mikrotik.R

/**
 * One row of the interface picker: the name (bold when [active]), its type, and the byte counters
 * read for it, labelled as the rate cards of the screen label them (rx as upload, tx as download).
 */
class InterfaceRowContent(
    private val active: Boolean,
    private val item: TrafficInterface,
    private val rates: Map<String, InterfaceCounters?>,
) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)

    @Composable
    override fun invoke() {
        // 14 dp at the sides, 10 dp top and bottom, and 2 dp between lines, so a three-line row
        // has two 2 dp gaps.
        Column(modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(item.name, fontWeight = if (active) FontWeight.Bold else FontWeight.Normal, style = MaterialTheme.typography.bodyMedium)
            // A null type skips this line altogether, so no empty Text takes up a gap.
            item.type?.let { Text(it, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant) }
            // No counters line is drawn when the name is absent from the map or maps to null;
            // ?.let skips both cases.
            rates[item.name]?.let { counters ->
                Text(
                    "${stringResource(R.string.graph_upload)} ${formatBytes(counters.rxBytes)} · ${stringResource(R.string.graph_download)} ${formatBytes(counters.txBytes)}",
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}
