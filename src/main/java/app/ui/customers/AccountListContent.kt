/*
 * Renders every customer in the state as a tile in a wrapping row spaced 8 dp both ways, looks up
 * each one's remaining days by router username, and reports a tap by customer id.
 */
package app.ui.customers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AccountListContent(
    state: CustomerUiState,
    onItemClick: (String) -> Unit,
) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        state.customers.forEach { customer ->
            val days = state.daysRemaining[customer.mikrotikUsername]
            // The flag is true only when a day count exists for that username; a missing entry
            // yields a null count and false.
            val status = (days != null)
            CustomerTile(customer, days, status) {
                onItemClick(customer.customerId)
            }
        }
    }
}
