/*
 * Content for a save button: a small spinner while saving, otherwise the translated save label.
 * The RowScope is received but not used.
 */
package firewall

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

internal class SaveButtonContent(private val saving: Boolean) :
    @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The saving flag is fixed at construction, so switching between spinner and label needs a
        // new instance.
        if (saving) {
            CircularProgressIndicator(Modifier.size(16.dp))
        } else {
            Text(stringResource(R.string.action_save))
        }
    }
}
