/*
 * Renders one reason group of a network-tree health report as a small padded block, with a bold
 * title line followed by a muted hint line. `invoke` resolves both texts from string resources
 * that `reasonTitle` and `reasonAction` pick for the stored `reason`, and formats the title with
 * the number of entries in `items`.
 */
package ui.networktree

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

import app.topology2.HierarchyReason

/**
 * Only the size of `items` is read, never its elements, so the list's element type does not matter
 * here.
 */
class HealthReasonContent(
    val reason: HierarchyReason,
    val items: List<*>
) {
    @Composable operator fun invoke() {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The count is passed as the single format argument, so a group of 3 entries yields
            // the title resource formatted with 3.
            val title = stringResource(
                reasonTitle(),
                items.size
            )
            Text(
                text = title,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall
            )
            val action = stringResource(reasonAction())
            Text(
                text = action,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }

    /**
     * As an expression, this `when` must cover every `HierarchyReason` case, so adding a case
     * stops compilation until both this map and `reasonAction` get a branch.
     */
    private fun reasonTitle(): Int = when (reason) {
        HierarchyReason.SSH -> R.string.hierarchy_reason_ssh
        HierarchyReason.SERVICE -> R.string.hierarchy_reason_service
        HierarchyReason.LOGIN -> R.string.hierarchy_reason_login
        HierarchyReason.TIMEOUT -> R.string.hierarchy_reason_timeout
        HierarchyReason.TABLE -> R.string.hierarchy_reason_table
        HierarchyReason.UNSUPPORTED -> R.string.hierarchy_reason_unsupported
        HierarchyReason.OTHER -> R.string.hierarchy_reason_other
    }

    private fun reasonAction(): Int = when (reason) {
        HierarchyReason.SSH -> R.string.hierarchy_action_ssh
        HierarchyReason.SERVICE -> R.string.hierarchy_action_service
        HierarchyReason.LOGIN -> R.string.hierarchy_action_login
        HierarchyReason.TIMEOUT -> R.string.hierarchy_action_timeout
        HierarchyReason.TABLE -> R.string.hierarchy_action_table
        HierarchyReason.UNSUPPORTED -> R.string.hierarchy_action_unsupported
        HierarchyReason.OTHER -> R.string.hierarchy_action_other
    }
}
