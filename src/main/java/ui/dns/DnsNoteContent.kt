/*
 * Draws the explanatory notes under the DNS settings as a column-scoped composable that reads the
 * shared settings state. The general network note is always shown. A second note about replacing
 * the DoH server is added only when a loaded config has a non-blank DoH server.
 */
package ui.dns

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

class DnsNoteContent(
    val uiState: State<DnsSettingsState>,
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: ColumnScope) {
        Text(
            stringResource(R.string.dns_network_note),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        // The safe call makes this null while no config is loaded. `isNullOrBlank` then treats
        // that like an empty server, so the second note stays hidden.
        val dohServer = uiState.value.config?.dohServer
        if (!dohServer.isNullOrBlank()) {
            Text(
                stringResource(R.string.dns_doh_replacement_note),
                Modifier.padding(top = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
