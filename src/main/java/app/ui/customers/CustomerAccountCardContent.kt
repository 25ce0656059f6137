/*
 * Draws one customer's account card as a single row: a circular avatar with the name's first
 * letter, a middle column of text lines, and a trailing icon. Every value comes from the given
 * CustomerAccountRow. The device lines appear only for auto-login devices. The balance and
 * unpriced lines depend on the row's balances list and unpricedOperations count.
 */
package app.ui.customers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons
import app.ui.common.SharedUiComponents

/**
 * Declared on ColumnScope, so it can only be called from inside a Column's content.
 */
@Composable
fun ColumnScope.CustomerAccountCardContent(state: CustomerAccountRow) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // For "alice" take(1).uppercase() gives "A"; an empty name leaves the 44dp circle blank.
        Box(
            modifier =
                Modifier
                    .size(44.dp)
                    .background(MaterialTheme.colorScheme.primaryContainer, CircleShape),
            contentAlignment = Alignment.Center,
        ) { Text(state.customer.name.take(1).uppercase(), fontWeight = FontWeight.Bold) }
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives this column all width left after the avatar, the 12dp spacer and the
        // icon, so long text wraps here instead of pushing the icon off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(
                state.customer.name,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
            )
            // The badge, router and MAC lines appear only for auto-login devices; a blank
            // deviceType falls back to the generic type string inside the badge.
            if (state.customer.isAutoLoginDevice) {
                Text(
                    text =
                        stringResource(
                            R.string.device_customer_auto_badge,
                            state.customer.deviceType.ifBlank {
                                stringResource(R.string.device_customer_generic_type)
                            },
                        ),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelSmall,
                )
                // When deviceRouterLabel is blank, the raw routerKey is shown instead.
                Text(
                    text =
                        stringResource(
                            R.string.device_customer_router,
                            state.customer.deviceRouterLabel.ifBlank { state.customer.routerKey },
                        ),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelMedium,
                )
                SharedUiComponents.ltrText(
                    state.customer.deviceMac,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // Uses phone first; with phone "" and accountId "acct1", contact becomes "acct1".
            val contact = state.customer.phone.ifBlank { state.customer.accountId }
            // For an auto-login device whose contact matches its deviceMac under macsEqual, the
            // line is hidden so the MAC above is not printed twice; a blank contact is never
            // shown.
            if (contact.isNotBlank() && (!state.customer.isAutoLoginDevice || !macsEqual(contact, state.customer.deviceMac))) {
                SharedUiComponents.ltrText(
                    contact,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // An empty balances list shows a single settled label instead of amounts.
            if (state.balances.isEmpty()) {
                Text(
                    stringResource(R.string.accounting_balance_settled),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
            } else {
                // At most the first two balances are shown, in list order; any further entries are
                // not drawn.
                state.balances.take(2).forEach { balance ->
                    Text(
                        text = "${balanceLabel(balance.balanceMinor)}: ${formatMinor(balance.balanceMinor, balance.currencyLabel, balance.currencyScale)}",
                        color =
                            when {
                                // The colour follows the sign of balanceMinor, the same value
                                // passed to balanceLabel: positive uses the error colour, negative
                                // a fixed green, and zero the muted variant.
                                balance.balanceMinor > 0L ->
                                    MaterialTheme.colorScheme.error
                                balance.balanceMinor < 0L -> Color(0xFF168352)
                                else -> MaterialTheme.colorScheme.onSurfaceVariant
                            },
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
            // The unpriced count line appears only when the count is above zero.
            if (state.unpricedOperations > 0) {
                Text(
                    text = stringResource(R.string.accounting_unpriced_count, state.unpricedOperations),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
        // contentDescription is null, so accessibility services treat the icon as decorative.
        Icon(
            AppIcons.rowTrailingIcon(),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
