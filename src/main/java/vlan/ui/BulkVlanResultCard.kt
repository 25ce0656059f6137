/*
 * Shows the outcome of a bulk VLAN creation as a padded column with a header row holding a status
 * icon and a summary line. Optional lines below it list the created IDs and the ID where creation
 * stopped. Whether errorMessage is non-null picks the icon and tint, and together with
 * successCount it picks the summary text.
 */
package vlan.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.network2.BulkVlanResult
import app.icons.AppIcons
import app.navigation.UiHelpers
import app.theme.LocalExtColors

@Composable
private fun ColumnScope.BulkVlanResultCard(result: BulkVlanResult) {
    Column(modifier = Modifier.padding(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The error icon and error tint appear whenever errorMessage is set, even if some
            // VLANs were created. Otherwise the check icon uses the extended theme's success
            // colour.
            Icon(
                imageVector = if (result.errorMessage != null) AppIcons.errorIcon else AppIcons.checkIcon(),
                contentDescription = null,
                tint  = if (result.errorMessage != null) MaterialTheme.colorScheme.error else LocalExtColors.current.success
            )
            Spacer(Modifier.width(8.dp))
            // There are three cases. An error with zero successes shows a fixed literal. An error
            // with some successes, e.g. 3 of 5, fills the partial template with successCount and
            // totalRequested. No error fills the success template with successCount alone.
            Text(
                text       = if (result.errorMessage != null && result.successCount == 0)
                    "لم يُنشأ أي VLAN"
                else if (result.errorMessage != null)
                    stringResource(R.string.vlan_partial_result,
                        result.successCount, result.totalRequested)
                else
                    stringResource(R.string.vlan_success_result, result.successCount),
                fontWeight = FontWeight.Bold
            )
        }

        // The IDs are joined with a comma and a space, so [10, 11] becomes "10, 11". The line is
        // left out when the list is empty.
        if (result.createdVlanIds.isNotEmpty()) {
            Text(
                stringResource(R.string.vlan_created_ids, result.createdVlanIds.joinToString(", ")),
                style = MaterialTheme.typography.labelSmall
            )
        }

        // This line is shown only when failedAtVlanId is non-null, independently of errorMessage.
        result.failedAtVlanId?.let {
            Text(
                stringResource(R.string.vlan_failed_at, it),
                color = MaterialTheme.colorScheme.error,
                style  = MaterialTheme.typography.labelSmall
            )
        }
    }
}
