/*
 * Renders one currency's ledger summary as a padded vertical stack: a balance label, the balance
 * amount in large bold type, and a smaller dimmed line with the total debit and total credit.
 * Every amount goes through InputUtils.formatAmount with the given CurrencySpec.
 */
package app.ui.customers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.network2.CurrencySpec
import app.network2.InputUtils
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.db.CurrencyLedgerSummary

@Composable
fun ColumnScope.CurrencySummaryContent(
    summary: CurrencyLedgerSummary,
    currencyFormat: CurrencySpec,
) {
    Column(
        modifier = Modifier.padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(3.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The label gets the signed balance, so it alone tells the direction; the amount below
        // shows only the magnitude.
        Text(balanceLabel(summary.balanceMinor), style = MaterialTheme.typography.labelMedium)
        // Example: a balanceMinor of -1500 or of 1500 formats the same amount, 1500, so only the
        // label above tells them apart.
        Text(
            text = InputUtils.formatAmount(kotlin.math.abs(summary.balanceMinor), currencyFormat),
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold,
        )
        // Debit and credit are formatted as stored, without abs, and are joined into one string by
        // a middle dot.
        Text(
            text = "${stringResource(R.string.accounting_total_debit)} ${InputUtils.formatAmount(summary.debitMinor, currencyFormat)} · " +
                "${stringResource(R.string.accounting_total_credit)} ${InputUtils.formatAmount(summary.creditMinor, currencyFormat)}",
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.75f),
        )
    }
}
