/*
 * Content for an animated-visibility block: a full-width, single-line outlined search field bound
 * to the client list's search query. The field reads its text from queryState on each
 * recomposition and sends every edit straight to viewModel.setSearchQuery. It therefore shows only
 * what the state reports, and the view model owns the query. The AnimatedVisibilityScope argument
 * is not used.
 */
package ui.hotspot

import app.compose.helpers.ComposableBridge

import com.galnemex.mikrotik.R

import app.icons.AppIcons

import androidx.compose.ui.res.stringResource

import androidx.compose.material3.Text

import androidx.compose.material3.Icon

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class SearchFieldContent2(
    private val viewModel: ClientListViewModel,
    private val queryState: State<ClientListUiState>,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) {
        // The trailing icon re-reads the query, so typing "a" makes the clear button appear.
        // Tapping it sends "", and the next state hides the button again.
        OutlinedTextField(
            value = queryState.value.searchQuery,
            onValueChange = viewModel::setSearchQuery,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
            label = { Text(stringResource(R.string.hotspot_search)) },
            leadingIcon = { Icon(AppIcons.searchIcon(), null) },
            trailingIcon = {
                if (queryState.value.searchQuery.isNotEmpty()) IconButton(onClick = { viewModel.setSearchQuery("") }) { Icon(AppIcons.clearIcon(), null) }
            },
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
        )
    }
}
