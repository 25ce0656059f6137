/*
 * Draws the single-line log search field: its text always comes from uiState.searchQuery, and each
 * edit is sent straight to viewModel.setQuery.
 */
package app.ui.logs

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.composables.ComposeLambda

@Composable
fun AnimatedVisibilityScope.SearchFieldContent(viewModel: LogsViewModel, uiState: State<LogUiState>) {
    val query = uiState.value.searchQuery
    // The bound reference is remembered per view model, so the text field receives the same
    // callback instance across recompositions.
    val onValueChange = remember(viewModel) { viewModel::setQuery }
    val modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp)
    val shape = RoundedCornerShape(12.dp)
    val deleteIcon: @Composable () -> Unit = { LogScreenLambda.SEARCH_LEADING_ICON.invoke(currentComposer, 0) }
    // The cast to a composable lambda works only if the object built from 7, the view model and
    // uiState implements that function type; otherwise it throws at composition.
    val trailingIcon = ComposeLambda(7, viewModel, uiState) as @Composable () -> Unit

    // Shows the query held in uiState, so typed text appears only after setQuery changes
    // that state.
    OutlinedTextField(
        value = query,
        onValueChange = onValueChange,
        modifier = modifier,
        label = { LogScreenLambda.SEARCH_HINT.invoke(currentComposer, 0) },
        leadingIcon = deleteIcon,
        trailingIcon = trailingIcon,
        singleLine = true,
        shape = shape
    )
}
