/*
 * Fills the pull-to-refresh area with a lazy vertical list. It starts with one fixed controls
 * item, followed by one card for each file in the current uiState.backupFiles. Every item is
 * keyed, so the controls stay first and each file's card keeps its own remembered menu flag when
 * the list changes. The nullable-file MutableState is handed unchanged to every card, so all cards
 * share it.
 */
package app.backup.ui

import app.compose.helpers.ComposableBridge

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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.layout.fillMaxWidth
import app.network2.BackupFile

/**
 * Used as the content slot of BackupRefreshBox, whose scope arrives as the BoxScope argument.
 */
internal class BackupListContent(
	private val viewModel: AutoBackupViewModel,
	private val uiState: State<BackupUiState>,
	private val refreshing: MutableState<BackupFile?>,
) : @Composable (BoxScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
	@Composable
	override fun invoke(scope: BoxScope) {
		// backupListItems reads uiState.value only when LazyColumn runs this builder. New backup
		// files therefore reach the list through that read rather than through this method's
		// parameters.
		val content: LazyListScope.() -> Unit = { backupListItems(viewModel, uiState, refreshing) }
		// Horizontal padding sits on the list itself, while top and bottom padding are content
		// padding. Items can therefore scroll under the bottom 32dp, and the last card can still
		// scroll clear of it.
		LazyColumn(
			modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
			contentPadding = PaddingValues(top = 16.dp, bottom = 32.dp),
			verticalArrangement = Arrangement.spacedBy(8.dp),
			content = content,
		)
	}
}

/** The list: the controls header, then one card per backup file on the router. */
private fun LazyListScope.backupListItems(
	viewModel: AutoBackupViewModel,
	uiState: State<BackupUiState>,
	previewFile: MutableState<BackupFile?>,
) {
	// The constant key keeps the controls item's identity stable, so its remembered state survives
	// changes to the file list below it.
	item(key = "backup-controls") { BackupContentItem(viewModel, uiState) }
	// Lazy list keys must be unique, so two files with the same name cannot both appear. Keying by
	// name ties each card's remembered state to its file rather than to its position.
	items(uiState.value.backupFiles, key = { it.name }) { file ->
		val expanded = remember(file.name) { mutableStateOf(false) }
		Card(
			modifier = Modifier.fillMaxWidth(),
			colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
		) {
			// The card is invoked directly in the Card's ColumnScope rather than passed as a slot.
			// A new BackupItemCard is created whenever this item recomposes, and its state lives
			// in the arguments.
			BackupItemCard(file, expanded, viewModel, previewFile).invoke(this)
		}
	}
}
