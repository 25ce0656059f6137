/*
 * Shows a full-width, single-line outlined search field bound to the users search text in UiState,
 * and sends each edit to the view model's setUsersSearch. The placeholder, leading icon and
 * trailing icon come from prebuilt composable lambdas turned into slots with asSlot. The trailing
 * icon is built from the view model and focusState.
 */
package app.ui.usermanager2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.composables.ComposeLambda
import app.compose.helpers.asSlot

@Composable
fun SearchFieldContent(uiState: UiState, viewModel: UserManagerViewModel, focusState: MutableState<Boolean>) {
    val modifier = Modifier.fillMaxWidth()
    val value = uiState.usersSearch
    // Keying remember on viewModel keeps one function reference across recompositions and makes a
    // new one only when the view model instance changes.
    val onValueChange = remember(viewModel) { viewModel::setUsersSearch }
    val shape = RoundedCornerShape(14.dp)
    val textStyle = androidx.compose.material3.MaterialTheme.typography.bodySmall
    androidx.compose.material3.OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = textStyle,
        placeholder = ComposableSingletons.placeholderLambda.asSlot(),
        leadingIcon = ComposableSingletons.leadingIconLambda.asSlot(),
        trailingIcon = ComposeLambda(20, viewModel, focusState).asSlot(),
        singleLine = true,
        shape = shape
    )
}
