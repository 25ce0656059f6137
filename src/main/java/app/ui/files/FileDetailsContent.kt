/*
 * Shows one MikroTikFile as a column of labelled rows: the name, the type (a dash when null), the
 * formatted size, and the creation and last-access times only when they are present. Every other
 * raw key then gets its own row. The fixed rows and the raw loop rely on the same usedKeys set, so
 * no field shows twice.
 */
package app.ui.files

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.network2.MikroTikFile

@Composable
fun FileDetailsContent(file: MikroTikFile) {
    Column(modifier = Modifier.padding(top = 8.dp), verticalArrangement = Arrangement.spacedBy(3.dp)) {
        detailRow(stringResource(R.string.files_25), file.name)
        detailRow(stringResource(R.string.files_15), file.type ?: "-")
        detailRow(stringResource(R.string.files_10), formatBytes(file.size))
        file.creationTime?.let { detailRow(stringResource(R.string.files_26), fileDateText(it)) }
        file.lastAccess?.let { detailRow(stringResource(R.string.files_27), fileDateText(it)) }
        // Keys already shown above, plus the internal id
        val usedKeys = setOf(".id", "name", "type", "size", "creation-time", "last-access")
        // Raw entries with blank values are skipped, and the rows follow the map's own iteration
        // order.
        file.raw
            .filterKeys { it !in usedKeys }
            .forEach { (key, value) ->
                if (value.isNotBlank()) detailRow(key, value)
            }
    }
}
