/*
 * Chooses the empty-state content for the customer list. Devices mode with a blank query shows a
 * fixed hint text. Every other case falls through to EmptyList, whose flag reports whether a query
 * or a non-ALL filter is narrowing the list.
 */
package app.ui.customers

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

class DeviceEmptyItem(
    val pane: CustomerUiState
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Devices mode without a search query gets its own empty hint
        if (pane.kindFilter == DeviceMode.DEVICES && pane.query.isBlank()) {
            Text(text = stringResource(id = R.string.device_customer_empty), modifier = Modifier.padding(vertical = 24.dp), color = MaterialTheme.colorScheme.onSurfaceVariant)
            return
        }
        // Flag is false only when the query is blank and the filter is ALL. A query of "ab", or
        // any other filter, gives true.
        EmptyList(if (pane.query.isBlank() && pane.filter == LedgerFilter.ALL) false else true)
        return
    }
}
