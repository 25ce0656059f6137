/*
 * Implements the error box as a class whose constructor values are fixed, so a changed message or
 * flag needs a new instance. Invoking it draws the message above a retry TextButton. The
 * Compose-annotated invoke() is the content entry, and the two-argument invoke forwards its call
 * to ComposableBridge.
 */
package app.ui.usermanager

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

/**
 * The error box of the user-manager config dialog: the message and a retry button that reloads the
 * dialog's data; like the dialog's actions, the button is enabled only while idle and editable.
 */
class ConfigDialogContent(
    val error: String,
    val readOnly: Boolean,
    val onReload: () -> Unit,
    val loading: Boolean,
    val saving: Boolean,
) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    /**
     * This override is what a content slot calls; it takes no scope.
     */
    @Composable
    override fun invoke() {
        Column(modifier = Modifier.fillMaxWidth().padding(10.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(
                text = error,
                color = MaterialTheme.colorScheme.onErrorContainer,
                style = MaterialTheme.typography.bodySmall,
            )
            // Retry is blocked while loading, while saving and in read-only mode; for example,
            // loading false with saving true keeps it disabled. A click only calls onReload, so
            // clearing the error is up to the caller.
            TextButton(onClick = onReload, enabled = !loading && !saving && !readOnly) {
                Text(stringResource(R.string.action_retry))
            }
        }
    }
}
