/*
 * Renders the body of an account request form: a muted explanatory text, a single-line phone field
 * and a progress spinner while a submission runs. Both states belong to the caller; this class
 * only reads submitting and writes each edit straight into phone, so any code holding the same
 * MutableState sees the new value at once. Calling the instance inside a composition draws the
 * column.
 */
package ui.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

/**
 * The states are passed in rather than remembered here, so values outlive recomposition only while
 * the caller keeps the same MutableState objects.
 */
internal class AccountRequestContent(
    private val phone: MutableState<String>,
    private val submitting: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Text(
                stringResource(R.string.account_request_device_body),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
            // The field shows typed digits and uses a phone keyboard; it is
            // disabled while a submission is running so the value cannot change mid-request.
            OutlinedTextField(
                phone.value,
                { value -> phone.value = value },
                modifier = Modifier.fillMaxWidth(),
                enabled = !submitting.value,
                label = { Text(stringResource(R.string.account_request_contact_label)) },
                visualTransformation = VisualTransformation.None,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                singleLine = true
            )
            // Reading submitting.value here and in enabled makes this composable recompose when it
            // flips, so the field's enabled state and the spinner change together.
            if (submitting.value) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
            }
        }
    }
}
