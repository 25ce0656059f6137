/*
 * Builds the dashboard's quick actions card. One flag picks both the add-single click handler and
 * its label, and the compact flag sets the card's frame. The other flags and callbacks go straight
 * on to QuickActionsCardContent.
 */
package app.dashboard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
internal fun DashboardQuickActionsCard(
    showSingleTitle: Boolean,
    useV7SingleTitle: Boolean,
    showDeviceTitle: Boolean,
    showQueryTitle: Boolean,
    onAddSingle: () -> Unit,
    onAddSingleV7: () -> Unit,
    onAddDevice: () -> Unit,
    onQuery: () -> Unit,
    onDiagnostic: () -> Unit,
    modifier: Modifier = Modifier,
    compact: Boolean = false,
    showFirstAction: Boolean = false,
) {
    // The handler and the label switch together on useV7SingleTitle, so the V7 label is never
    // paired with the non-V7 action, and the reverse also never happens.
    val addSingleClick = if (useV7SingleTitle) onAddSingleV7 else onAddSingle
    val addSinglePrimary =
        if (useV7SingleTitle) {
            stringResource(R.string.dashboard_147)
        } else {
            stringResource(R.string.dashboard_146)
        }
    // In compact mode the card loses its frame: zero corner radius, a transparent container and a
    // zero-width transparent border. Otherwise it has 20dp corners, the surface color and a 1dp
    // outline at 35% alpha. Elevation is zero in both modes.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(if (compact) 0.dp else 20.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = if (compact) Color.Transparent else MaterialTheme.colorScheme.surface,
            ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(if (compact) 0.dp else 1.dp, if (compact) Color.Transparent else MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.35f)),
    ) {
        // Arguments are positional, so their order must match QuickActionsCardContent's parameter
        // list. Swapping two Booleans or two callbacks would still compile. Only the chosen
        // addSingleClick is passed on, never onAddSingle or onAddSingleV7 directly.
        QuickActionsCardContent(
            compact,
            showFirstAction,
            showQueryTitle,
            showSingleTitle,
            addSingleClick,
            onQuery,
            addSinglePrimary,
            onAddDevice,
            showDeviceTitle,
            onDiagnostic,
        )
    }
}
