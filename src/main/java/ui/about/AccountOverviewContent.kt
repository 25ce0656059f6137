/*
 * Lists account details as labelled rows through AccountInfoRow, in this order: name, phone,
 * active site, router capacity and expiry. A null or blank name, phone or active site is replaced
 * by a placeholder string. Capacity and expiry are shown as given, in colours the caller supplies.
 * A faint divider separates the name and phone rows from the other three.
 */
package ui.about

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

@Composable
fun AccountOverviewContent(
    name: String?,
    phone: String?,
    activeSite: String?,
    capacity: Int,
    capacityColor: Color,
    expiry: String,
    expiryColor: Color
) {
    // orEmpty turns null into "", so null, empty and whitespace-only names all get the no-data
    // placeholder. For example, name = "  " shows about_sub_no_data.
    AccountInfoRow(
        label = androidx.compose.ui.res.stringResource(R.string.label_name),
        value = if (name.orEmpty().isBlank()) {
            stringResource(R.string.about_sub_no_data)
        } else {
            name.orEmpty()
        }
    )
    AccountInfoRow(
        label = androidx.compose.ui.res.stringResource(R.string.um_phone),
        value = if (phone.orEmpty().isBlank()) {
            stringResource(R.string.about_sub_no_data)
        } else {
            phone.orEmpty()
        },
        showDivider = true
    )
    // Using outlineVariant at 35% alpha keeps this separator faint.
    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.35f))
    // An empty site gets its own placeholder, account_hub_no_active_site, instead of the generic
    // no-data text used for name and phone.
    AccountInfoRow(
        label = androidx.compose.ui.res.stringResource(R.string.account_hub_active_site),
        value = if (activeSite.orEmpty().isBlank()) {
            stringResource(R.string.account_hub_no_active_site)
        } else {
            activeSite.orEmpty()
        }
    )
    // Capacity is shown with plain toString and no formatting, so 5 appears as "5".
    AccountInfoRow(
        label = androidx.compose.ui.res.stringResource(R.string.account_hub_router_capacity_label),
        value = capacity.toString(),
        valueColor = capacityColor
    )
    // Expiry is not checked for blank values, so an empty string shows an empty value rather than
    // a placeholder.
    AccountInfoRow(
        label = androidx.compose.ui.res.stringResource(R.string.about_sub_expiry),
        value = expiry,
        valueColor = expiryColor
    )
}
