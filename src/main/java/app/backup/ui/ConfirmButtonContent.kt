/*
 * Draws the backup-create button's content from a State<BackupUiState>. It shows a 16 dp spinner
 * while isProcessing is true and the create label otherwise. The three-argument invoke lets
 * callers that reach the object through Function3 in; ComposableBridge routes that call to the
 * composable invoke.
 */
package app.backup.ui

import app.compose.helpers.ComposableBridge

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

/**
 * Content of the button that creates a backup (BackupMainButtonLambda, action 12), drawn like the
 * restore button's: a small spinner while a backup runs, the create label otherwise. Written from
 * its caller; the first commit does not hold it.
 */
internal class ConfirmButtonContent(
    val uiState: State<BackupUiState>,
) : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override operator fun invoke(scope: RowScope) {
        // uiState.value is read inside the composable, so a change of isProcessing recomposes this
        // content and swaps spinner and label.
        if (uiState.value.isProcessing) {
            CircularProgressIndicator(modifier = Modifier.size(16.dp))
        } else {
            Text(text = stringResource(R.string.backup_create))
        }
    }
}
