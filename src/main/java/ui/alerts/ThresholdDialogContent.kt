/*
 * Lays out three single-line text fields in a column, each showing a caller-owned string state and
 * writing edits back through a remembered callback. The first two fields use StateUpdateCallback
 * with kinds 28 and 29. The third uses StateSetter with kind 0, which keeps only digits and at
 * most three of them. The labels are top-level composable lambdas that read string resources.
 */
package ui.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R
import ui.about.StateUpdateCallback

/** Body of the threshold dialog: three numeric fields. */
@Composable
fun ThresholdDialogContent(
    valueState: MutableState<String>,
    upperState: MutableState<String>,
    lowerState: MutableState<String>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // remember has no key, so this callback stays tied to the state object passed on the first
        // composition. The number keyboard is only a hint, and typed text is not checked here.
        OutlinedTextField(
            value = valueState.value,
            onValueChange = remember { StateUpdateCallback(valueState, 28) },
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            label = VALUE_FIELD_LABEL,
            singleLine = true,
        )
        OutlinedTextField(
            value = upperState.value,
            onValueChange = remember { StateUpdateCallback(upperState, 29) },
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            label = UPPER_FIELD_LABEL,
            singleLine = true,
        )
        // Kind 0 filters the text, so typing "12x34" stores "123".
        OutlinedTextField(
            value = lowerState.value,
            onValueChange = remember { StateSetter(lowerState, 0x0) },
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            label = LOWER_FIELD_LABEL,
            singleLine = true,
        )
    }
}

// Field labels of the threshold dialog, in the order the dialog passes its states: CPU, memory, disk.
private val VALUE_FIELD_LABEL: @Composable () -> Unit = { Text(stringResource(R.string.alerts_5)) }
private val UPPER_FIELD_LABEL: @Composable () -> Unit = { Text(stringResource(R.string.alerts_6)) }
/**
 * This is the label of the third field, the only field whose input is cut to three digits.
 */
private val LOWER_FIELD_LABEL: @Composable () -> Unit = { Text(stringResource(R.string.alerts_7)) }
