/*
 * Fills a button's row with an 18 dp spinner while uiState reports an import in progress, and
 * otherwise with the decrypt-and-import label. Reading uiState.value here recomposes the content
 * whenever that state changes.
 */
package app.importexport

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
internal fun RowScope.ImportButtonContent(
    uiState: State<UiState>,
) {
    if (uiState.value.isImporting) {
        CircularProgressIndicator(
            modifier = Modifier.size(18.dp),
            strokeWidth = 2.dp,
        )
    } else {
        Text(text = stringResource(R.string.backup_decrypt_import))
    }
}
