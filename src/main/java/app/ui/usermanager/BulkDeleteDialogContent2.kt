/*
 * Renders the body of a bulk-delete confirmation: a message with the affected count, an arithmetic
 * prompt built from two values, and a numeric answer field. The field reads and writes input, a
 * MutableState owned by the caller, so every edit made here lands in state held outside this
 * class.
 */
package app.ui.usermanager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * firstValue and secondValue only feed the prompt string; enabled gates the trailing button
 * together with a non-empty input.
 */
private class BulkDeleteDialogContent2(
    private val count: Int,
    private val firstValue: Int,
    private val secondValue: Int,
    private val input: MutableState<String>,
    private val enabled: Boolean
) : (@Composable () -> Unit) {

    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // count fills the placeholder of the message resource.
            Text(stringResource(R.string.um_bulk_delete_message, count))
            Text(
                stringResource(
                    R.string.um_bulk_delete_math_prompt,
                    firstValue,
                    secondValue
                ),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyMedium
            )
            // onValueChange keeps digits only and at most three of them, so pasting "12a345"
            // stores "123". The trailing button is active only while enabled and input is
            // non-empty. It replaces input with four distinct random digits, such as "7302", since
            // a shuffled 0–9 list has no repeats. If the same condition fails at click time,
            // takeIf yields null and input becomes empty.
            OutlinedTextField(
                value = input.value,
                onValueChange = { value ->
                    input.value = value.filter { it.isDigit() }.take(3)
                },
                singleLine = true,
                trailingIcon = {
                    IconButton(
                        onClick = {
                            input.value = 4
                                .let { entry ->
                                    {
                                    ('0'..'9').toList().shuffled().take(entry)
                                        .joinToString(
                                            ""
                                        )
                                    }
                                }
                                .takeIf { enabled.and(!input.value.isEmpty()) }
                                .let { it?.invoke().orEmpty() }
                        },
                        enabled = enabled.and(!input.value.isEmpty())
                    ) { Icon(AppIcons.randomIcon(), null) }
                },
                placeholder = { Text("____") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp)
            )
        }
    }
}
