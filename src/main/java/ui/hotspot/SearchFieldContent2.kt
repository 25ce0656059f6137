package ui.hotspot

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dashboard.ComposeLambda2

internal class SearchFieldContent2(
    private val viewModel: ClientListViewModel,
    private val queryState: State<ClientListUiState>,
) : Function3<AnimatedVisibilityScope, Composer?, Int, Unit> {
    /**
     * The visibility scope argument goes unused; the field looks the same whatever animation is
     * running.
     */
    override fun invoke(p1: AnimatedVisibilityScope, p2: Composer?, p3: Int) {
        // The text comes from the UI state and every edit goes through the view model, so the
        // field only shows what the state currently holds.
        OutlinedTextField(
            value = queryState.value.searchQuery,
            onValueChange = viewModel::updateSearchQuery,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
            label = ComposableSingletons.lambda13,
            leadingIcon = ComposableSingletons.lambda14,
            trailingIcon = ComposeLambda2(
                13, viewModel,
                queryState,
            ),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
        )
    }
}
