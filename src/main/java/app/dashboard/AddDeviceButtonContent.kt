/*
 * Fills a button's row with an add-device icon at 20 dp, a 4 dp gap and a one-line short label in
 * the labelMedium style. The singleton implements the composable RowScope lambda type, so it can
 * be passed straight in as button content. The Any-typed three-argument invoke hands generic calls
 * to ComposableBridge. Each call emits the three children in that order, inside a trace section
 * when tracing is active.
 */
package app.dashboard

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

object AddDeviceButtonContent : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(
        `$this$ElevatedButton`: RowScope
    ) {
        // Skipping is left to the Compose compiler; the flags below only keep the trace calls.
        val `$composer`: Composer = currentComposer
        val `$changed` = 0
        // With $changed fixed at 0, 0 and 0x11 gives 0, not 0x10, so this early return is not
        // taken and the content is emitted on every call.
        if ((`$changed` and 0x11) == 0x10 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1157024585, `$changed`, -1,
                "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons\$DashboardQuickActionsCardKt.lambda-2.<anonymous> (DashboardQuickActionsCard.kt:138)"
            )
        }
        // A null contentDescription means the icon itself is not announced, so the Text below
        // carries the meaning.
        Icon(
            imageVector = AppIcons.addDeviceIcon(),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = stringResource(R.string.dashboard_v3_add_device_short),
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium
        )
        // Closes the section opened by traceEventStart above, and sits behind the same
        // isTraceInProgress check so the two calls stay paired.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
