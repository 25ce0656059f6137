/*
 * Renders the body of a customer editor dialog as a scrollable column of inputs that are bound
 * directly to `MutableState` holders owned by the caller. Each edit writes straight into its
 * holder, so the caller reads the current values from those holders when it saves. The name field
 * becomes read-only when `isEditing` is false. A non-null `errorMessage` is shown in error colour
 * below the fields.
 */
package app.ui.customers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.db.CustomerProfile

/**
 * Holds no state of its own: every value shown comes from a parameter, and every change goes back
 * through the passed `MutableState` objects.
 */
@Composable
internal fun CustomerEditorDialogContent(
    name: MutableState<String>,
    isEditing: Boolean,
    customer: CustomerProfile?,
    phone: MutableState<String>,
    ip: MutableState<String>,
    server: MutableState<String>,
    comment: MutableState<String>,
    errorMessage: String?,
    autoMode: MutableState<Boolean>,
) {
    // The column scrolls vertically so that every field, including the multi-line comment, stays
    // reachable when the content is taller than the dialog. Fields are spaced 8dp apart.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = Modifier.verticalScroll(rememberScrollState()),
    ) {
        // With `readOnly` set, the field still renders the current name but typing produces no
        // changes, even though `onValueChange` stays wired.
        androidx.compose.material3.OutlinedTextField(
            value = name.value,
            onValueChange = { name.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.accounting_customer_name)) },
            singleLine = true,
            readOnly = !isEditing,
        )
        // The auto-mode option is only offered when creating a new customer
        if (customer == null) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Writes the toggle straight into `autoMode`. When the row is hidden, this code
                // leaves the holder's existing value untouched.
                androidx.compose.material3.Checkbox(
                    checked = autoMode.value,
                    onCheckedChange = { autoMode.value = it }
                )
                androidx.compose.material3.Text(stringResource(R.string.device_customer_auto_mode))
            }
        }
        // The phone keyboard type only selects the on-screen keyboard. Any text is still accepted
        // and stored as typed.
        androidx.compose.material3.OutlinedTextField(
            value = phone.value,
            onValueChange = { phone.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Phone") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        )
        // The IP is free text. Its format is not checked here.
        androidx.compose.material3.OutlinedTextField(
            value = ip.value,
            onValueChange = { ip.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("IP") },
            singleLine = true,
        )
        androidx.compose.material3.OutlinedTextField(
            value = server.value,
            onValueChange = { server.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Server") },
            singleLine = true,
        )
        // The comment is the only multi-line field, and it reserves at least two lines of height.
        androidx.compose.material3.OutlinedTextField(
            value = comment.value,
            onValueChange = { comment.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Comment") },
            singleLine = false,
            minLines = 2,
        )
        // A null message renders nothing, so no space is reserved for an error.
        errorMessage?.let {
            androidx.compose.material3.Text(it, color = MaterialTheme.colorScheme.error)
        }
    }
}
