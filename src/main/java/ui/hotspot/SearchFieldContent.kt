package ui.hotspot

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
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

/**
 * The field is driven entirely by searchState: every edit goes through setSearchQuery, and the
 * shown text is whatever the state holds afterwards.
 */
@Composable
internal fun AnimatedVisibilityScope.SearchFieldContent(viewModel: HostsViewModel, searchState: State<HostsUiState>) {
    val query = searchState.value.searchQuery
    val fieldModifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp)
    val shape = RoundedCornerShape(12.dp)
    OutlinedTextField(
        value = query,
        onValueChange = viewModel::setSearchQuery,
        modifier = fieldModifier,
        label = { Text(stringResource(R.string.search)) },
        leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
        trailingIcon = {
            // Clears the current query when there is one
            if (searchState.value.searchQuery.isNotEmpty()) {
                // Clearing also goes through setSearchQuery, so the view model sees an empty
                // query just as it would for a typed edit.
                IconButton(onClick = { viewModel.setSearchQuery("") }) {
                    Icon(Icons.Default.Clear, contentDescription = null)
                }
            }
        },
        singleLine = true,
        shape = shape
    )
}
