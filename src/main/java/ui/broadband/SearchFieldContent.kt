package ui.broadband

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

/**
 * Search field bound to the view model. It reads uiState.value on every composition, so typing
 * recomposes with the new query.
 */
internal class SearchFieldContent(
    private val viewModel: AddSecretViewModel,
    private val uiState: State<UiState>,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The clear button shows only while the query is non-empty, and pressing it sends an empty
        // string through the same setQuery path as typing. The scope parameter is not
        // used here.
        OutlinedTextField(value = uiState.value.searchQuery, onValueChange = viewModel::setQuery, singleLine = true, label = { Text(stringResource(R.string.search_hint)) }, leadingIcon = { Icon(AppIcons.searchIcon(), contentDescription = null) }, trailingIcon = { if (uiState.value.searchQuery.isNotEmpty()) IconButton(onClick = { viewModel.setQuery("") }) { Icon(AppIcons.clearIcon(), contentDescription = stringResource(R.string.clear)) } }, modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp), shape = RoundedCornerShape(12.dp))
    }
}
