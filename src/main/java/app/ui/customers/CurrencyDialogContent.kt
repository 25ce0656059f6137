/*
 * Renders the body of a currency dialog as a column with two single-line text fields and a muted
 * warning line. The caller owns both MutableState holders. Each keystroke writes straight into
 * them, so the caller reads the raw text when the dialog is confirmed. Nothing here trims or
 * validates the text.
 */
package app.ui.customers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
fun CurrencyDialogContent(valueField: MutableState<String>, rateField: MutableState<String>) {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Holds the currency value and is labelled with the currency title string.
        OutlinedTextField(
            value = valueField.value,
            onValueChange = { valueField.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.customer_currency_title)) },
            singleLine = true
        )
        // The rate field has no label and only asks for a numeric keyboard. That does not stop
        // other characters being typed, so whoever reads rateField must parse and reject bad
        // input.
        OutlinedTextField(
            value = rateField.value,
            onValueChange = { rateField.value = it },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
        )
        // Shown below both fields in the small, variant-colour style.
        Text(
            text = stringResource(R.string.accounting_currency_warning),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
