/*
 * Renders one entry for a UserManagerProfile as a row with items 8 dp apart and centred
 * vertically, holding a 16 dp card icon and then the profile's name. The class keeps the profile
 * it was built with and implements the no-argument composable lambda type, so an instance can fill
 * any slot that takes such content. The Any-typed two-argument invoke passes generic calls to
 * ComposableBridge. Each call emits the row, inside a trace section when tracing is active.
 */
package app.dashboard

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.network2.UserManagerProfile

class AddSingleCardRow2(
    val `$card`: UserManagerProfile
) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    @Composable
    override fun invoke() {
        // Skipping is left to the Compose compiler; the flags below only keep the trace calls.
        val `$composer`: Composer = currentComposer
        val `$changed` = 0
        // With $changed at 0, 0 and 0x3 gives 0, which differs from 0x2, so this branch always
        // runs and the skipToGroupEnd path below is not reached.
        if ((`$changed` and 0x3) != 0x2 || !`$composer`.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    489070289, `$changed`, -1,
                    "com.galnemex.mikrotik.ui.dashboard.AddSingleCardDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DashboardDialogs.kt:1253)"
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = AppIcons.cardIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                // The name is shown exactly as stored in the profile, with no line limit or
                // styling set here.
                Text(text = `$card`.name)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
