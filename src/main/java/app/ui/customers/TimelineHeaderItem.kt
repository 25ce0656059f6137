package app.ui.customers

import app.compose.helpers.ComposableBridge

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

/** The function above as the body of a CustomerComposables field. */
object TimelineHeaderItem : @Composable (LazyItemScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: LazyItemScope) = scope.TimelineHeaderItem()
}
