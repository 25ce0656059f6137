package app.ui.customers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.galnemex.mikrotik.R

/**
 * Static section title for the lazy list. It takes no data, so it never changes from item to item.
 */
@Composable
fun LazyItemScope.TimelineHeaderItem() {
    Text(
        text = stringResource(R.string.accounting_timeline),
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.Bold,
    )
}
