/*
 * Builds the hotspot user add and edit form. Each field edit makes a copy of the UserForm and
 * passes it to onUpdate, so the caller owns the form and passes the new one back in.
 * prepareHotspotUserPickerState derives the picker option lists and remembers them until the
 * form's profile or server or the router lists change. hotspotPickerContent is a plain function
 * the caller runs when the lists arrive; it sets a new user's defaults through the same onUpdate.
 * HotspotUserChoice is the read-only dropdown behind the profile, server and data unit pickers.
 */
package ui.hotspot

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.network2.HotspotServer
import app.ui.customers.DataUnit
import com.galnemex.mikrotik.R

/**
 * Options offered by the profile and server pickers. The form's own value comes first when the
 * router no longer lists it, so editing an older user does not silently switch its profile or server.
 */
internal class HotspotUserPickerState(
    val profileOptions: List<String>,
    val serverOptions: List<String>,
)

@Composable
internal fun prepareHotspotUserPickerState(
    form: UserForm,
    profileNames: List<String>,
    serverNames: List<String>,
): HotspotUserPickerState = remember(form.profile, form.server, profileNames, serverNames) {
    /**
     * Blank form values are left out, and distinct keeps the first occurrence, so the form's own
     * value leads. Example: profile gold with names [default, gold] gives [gold, default]; a blank
     * profile gives [default, gold].
     */
    HotspotUserPickerState(
        profileOptions = (listOfNotNull(form.profile.takeUnless { it.isBlank() }) + profileNames).distinct(),
        serverOptions = (listOfNotNull(form.server.takeUnless { it.isBlank() }) + serverNames).distinct(),
    )
}

/**
 * Fills the pickers' defaults of a new user once the router's lists are loaded: the first profile
 * when none or an unknown one is set, and "all" when the server is blank or no longer exists. An
 * edited user keeps its values.
 */
internal fun hotspotPickerContent(
    isNew: Boolean,
    form: UserForm,
    onUpdate: (UserForm) -> Unit,
    profileNames: List<String>,
    servers: List<HotspotServer>,
) {
    // Edited users return here, so their stored profile and server are never replaced.
    if (!isNew) return
    // Fallback chain: keep the current profile if the router lists it, otherwise take the first
    // listed one, otherwise keep the current value when the list is empty. Example: old with
    // [default, gold] becomes default; with no names it stays old.
    val profile = form.profile.takeIf { it in profileNames } ?: profileNames.firstOrNull() ?: form.profile
    // The value all is always accepted although it is not a server name; other values must match
    // some HotspotServer.name. Example: a blank server becomes all.
    val server = form.server.takeIf { name -> name == "all" || servers.any { it.name == name } } ?: "all"
    // onUpdate fires only on a change; a second call with the updated form does nothing, because
    // both values then pass the checks above.
    if (profile != form.profile || server != form.server) {
        onUpdate(form.copy(profile = profile, server = server))
    }
}

/**
 * The hotspot user form: name, password, profile, server, data and uptime limits, the optional
 * MAC/IP/email section and the advanced section (comment, disabled). Save needs a name; saveError is
 * the last save failure, shown above the buttons.
 */
@Composable
internal fun HotspotUserEditorContent(
    saveError: String?,
    form: UserForm,
    onDismiss: () -> Unit,
    isNew: Boolean,
    onUpdate: (UserForm) -> Unit,
    showMac: MutableState<Boolean>,
    showAdvanced: MutableState<Boolean>,
    profileNames: List<String>,
    serverNames: List<String>,
    allServersLabel: String,
    onSave: () -> Unit,
    pickerState: HotspotUserPickerState,
) {
    // Local to this content and starts hidden; it resets whenever the editor leaves composition.
    val passwordVisible = remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // The heading shows the add text only for a new user; an edited user shows the username
        // label.
        Text(
            stringResource(if (isNew) R.string.extra_sysuser_add else R.string.label_username),
            style = MaterialTheme.typography.titleLarge,
        )
        // weight with fill=false lets only this inner column scroll within the space left, while
        // the heading, the error and the buttons stay fixed outside it.
        Column(
            modifier = Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            OutlinedTextField(
                value = form.name,
                onValueChange = { onUpdate(form.copy(name = it)) },
                label = { Text(stringResource(R.string.label_username)) },
                isError = form.name.isBlank(),
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            OutlinedTextField(
                value = form.password,
                onValueChange = { onUpdate(form.copy(password = it)) },
                label = { Text(stringResource(R.string.label_password_optional)) },
                singleLine = true,
                visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                trailingIcon = {
                    IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                        Icon(
                            if (passwordVisible.value) AppIcons.visibilityOff() else AppIcons.visibility(),
                            contentDescription = stringResource(R.string.hotspot_password_visibility),
                        )
                    }
                },
                modifier = Modifier.fillMaxWidth(),
            )
            HotspotUserChoice(
                label = stringResource(R.string.label_profile),
                value = form.profile,
                options = pickerState.profileOptions.filter { it in profileNames || it == form.profile },
                optionLabel = { it },
                onSelect = { onUpdate(form.copy(profile = it)) },
            )
            HotspotUserChoice(
                label = stringResource(R.string.hotspot_server),
                value = form.server,
                options = pickerState.serverOptions.filter { it in serverNames || it == form.server },
                optionLabel = { if (it == "all") allServersLabel else it },
                onSelect = { onUpdate(form.copy(server = it)) },
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = form.dataLimit,
                    onValueChange = { onUpdate(form.copy(dataLimit = it)) },
                    label = { Text(stringResource(R.string.hotspot_card_limit_enabled)) },
                    singleLine = true,
                    modifier = Modifier.weight(1f),
                )
                // The empty label removes the label slot. Choosing a unit maps the label back to
                // the first DataUnit with that text, so units that share a label cannot all be
                // picked.
                HotspotUserChoice(
                    label = "",
                    value = form.dataUnit.label,
                    options = DataUnit.entries.map { it.label },
                    optionLabel = { it },
                    onSelect = { label -> onUpdate(form.copy(dataUnit = DataUnit.entries.first { it.label == label })) },
                    modifier = Modifier.weight(0.6f),
                )
            }
            // The value and the unit are updated separately, each through its own form copy.
            HotspotDurationInput(
                value = form.uptimeValue,
                onValueChange = { onUpdate(form.copy(uptimeValue = it)) },
                unit = form.uptimeUnit,
                onUnit = { onUpdate(form.copy(uptimeUnit = it)) },
                enabled = true,
                modifier = Modifier,
            )
            // showMac and showAdvanced belong to the caller; collapsing a section only hides its
            // fields, and their values stay in the form and are still saved.
            TextButton(onClick = { showMac.value = !showMac.value }) {
                Text(stringResource(R.string.label_mac_address))
            }
            if (showMac.value) {
                OutlinedTextField(
                    value = form.macAddress,
                    onValueChange = { onUpdate(form.copy(macAddress = it)) },
                    label = { Text(stringResource(R.string.label_mac_address)) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = form.address,
                    onValueChange = { onUpdate(form.copy(address = it)) },
                    label = { Text(stringResource(R.string.ip_address)) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                // This field has an email keyboard and an icon but no label.
                OutlinedTextField(
                    value = form.email,
                    onValueChange = { onUpdate(form.copy(email = it)) },
                    leadingIcon = { Icon(AppIcons.email(), contentDescription = null) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            TextButton(onClick = { showAdvanced.value = !showAdvanced.value }) {
                Text(stringResource(R.string.hotspot_user_advanced))
            }
            if (showAdvanced.value) {
                OutlinedTextField(
                    value = form.comment,
                    onValueChange = { onUpdate(form.copy(comment = it)) },
                    label = { Text(stringResource(R.string.ipbindings_comment)) },
                    modifier = Modifier.fillMaxWidth(),
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        stringResource(if (form.disabled) R.string.hotspot_user_disabled else R.string.hotspot_user_enabled),
                        modifier = Modifier.weight(1f),
                    )
                    // The switch shows whether the user is enabled, the inverse of form.disabled:
                    // on means disabled is false.
                    Switch(checked = !form.disabled, onCheckedChange = { onUpdate(form.copy(disabled = !it)) })
                }
            }
        }
        // Placed outside the scrolling column, so the last save error stays visible however far
        // the fields are scrolled.
        if (saveError != null) {
            Text(saveError, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) }
            // Uses the same blank test as the name field's error state; the name is the only field
            // required.
            Button(onClick = onSave, enabled = !form.name.isBlank()) { Text(stringResource(R.string.action_save)) }
        }
    }
}

@Composable
private fun HotspotUserChoice(
    label: String,
    value: String,
    options: List<String>,
    optionLabel: (String) -> String,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier.fillMaxWidth(),
) {
    // Each picker keeps its own open flag. The field is read-only with an empty change handler, so
    // the arrow button is the only way to open the list.
    val expanded = remember { mutableStateOf(false) }
    Box(modifier = modifier) {
        OutlinedTextField(
            value = optionLabel(value),
            onValueChange = {},
            readOnly = true,
            label = if (label.isEmpty()) null else { { Text(label) } },
            trailingIcon = {
                IconButton(onClick = { expanded.value = true }) {
                    Icon(AppIcons.keyboardArrowDown(), contentDescription = null)
                }
            },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(optionLabel(option)) },
                    onClick = {
                        onSelect(option)
                        expanded.value = false
                    },
                )
            }
        }
    }
}
