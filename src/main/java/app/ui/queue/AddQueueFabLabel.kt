/*
 * Lays out an add-action label in a caller's Row: an icon, an 8 dp gap, then bold text from
 * R.string.queue_1. The object holds the same drawing as a @Composable (RowScope) -> Unit value.
 */
package app.ui.queue

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

@Composable
fun RowScope.AddQueueFabLabel() {
    // With a null contentDescription, accessibility services announce only the Text beside the
    // icon.
    Icon(
        imageVector = AppIcons.addIcon(),
        contentDescription = null
    )
    Spacer(Modifier.width(8.dp))
    Text(
        stringResource(R.string.queue_1),
        fontWeight = FontWeight.Bold
    )
}

/** The function above as the body of a QueueComposables field. */
object AddQueueFabLabel : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    /**
     * Passes scope to the extension as its receiver, so the object adds no state or layout of its
     * own.
     */
    @Composable
    override fun invoke(scope: RowScope) = scope.AddQueueFabLabel()
}
