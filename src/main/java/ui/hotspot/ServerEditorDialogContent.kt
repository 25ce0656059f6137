/*
 * Renders a scrollable form for editing a hotspot server entry and validates it only visually.
 * Every field reads from the immutable ServerForm and reports an edit by passing a copy with that
 * one property changed to onFormChange, so the caller owns the form and must pass the new value
 * back in for the change to appear. The interface, profile and pool choices come from UiState3.
 * The caller-held showAdvanced flag hides or reveals the timeout fields. Any error message from
 * the state is shown at the bottom.
 */
package ui.hotspot

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R


@Composable
internal fun ServerEditorDialogContent(
    form: ServerForm,
    onFormChange: (ServerForm) -> Unit,
    state: UiState3,
    showAdvanced: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(
            text = stringResource(R.string.hs_servers_form_help),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )

        // A blank or whitespace-only name is flagged as an error, but nothing here blocks saving;
        // the caller must enforce it.
        OutlinedTextField(
            value = form.name,
            onValueChange = { onFormChange(form.copy(name = it)) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.label_name)) },
            isError = form.name.isBlank(),
            singleLine = true,
        )

        // Changing the interface copies only interfaceName, so the other fields keep their values.
        ServerChoiceField(
            stringResource(R.string.hs_servers_interface),
            form.interfaceName,
            state.interfaces,
            { onFormChange(form.copy(interfaceName = it)) },
            true,
        )

        ServerChoiceField(
            stringResource(R.string.hs_servers_profile),
            form.profile,
            state.profiles,
            { onFormChange(form.copy(profile = it)) },
            true,
        )

        // The pool may also be cleared with "none"
        ServerChoiceField(
            stringResource(R.string.hs_servers_pool),
            form.addressPool,
            state.pools + listOf("none"),
            { onFormChange(form.copy(addressPool = it)) },
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The field holds raw text rather than a number, so partial input such as an empty
            // string can be typed and kept in the form.
            OutlinedTextField(
                value = form.addressesPerMac,
                onValueChange = { onFormChange(form.copy(addressesPerMac = it)) },
                modifier = Modifier.weight(1f),
                label = { Text(stringResource(R.string.hs_servers_mac_limit_value, "")) },
                isError = (form.addressesPerMac.toIntOrNull() ?: 0) < 1,
                singleLine = true,
            )
            Text(
                text = stringResource(R.string.hs_servers_mac_limit_help),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.labelSmall,
            )
        }

        // The toggle writes to the caller's MutableState, so whether the section is expanded lasts
        // only as long as the caller keeps that state.
        TextButton(onClick = { showAdvanced.value = !showAdvanced.value }) {
            Text(stringResource(if (showAdvanced.value) R.string.hs_servers_less else R.string.hs_servers_more))
        }

        // Timeout fields are only shown in the advanced section
        if (showAdvanced.value) {
            // Hiding this section does not clear these values; they stay in the form and go to
            // onFormChange with every later edit.
            OutlinedTextField(
                value = form.idleTimeout,
                onValueChange = { onFormChange(form.copy(idleTimeout = it)) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.hotspot_hosts_21)) },
                singleLine = true,
            )
            OutlinedTextField(
                value = form.keepaliveTimeout,
                onValueChange = { onFormChange(form.copy(keepaliveTimeout = it)) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.label_keepalive)) },
                singleLine = true,
            )
            // As with the per-MAC limit, an empty argument fills the label's format slot.
            OutlinedTextField(
                value = form.loginTimeout,
                onValueChange = { onFormChange(form.copy(loginTimeout = it)) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.hs_servers_login_value, "")) },
                singleLine = true,
            )
            Text(
                text = stringResource(R.string.hs_servers_timeout_help),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }

        Row(verticalAlignment = Alignment.CenterVertically) {
            // Checking the box only sets disabled in the form; it takes effect only when the
            // caller saves the form.
            Checkbox(
                checked = form.disabled,
                onCheckedChange = { onFormChange(form.copy(disabled = it)) },
            )
            Text(text = stringResource(R.string.hs_servers_create_off))
        }

        // Copying to a local val allows the smart cast to non-null, which state.error, a property
        // of another object, would not allow.
        val error = state.error
        if (error != null) {
            Text(
                text = error,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
