/*
 * Draws a customer's header inside a caller's Column: a text column of details beside an overflow
 * menu button. The text column shows the name and then only the non-blank optional fields. It
 * shows either an account id for ordinary customers or a block of device details for auto-login
 * device customers, never both. The caller owns the menu's open flag as a MutableState, so the
 * caller keeps it across recompositions. The button sets the flag true, and dismissing the menu or
 * picking either item sets it false.
 */
package app.ui.customers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.common.SharedUiComponents
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.db.CustomerProfile
import androidx.compose.material3.DropdownMenuItem

class CustomerHeaderContent(
    private val customer: CustomerProfile,
    private val menuExpanded: MutableState<Boolean>,
    private val onEdit: () -> Unit,
    private val onDelete: () -> Unit
) {
    /**
     * Taking the scope as a parameter lets an instance be called like a composable content lambda,
     * for example header(this) inside a Column.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) = with(scope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the text column all the width the menu Box does not need, so long
            // names or notes wrap instead of pushing the button off screen.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = customer.name,
                    style = MaterialTheme.typography.headlineSmall,
                    fontWeight = FontWeight.Bold
                )
                // isBlank also hides values that hold only whitespace, so a phone of "  " shows no
                // line.
                if (customer.phone.isBlank().not()) {

                    Text(
                        text = customer.phone,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // This check and the one below are exclusive, so a device customer never shows an
                // account id, even when it has one.
                if ((!customer.isAutoLoginDevice) && (customer.accountId.isBlank().not())
                ) {
                    Text(
                        text = customer.accountId,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                if (customer.isAutoLoginDevice) {
                    // A blank deviceType is replaced by the generic type string before it is
                    // placed into the badge format.
                    Text(
                        text = stringResource(
                            R.string.device_customer_auto_badge,
                            customer.deviceType.ifBlank { stringResource(R.string.device_customer_generic_type) }
                        ),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelMedium
                    )
                    // The router line falls back to routerKey when deviceRouterLabel is blank, and
                    // it is still shown when both are blank.
                    Text(
                        text = stringResource(
                            R.string.device_customer_router,
                            customer.deviceRouterLabel.ifBlank { customer.routerKey }
                        ),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.SemiBold
                    )
                    // Unlike the other optional fields, the MAC has no blank check and is rendered
                    // for every device customer.
                    SharedUiComponents.ltrText(
                        text = customer.deviceMac,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )

                    // The reserved IP line appears only when a static IP is set, formatted into
                    // the reserved-IP string.
                    if (customer.deviceStaticIp.isBlank().not()) {
                        Text(
                            text = stringResource(
                                R.string.device_customer_reserved_ip,
                                customer.deviceStaticIp
                            ),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
                if (customer.address.isBlank().not()) {
                    Text(
                        text = customer.address,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                if (customer.notes.isBlank().not()) {
                    Text(
                        text = customer.notes,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            // The Box wraps both the button and the menu so the DropdownMenu opens anchored to the
            // button.
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // The click only writes the shared flag, and the menu becomes visible because
                // expanded reads that same flag on recomposition.
                IconButton(
                    onClick = {
                        menuExpanded.value = true
                    }
                ) {
                    Icon(Icons.Default.MoreVert, null)
                }
                DropdownMenu(
                    expanded = menuExpanded.value,
                    onDismissRequest = {
                        menuExpanded.value = false
                    }
                ) {
                    // The menu is closed before the callback runs, so it is not left open behind
                    // whatever onEdit shows.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.customer_edit)) },
                        onClick = { menuExpanded.value = false; onEdit() }
                    )
                    // This item calls onDelete, and its label comes from the archive title string.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.accounting_archive_title)) },
                        onClick = { menuExpanded.value = false; onDelete() }
                    )
                }
            }
        }
    }
}
