/*
 * Draws the single-line users search box. Its text comes from tabState.usersSearch and each edit
 * goes to viewModel.onUsersSearch, so it shows only what that state holds. It is an extension
 * invoke on AnimatedVisibilityScope, and the trailing slot delegates to MaintenanceButtons with
 * the shared search state.
 */
package app.ui.usermanager

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class UsersSearchField(
    private val tabState: UiState,
    private val viewModel: UsersViewModel,
    private val searchState: MutableState<String>
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        val modifier: Modifier = Modifier.fillMaxWidth()
        val h: String = tabState.usersSearch
        // remember keyed on viewModel keeps one function reference across recompositions until the
        // view model changes.
        val onSearch = remember(viewModel) { viewModel::onUsersSearch }
        val shape = RoundedCornerShape(14.dp)
        val bodySmall = MaterialTheme.typography.bodySmall
        OutlinedTextField(
            value = h,
            onValueChange = onSearch,
            modifier = modifier,
            placeholder = UserManagerComposables.searchPlaceholder,
            leadingIcon = UserManagerComposables.searchLeadingIcon,
            trailingIcon = {
                MaintenanceButtons(viewModel, searchState, 2)()
            },
            singleLine = true,
            textStyle = bodySmall,
            shape = shape
        )
    }
}
