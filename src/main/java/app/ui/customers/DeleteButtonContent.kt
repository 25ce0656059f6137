/*
 * Supplies the content of a delete button's Row. It shows a small progress spinner while the
 * customer UI state reports a device action in progress, and the delete label otherwise. Because
 * loadingState.value is read during composition, the content swaps when that state changes.
 */
package app.ui.customers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

class DeleteButtonContent(
    private val loadingState: State<CustomerUiState>
) {
    @Composable
    operator fun invoke(scope: RowScope) = with(scope) {
        if (loadingState.value.deviceActionBusy) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = MaterialTheme.colorScheme.onError
            )
        } else {
            Text(stringResource(R.string.action_delete))
        }
    }
}
