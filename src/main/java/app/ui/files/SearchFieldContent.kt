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
import app.dashboard.ComposeLambda2

/**
 * Search field content placed inside an AnimatedVisibility block; reads the query from the shared
 * UiState.
 */
internal class SearchFieldContent(
    private val viewModel: FilesViewModel,
    private val queryState: State<UiState>
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val searchQuery = queryState.value.searchQuery
        // Remembering the bound reference keyed on viewModel keeps the same lambda instance across
        // recompositions.
        val onQueryChange = remember(viewModel) { viewModel::updateSearchQuery }
        val fieldModifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp)
        val outlinedFieldShape = RoundedCornerShape(12.dp)
        OutlinedTextField(
            value = searchQuery,
            onValueChange = onQueryChange,
            modifier = fieldModifier,
            label = FilesScreenLambdas.searchLabel,
            leadingIcon = FilesScreenLambdas.searchIcon,
            trailingIcon = ComposeLambda2(7, viewModel, queryState),
            shape = outlinedFieldShape,
            singleLine = true
        )
    }
}
