/*
 * Shows the hotspot user editor as a full-width dialog and provides a duration field that pairs a
 * number with a unit picker. UserEditorDialog keeps no copy of the form: each edit goes out
 * through onUpdate, and the caller supplies the updated form on the next recomposition. It derives
 * profile and server name lists, prepares picker state from them, and re-runs hotspotPickerContent
 * whenever those lists change. HotspotDurationInput checks its text on every recomposition and
 * marks the field as an error when parsing fails.
 */
package ui.hotspot

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.network2.HotspotServer
import app.network2.HotspotUserProfile
import app.ui.customers.validationColors
import com.galnemex.mikrotik.R

@Composable
internal fun UserEditorDialog(
    form: UserForm,
    isNew: Boolean,
    profiles: List<HotspotUserProfile>,
    servers: List<HotspotServer>,
    onUpdate: (UserForm) -> Unit,
    onSave: () -> Unit,
    onDismiss: () -> Unit,
    username: String?,
) {
    // The optional section starts open when the form already has a MAC, address or email. Keying
    // on form.id resets this only when a different user is loaded, not while fields are edited.
    val showMac = remember(form.id) { mutableStateOf(!form.macAddress.isBlank() || !form.address.isBlank() || !form.email.isBlank()) }
    // The advanced section starts closed and is also reset when form.id changes.
    val showAdvanced = remember(form.id) {
        mutableStateOf(false)
    }
    // Profiles with a null name are dropped and repeated names collapse to one entry.
    val profileNames = profiles.mapNotNull { profile -> profile.name }.distinct()
    // "all" is always offered. distinct keeps a server already named "all" from appearing twice,
    // so servers [a, all] give [a, all].
    val serverNames = (servers.map { it.name } + listOf("all")).distinct()
    // stringResource can only be called during composition, so the label is resolved here and
    // passed down as plain text.
    val allServersLabel = stringResource(R.string.hotspot_all_servers)
    val parsedValidUntil = prepareHotspotUserPickerState(
        form = form,
        profileNames = profileNames,
        serverNames = serverNames,
    )

    // The effect restarts when either list changes by equality, so a recomposition with equal
    // lists does not run it again.
    LaunchedEffect(profileNames, serverNames) {
        hotspotPickerContent(
            isNew = isNew,
            form = form,
            onUpdate = onUpdate,
            profileNames = profileNames,
            servers = servers,
        )
    }

    Dialog(
        onDismissRequest = { ConditionalAction(isNew, onDismiss, 0).invoke() },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
    ) {
        userEditorSurface(
            username = username,
            form = form,
            onDismiss = onDismiss,
            isNew = isNew,
            onUpdate = onUpdate,
            showMac = showMac,
            showAdvanced = showAdvanced,
            profileNames = profileNames,
            serverNames = serverNames,
            allServersLabel = allServersLabel,
            onSave = onSave,
            parsedValidUntil = parsedValidUntil,
        )
    }
}

@Composable
internal fun HotspotDurationInput(
    value: String,
    onValueChange: (String) -> Unit,
    unit: DurationUnit,
    onUnit: (DurationUnit) -> Unit,
    enabled: Boolean,
    modifier: Modifier,
) {
    // Plain remember without a key, so the menu's open state lasts as long as this field stays in
    // the composition.
    var unitExpanded by remember { mutableStateOf(false) }
    // Any exception thrown by parseDuration counts as invalid input. The check runs again on every
    // recomposition, so the error clears as soon as the text parses.
    val parseState = runCatching { parseDuration(value, unit) }
    val parseError = parseState.isFailure

    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        textStyle = MaterialTheme.typography.bodyMedium.copy(textDirection = TextDirection.Ltr),
        isError = parseError,
        supportingText = if (parseError) {
            { Text(stringResource(R.string.hotspot_invalid_limit_format)) }
        } else null,
        label = { Text(stringResource(R.string.hotspot_duration)) },
        trailingIcon = {
            TextButton(
                onClick = { if (enabled) unitExpanded = true },
                modifier = Modifier.padding(horizontal = 2.dp),
            ) {
                Text(
                    stringResource(durationUnitLabel(unit)),
                    style = MaterialTheme.typography.labelMedium,
                    maxLines = 1,
                )
                Icon(Icons.Default.KeyboardArrowDown, contentDescription = null, modifier = Modifier.size(16.dp))
                DropdownMenu(expanded = unitExpanded, onDismissRequest = { unitExpanded = false }) {
                    // Units are listed in enum declaration order; the current unit gets a
                    // primary-colored icon and semibold text.
                    DurationUnit.entries.forEach { candidate ->
                        DropdownMenuItem(
                            leadingIcon = {
                                Icon(
                                    Icons.Default.AccessTime,
                                    contentDescription = null,
                                    modifier = Modifier.size(18.dp),
                                    tint = if (candidate == unit) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                                )
                            },
                            text = {
                                Text(
                                    stringResource(durationUnitLabel(candidate)),
                                    fontWeight = if (candidate == unit) FontWeight.SemiBold else FontWeight.Normal,
                                )
                            },
                            onClick = {
                                onUnit(candidate)
                                unitExpanded = false
                            },
                        )
                    }
                }
            }
        },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        shape = RoundedCornerShape(12.dp),
        colors = validationColors(value, !parseError, false, false),
    )
}

/**
 * The exhaustive when over the enum means a new DurationUnit entry will not compile until a label
 * is mapped here.
 */
internal fun durationUnitLabel(unit: DurationUnit): Int =
    when (unit) {
        DurationUnit.Days -> R.string.hotspot_duration_days
        DurationUnit.Hours -> R.string.hotspot_duration_hours
        DurationUnit.Minutes -> R.string.hotspot_duration_minutes
        DurationUnit.Seconds -> R.string.hotspot_duration_seconds
    }
