/*
 * Wraps the backup list in a pull-to-refresh container. The spinner follows uiState's isLoading
 * flag, and a pull runs a remembered action built on the view model. The scaffold's padding is
 * applied first and contentPadding inside it. The list content receives the same view model,
 * uiState and file holder.
 */
package app.backup.ui

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.network2.BackupFile
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class BackupRefreshBox(
	private val viewModel: AutoBackupViewModel,
	private val contentPadding: PaddingValues,
	private val uiState: State<BackupUiState>,
	private val dialogState: MutableState<BackupFile?>,
) : @Composable (PaddingValues) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
	@OptIn(ExperimentalMaterial3Api::class)
	@Composable
	override fun invoke(padding: PaddingValues) {
		// Reading uiState.value here makes this box recompose when the loading flag changes.
		val isLoading = uiState.value.isLoading
		// Remembered per view model, so the pull callback stays the same object across
		// recompositions.
		val onRefresh = remember(viewModel) { BackupAction(viewModel, 7) as () -> Unit }
		PullToRefreshBox(
			isRefreshing = isLoading,
			onRefresh = onRefresh,
			modifier = Modifier.fillMaxSize().padding(padding).padding(contentPadding),
			content = BackupListContent(viewModel, uiState, dialogState),
		)
	}
}
