/*
 * Lays out a bulk-delete label in a caller's Row: a 16 dp icon, a 4 dp gap, then text in the
 * theme's labelMedium style. The object exposes this as a @Composable (RowScope) -> Unit value
 * that forwards its scope as receiver.
 */
package app.ui.queue

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

@Composable
fun RowScope.BulkDeleteButtonLabel() {
    // The size is fixed at 16 dp, and the null contentDescription leaves the text as the only
    // spoken label.
    Icon(
        imageVector = AppIcons.deleteIcon(),
        contentDescription = null,
        modifier = Modifier.size(16.dp)
    )
    Spacer(Modifier.width(4.dp))
    // Size and weight come from MaterialTheme.typography, so they follow the active theme, unlike
    // the fixed 12 sp in the delete and duplicate labels.
    Text(
        text = stringResource(R.string.bulk_delete),
        style = MaterialTheme.typography.labelMedium
    )
}

/** The function above as the body of a QueueComposables field. */
object BulkDeleteButtonLabel : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: RowScope) = scope.BulkDeleteButtonLabel()
}
