/*
 * Lays out the card generation inputs: quantity and prefix, the username and password lengths, and
 * then the no-password and numbers-only toggles. Every value shown comes from CardPrintUiState,
 * and every edit goes straight to a CardGeneratorViewModel setter as the raw typed string. This
 * composable does no parsing itself, and problems reach the screen only through state flags such
 * as quantityExceedsFreeLimit. Each toggle sits in a card whose tint follows its flag.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

// ─── Generation Data Section (quantity, prefix, lengths, numbers only, no password) ───

@Composable
internal fun GenerationDataContent(state: CardPrintUiState, callbacks: CardGeneratorViewModel) {
    // Quantity + Prefix
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The field is flagged but not blocked: typing past the free limit only shows the warning
        // and error colour, and the text still goes to setQuantity unchanged.
        OutlinedTextField(
            value = state.quantity, onValueChange = { callbacks.setQuantity(it) },
            modifier = Modifier.weight(1f),
            label = { Text(stringResource(R.string.cards_quantity)) },
            supportingText = if (state.quantityExceedsFreeLimit) { { Text(stringResource(R.string.cards_free_limit_warning)) } } else null,
            isError = state.quantityExceedsFreeLimit,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true, shape = RoundedCornerShape(12.dp)
        )
        // The prefix field sets no keyboard type and no limit, so any text, including an empty
        // one, is passed to setPrefix as typed.
        OutlinedTextField(
            value = state.prefix, onValueChange = { callbacks.setPrefix(it) },
            modifier = Modifier.weight(1f),
            label = { Text(stringResource(R.string.cards_prefix)) },
            singleLine = true, shape = RoundedCornerShape(12.dp)
        )
    }

    // Lengths (password length hidden when noPassword)
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The number keyboard is only a hint; pasted or typed text still reaches
        // setUsernameLength as a raw string.
        OutlinedTextField(
            value = state.usernameLength, onValueChange = { callbacks.setUsernameLength(it) },
            modifier = Modifier.weight(1f),
            label = { Text(stringResource(R.string.cards_user_length)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true, shape = RoundedCornerShape(12.dp)
        )
        // Both fields in this Row have weight 1f, so while both are shown each gets half the
        // width; when noPassword removes this one, the username length field is the only weighted
        // child and takes the whole row.
        if (!state.noPassword) {
            // As with the username length, this field passes the raw string to setPasswordLength,
            // and the number keyboard does not stop other characters.
            OutlinedTextField(
                value = state.passwordLength, onValueChange = { callbacks.setPasswordLength(it) },
                modifier = Modifier.weight(1f),
                label = { Text(stringResource(R.string.cards_pass_length)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true, shape = RoundedCornerShape(12.dp)
            )
        }
    }

    // No Password toggle
    Card(
        modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (state.noPassword) MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.4f)
            else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f)
        )
    ) {
        // The container tint is computed from state.noPassword outside this content:
        // primaryContainer at 0.4 alpha when the flag is on and surfaceVariant at 0.4 alpha when
        // it is off, so the colour changes whenever the flag does.
        NoPasswordCardContent(state, callbacks)
    }

    // Numbers Only toggle
    Card(
        modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (state.numbersOnly) MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.4f)
            else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f)
        )
    ) {
        // The same tint rule applies here, driven by state.numbersOnly instead of noPassword.
        GenerationNumbersCard(state, callbacks)
    }
}
