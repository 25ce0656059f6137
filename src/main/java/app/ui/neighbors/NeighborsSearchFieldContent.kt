/*
 * Draws the neighbors search box. It reads the query from NeighborsUiState and sends each edit to
 * NeighborsViewModel. The field shows whatever searchQuery holds, so text changes only after the
 * view model updates that state.
 */
package app.ui.neighbors

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import app.icons.AppIcons
import com.galnemex.mikrotik.R

@Composable
internal fun AnimatedVisibilityScope.SearchField(state: State<NeighborsUiState>, viewModel: NeighborsViewModel) {
    val query = state.value.searchQuery
    // The method reference is kept while viewModel stays the same, so each recomposition passes
    // the text field the same callback.
    val onValue = remember(viewModel) {
        viewModel::onSearchChange
    }
    // The clear button appears only for a query that is not blank. A query of only spaces shows no
    // button, and clearing is left to clearSearch.
    OutlinedTextField(
        value = query,
        onValueChange = onValue,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp),
        label = { Text(stringResource(R.string.neighbors_search_hint)) },
        leadingIcon = { Icon(AppIcons.searchIcon, contentDescription = null) },
        trailingIcon = { if (state.value.searchQuery.isNotBlank()) IconButton(onClick = { viewModel.clearSearch() }) { Icon(AppIcons.closeIcon(), contentDescription = null) } },
        singleLine = true,
        shape = RoundedCornerShape(12.dp)
    )
}
