/*
 * Body of the update dialog: a scrolling column shows the ready-to-install text and, when the
 * state carries an error resource, that message in the theme's error color.
 */
package app.update2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

@Composable
fun AppUpdateDialogContent(
    state: AppUpdateUiState,
) {
    // Remembered so the scroll position survives recomposition.
    val contentScroll = rememberScrollState()

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(contentScroll),
    ) {
        Text(
            text = state.downloadedVersionName?.takeUnless { it.isBlank() }?.let {
                stringResource(R.string.app_update_ready_body, it)
            } ?: stringResource(R.string.app_update_dialog_install_ready),
        )

        // No error text is shown while errorRes is null.
        state.errorRes?.let { resource ->
            Text(
                text = stringResource(resource),
                color = MaterialTheme.colorScheme.error,
            )
        }
    }
}
