/*
 * Draws the file search box as a single-line outlined text field bound to the search query in
 * UiState. Each edit goes straight to the view model's setSearchQuery. The field shows new text
 * only after the view model updates the state that queryState reads.
 */
package app.ui.files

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
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import app.dashboard.ComposeLambda2
import app.icons.AppIcons
import com.galnemex.mikrotik.R

internal class SearchFieldContent(
    private val viewModel: FilesViewModel,
    private val queryState: State<UiState>
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val searchQuery = queryState.value.searchQuery
        // Remembered per view model, so the callback handed to OutlinedTextField keeps one
        // identity across recompositions.
        val onQueryChange = remember(viewModel) { viewModel::setSearchQuery }
        val fieldModifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp)
        val outlinedFieldShape = RoundedCornerShape(12.dp)
        // The trailing icon is ComposeLambda2 built with kind 7, the view model and queryState,
        // cast to a composable lambda. The leading search icon has no content description.
        OutlinedTextField(
            value = searchQuery,
            onValueChange = onQueryChange,
            modifier = fieldModifier,
            label = { Text(stringResource(R.string.search)) },
            leadingIcon = { Icon(AppIcons.search(), contentDescription = null) },
            trailingIcon = ComposeLambda2(7, viewModel, queryState) as @Composable () -> Unit,
            shape = outlinedFieldShape,
            singleLine = true
        )
    }
}
