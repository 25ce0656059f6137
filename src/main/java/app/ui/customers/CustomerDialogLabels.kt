/*
 * Holds ready-made composable lambdas as JVM static fields, so callers can pass them wherever
 * Compose expects slot content. Three of them are RowScope button bodies that all draw the shared
 * cancel string. The other two are chip labels that draw the accounting title and the device
 * auto-mode string. Each text is resolved from resources when the lambda is composed, so it
 * follows the current locale.
 */
package app.ui.customers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

/** Dismiss labels of the customer screen's currency, device renewal and ledger entry dialogs. */
object CustomerDialogLabels {
    @JvmField val currencyDialogButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }

    @JvmField val deviceRenewButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }

    @JvmField val ledgerEntryButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }

    /** Labels of the customers / devices mode chips, as the account list draws them. */
    @JvmField val customersLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.accounting_title))
    }

    /**
     * Draws the same string that accountListItems uses for its DEVICES kind chip, just as
     * customersLabel matches the CUSTOMERS chip.
     */
    @JvmField val devicesLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.device_customer_auto_mode))
    }
}
