/*
 * Renders a router health card from one RouterHealth snapshot: a titled header, then rows for CPU
 * load, memory and disk usage, uptime, version and, when present, board name. AlertItem is itself
 * a composable function of LazyItemScope, so an instance can be handed to a lazy list as item
 * content; the untyped three-argument invoke forwards to ComposableBridge. Memory and disk
 * percentages are computed during composition from free and total counts, and each percentage row
 * also gets a colour from getLoadColor, computed from the same number.
 */
package ui.alerts

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.network2.RouterHealth
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * The snapshot is fixed for each instance, so showing newer health data needs a new AlertItem.
 */
class AlertItem(val alertSnapshot: RouterHealth) : @Composable (LazyItemScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    /**
     * The LazyItemScope argument is not used; the layout depends only on alertSnapshot.
     */
    @Composable
    override fun invoke(item: LazyItemScope) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer
            )
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon has no content description, so accessibility services read only the
                    // title text beside it.
                    Icon(
                        imageVector = AppIcons.alertsIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.alerts_4),
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Bold
                    )
                }

                Spacer(modifier = Modifier.height(12.dp))

                // A missing CPU load is shown as 0% rather than hidden.
                val cpuLoad = alertSnapshot.cpuLoad ?: 0
                // Used share of the total, in percent; 0 when the total is missing or not positive
                val memoryUsage = alertSnapshot.let { stats ->
                    val free = stats.freeMemory ?: 0L
                    val total = stats.totalMemory ?: 0L
                    // Integer math truncates: total 8000 and free 2000 give (6000 * 100) / 8000 =
                    // 75.
                    if (total > 0L) ((total - free) * 100 / total).toInt() else 0
                }

                val hddUsage = alertSnapshot.let { stats ->
                    val free = stats.freeHddSpace ?: 0L
                    // A missing free value counts as 0, so a total of 500 with no free figure
                    // reads 100%.
                    val total = stats.totalHddSpace ?: 0L
                    if (total > 0L) ((total - free) * 100 / total).toInt() else 0
                }


                HealthRow(stringResource(R.string.alerts_5), "$cpuLoad%", getLoadColor(cpuLoad))
                HealthRow(stringResource(R.string.alerts_6), "$memoryUsage%", getLoadColor(memoryUsage))
                HealthRow(stringResource(R.string.alerts_7), "$hddUsage%", getLoadColor(hddUsage))
                // Uptime and version fall back to a dash when absent.
                HealthRow(stringResource(R.string.user_guide_138), alertSnapshot.uptime ?: "-")
                HealthRow(stringResource(R.string.alerts_8), alertSnapshot.version ?: "-")
                // The board row is left out when the name is null or empty, so the card shows five
                // or six rows.
                alertSnapshot.boardName?.takeIf { it.isNotEmpty() }?.let {
                    HealthRow(stringResource(R.string.alerts_9), it)
                }
            }
        }
    }
}
