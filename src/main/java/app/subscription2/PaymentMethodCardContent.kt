/*
 * Draws a payment method's detail area: a divider in method's divider colour, then up to two
 * detail rows, one showing item.account under title and one showing detail under detailTitle. Each
 * row gets a click handler built around onAction. A row is omitted when its value is null or
 * blank, so if both values are missing only the divider shows.
 */
package app.subscription2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dashboard.ActionLambda2
import app.subscription.PaymentMethodDto
import app.theme.ThemeColors
import ui.hotspot.ClickAction

@Composable
fun PaymentMethodCardContent(
    method: ThemeColors,
    item: PaymentMethodDto,
    title: String,
    onAction: (String?, String) -> Unit,
    detail: String?,
    detailTitle: String?
) {
    Column(
        modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalDivider(color = method.dividerColor)

        val account = item.account
        if (account != null && !account.isBlank()) {
            // remember, keyed on onAction, title and item, reuses the same ActionLambda2 across
            // recompositions until one of those inputs changes.
            AccountHubContent.PaymentDetailRow(title, account, remember(onAction, title, item) { ActionLambda2(onAction, title, item, 25) })
        }

        if (detail != null && !detail.isBlank()) {
            // This handler is keyed on the detail string itself rather than on item, so it is
            // rebuilt whenever that string or its title changes.
            AccountHubContent.PaymentDetailRow(detailTitle, detail, remember(onAction, detailTitle, detail) { ClickAction(onAction, detailTitle, detail, 3) })
        }
    }
}
