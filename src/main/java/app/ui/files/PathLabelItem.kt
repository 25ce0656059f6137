/*
 * Shows a lazy-list item made of a top loading bar, followed by a small secondary-colored label
 * when the UI state names a file in transfer. The file name is read from pathState on each
 * composition.
 */
package app.ui.files

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.AppTopLoadingBar
import com.galnemex.mikrotik.R

internal class PathLabelItem(
    private val pathState: State<UiState>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // isLoading is fixed to true, so the bar shows whenever this item is composed.
            AppTopLoadingBar(isLoading = true)
            val transferringFile = pathState.value.transferringFile
            // When transferringFile is null, only the loading bar is drawn.
            if (transferringFile != null) {
                // Only the last path segment is kept: "/flash/backup.rsc" becomes "backup.rsc",
                // and a name with no '/' is left whole.
                val fileLabel = transferringFile.substringAfterLast('/')
                // The file name fills the placeholder of the files_4 string resource.
                Text(
                    text = stringResource(R.string.files_4, fileLabel),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 2.dp),
                    color = MaterialTheme.colorScheme.secondary,
                    fontSize = 11.sp
                )
            }
        }
    }
}
