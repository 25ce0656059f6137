/*
 * Shows the number of routers in the shared UiState as a small label-styled text inside a lazy
 * list item, formatted through a string resource.
 */
package app.garlerex

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

/** LazyItemScope composable that shows the router count summary text. */
internal class ItemCountLambda(
    private val state: State<*>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The size is read through State.value, so the label recomposes when the list changes. An
        // empty list gives a count of 0.
        val count = (state.value as UiState).routers.size
        // The count is passed as the resource's format argument.
        val countLabel = stringResource(R.string.import_export_15, count)
        Text(
            text = countLabel,
            modifier = Modifier.padding(bottom = 4.dp),
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
