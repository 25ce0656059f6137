/*
 * Renders the body of a bulk-delete confirmation: a message with the number of selected items, an
 * arithmetic prompt built from two digits, and an input field for the answer. Each keystroke is
 * written straight into the caller-owned inputAnswer state. Whether the answer is correct is
 * decided elsewhere and passed back in as isConfirmEnabled, which here only shows or hides a check
 * icon.
 */
package app.ui.usermanager2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp


import com.galnemex.mikrotik.R
import app.icons.AppIcons

/**
 * Holds no state of its own: each keystroke recomposes it from inputAnswer, and the caller must
 * recompute isConfirmEnabled from that value for the icon to change.
 */
@Composable
internal fun BulkDeleteConfirmDialog(
    selectedCount: Int,
    randomDigit1: Int,
    randomDigit2: Int,
    inputAnswer: MutableState<String>,
    isConfirmEnabled: Boolean,
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(
            stringResource(R.string.um_bulk_delete_message, selectedCount)
        )
        Text(
            stringResource(R.string.um_bulk_delete_math_prompt, randomDigit1, randomDigit2),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyMedium
        )
        // KeyboardType.Number only picks the soft keyboard; the field still accepts any text, so
        // the value may be empty or non-numeric.
        OutlinedTextField(
            value = inputAnswer.value,
            onValueChange = { inputAnswer.value = it },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            placeholder = { Text("?") },
            trailingIcon = {
                if (isConfirmEnabled) {
                    Icon(
                        imageVector = AppIcons.checkIcon(),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary
                    )
                }
            },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp)
        )
    }
}
