package app.ui.customers

import app.compose.helpers.ComposableBridge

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

/** The function above as the body of a CustomerComposables field. */
object AccountingTimelineEmptyText : @Composable (LazyItemScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: LazyItemScope) = scope.AccountingTimelineEmptyText()
}
