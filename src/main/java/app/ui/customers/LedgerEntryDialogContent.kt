/*
 * Builds the scrollable body of a ledger-entry form: an optional summary card of prefilled data,
 * then amount, description and reference fields. All three fields read from and write to
 * MutableState holders owned by the caller, so the typed text outlives recomposition and the
 * caller reads the values back from those holders.
 */
package app.ui.customers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.db.AccountingSettings

@Composable
fun LedgerEntryDialogContent(
    entry: LedgerPrefill?,
    amountState: MutableState<String>,
    descriptionState: MutableState<String>,
    referenceState: MutableState<String>,
    editable: Boolean,
    settings: AccountingSettings,
) {
    // Vertical scrolling lets the form grow taller than the space it is given, for example when
    // the summary card is shown.
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.verticalScroll(rememberScrollState()),
    ) {
        // The card appears only when a prefill is given; with null the form starts at the amount
        // field.
        if (entry != null) {
            Card(
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.secondaryContainer,
                ),
            ) {
                LedgerPrefillSummary(entry = entry)
            }
        }
        // The amount is kept as raw text, and the decimal keyboard only suggests keys without
        // checking them. The suffix uses the prefill's currency label when there is a prefill and
        // otherwise the one from the accounting settings.
        OutlinedTextField(
            value = amountState.value,
            onValueChange = { amountState.value = it },
            singleLine = true,
            label = { Text(stringResource(R.string.ledger_amount)) },
            suffix = {
                Text(entry?.currencyLabel ?: settings.currencyLabel)
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = descriptionState.value,
            onValueChange = { descriptionState.value = it },
            singleLine = true,
            label = { Text(stringResource(R.string.ledger_description)) },
            modifier = Modifier.fillMaxWidth(),
        )
        // Unlike the other two fields, the reference is not single-line and starts at least two
        // lines tall.
        OutlinedTextField(
            value = referenceState.value,
            onValueChange = { referenceState.value = it },
            minLines = 2,
            label = { Text(stringResource(R.string.ledger_reference)) },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
