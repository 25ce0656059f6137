/*
 * Lays out a delete label in a caller's Row: a 16 dp delete icon, a 4 dp gap, then
 * R.string.action_delete at 12 sp. The object keeps the same drawing as a @Composable (RowScope)
 * -> Unit value that passes its scope on as receiver.
 */
package app.ui.queue

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

@Composable
fun RowScope.DeleteButtonLabel() {
    // Decorative: the null contentDescription leaves the text as the accessible label.
    Icon(
        imageVector = AppIcons.deleteIcon(),
        contentDescription = null,
        modifier = Modifier.size(16.dp)
    )
    Spacer(Modifier.width(4.dp))
    // Only the size is set here, so any other text styling comes from the surrounding defaults.
    Text(stringResource(R.string.action_delete), fontSize = 12.sp)
}

/** The function above as the body of a QueueComposables field. */
object DeleteButtonLabel : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: RowScope) = scope.DeleteButtonLabel()
}
