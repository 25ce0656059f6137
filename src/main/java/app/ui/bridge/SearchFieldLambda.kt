/*
 * Draws a single-line outlined search field bound to the state's searchQuery, and each edit goes
 * to the view model's setSearch. A clear button appears only while the query is non-empty; it sets
 * the search to an empty string, which hides the button again.
 */
package app.ui.bridge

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
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * Declared on AnimatedVisibilityScope, so it can only be called inside an AnimatedVisibility
 * content block such as the one in AnimatedSearchField.
 */
@Composable
fun AnimatedVisibilityScope.searchField(viewModel: BridgeHostsViewModel,
                uiState: State<UiState>) {
    // The field keeps no text state of its own. It shows uiState's query, so a typed character
    // appears only after setSearch updates the state and the field recomposes.
    OutlinedTextField(
        value = uiState.value.searchQuery, onValueChange = viewModel::setSearch,
        label = { Text(stringResource(R.string.search)) },
        leadingIcon = { Icon(AppIcons.searchIcon, contentDescription = null) },
        trailingIcon = { if (uiState.value.searchQuery.isNotEmpty()) IconButton(onClick = { viewModel.setSearch("") }) { Icon(AppIcons.Delete, null) } },
        singleLine = true,
        modifier   = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp),
        shape = RoundedCornerShape(12.dp)
    )
}
