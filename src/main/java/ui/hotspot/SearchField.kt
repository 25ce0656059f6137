/*
 * Draws a single-line outlined search box bound to the query in a UiState State and sends each
 * edit to HotspotViewModel.setSearchQuery. Data flows one way: the field shows
 * state.value.searchQuery, and typed text appears only after the view model updates that state. A
 * clear icon is shown only while the query is non-empty.
 */
package ui.hotspot

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

internal class SearchField(
    private val viewModel: HotspotViewModel,
    private val searchQuery: State<UiState>,
) {
    /**
     * The AnimatedVisibilityScope receiver lets this run as AnimatedVisibility content; reading
     * searchQuery.value here makes the field recompose on every state change, and remember keyed
     * on the view model keeps one method reference across recompositions.
     */
    val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        val searchQuery = searchQuery.value.searchQuery
        val viewModel = viewModel
        OutlinedTextField(
            value = searchQuery,
            onValueChange = remember(viewModel) { viewModel::setSearchQuery },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            label = { androidx.compose.material3.Text(stringResource(R.string.hotspot_search)) },
            leadingIcon = {
                Icon(Icons.Filled.Search, contentDescription = null)
            },
            trailingIcon = {
                if (searchQuery.isNotEmpty()) {
                    // Unlike the leading search icon, this icon has a content description because
                    // it can be tapped.
                    Icon(
                        imageVector = Icons.Filled.Clear,
                        contentDescription = stringResource(R.string.clear),
                        modifier = Modifier.clickable {
                            // Resets through the same setSearchQuery path as typing, so any
                            // filtering keyed on the query reacts the same way.
                            viewModel.setSearchQuery("")
                        }
                    )
                }
            },
            singleLine = true,
            shape = RoundedCornerShape(12.dp)
        )
    }
}
