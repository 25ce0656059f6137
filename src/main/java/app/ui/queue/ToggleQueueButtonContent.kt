/*
 * Fills the row of a button that flips a queue's disabled state, naming the action a press would
 * take rather than the current state. A disabled queue shows the enable icon and label, and an
 * enabled one shows the disable pair, with a 16 dp icon, a 4 dp gap and 12 sp text.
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
import app.network2.SimpleQueue
import com.galnemex.mikrotik.R
import app.icons.AppIcons

class ToggleQueueButtonContent(
    val queue: SimpleQueue,
) : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    @Composable
    override fun invoke(p1: RowScope) {
        // Read once so the icon and the label come from the same value in this composition.
        val isD = queue.disabled
        Icon(
            imageVector =
                if (isD) AppIcons.enableIcon()
                else AppIcons.disableIcon(),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )

        Spacer(modifier = Modifier.width(4.dp))

        // Follows the same branch as the icon: for example, disabled = true yields the enable
        // string beside the enable icon.
        Text(
            if (isD) stringResource(R.string.action_enable)
            else stringResource(R.string.action_disable),
            fontSize = 12.sp,
        )
    }

}
