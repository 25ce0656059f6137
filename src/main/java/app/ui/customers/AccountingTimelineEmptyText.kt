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

/**
 * The LazyItemScope receiver limits this to lazy list items. The vertical padding keeps the
 * placeholder off neighbouring timeline rows.
 */
@Composable
internal fun LazyItemScope.AccountingTimelineEmptyText() {
    Text(
        text = stringResource(R.string.accounting_timeline_empty),
        modifier = Modifier.padding(vertical = 24.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
}
