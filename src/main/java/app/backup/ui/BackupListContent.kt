package app.backup.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dashboard.DispatchingLambda

/**
 * Fills the pull-to-refresh box with a scrolling list of backups.
 */
internal class BackupListContent(
	private val viewModel: AutoBackupViewModel,
	private val uiState: State<BackupUiState>,
	private val refreshing: MutableState<Boolean>,
) : @Composable BoxScope.() -> Unit {
	@Composable
	override fun invoke(scope: BoxScope) {
		// The key leaves out refreshing, so swapping that state holder alone keeps the old lambda.
		val content = remember(viewModel, uiState) { DispatchingLambda(viewModel, uiState, refreshing, 26) }
		LazyColumn(
			modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
			contentPadding = PaddingValues(top = 16.dp, bottom = 32.dp),
			verticalArrangement = Arrangement.spacedBy(8.dp),
			content = content,
		)
	}
}
