/*
 * Lays out two outlined buttons side by side, top-aligned and 8 dp apart, with the disconnect
 * label first and the edit label second. Each click goes straight to the caller's lambda, so the
 * row keeps no state and does nothing by itself.
 */
package app.ui.customers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

/** Pure action row used by the detail view. */
@Composable
fun AccountDetailButtons(
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The order of the two buttons here sets their left-to-right order on screen.
        OutlinedButton(
            onClick = primaryAction,
        ) {
            Text(stringResource(R.string.customer_detail_disconnect))
        }
        OutlinedButton(
            onClick = secondaryAction,
        ) {
            Text(stringResource(R.string.customer_edit))
        }
    }
}
