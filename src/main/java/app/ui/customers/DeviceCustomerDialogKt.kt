/*
 * Shows a dialog for adding or editing a customer tied to a device MAC address. Every form field
 * lives in remembered state keyed on the profile, prefill or backend, so it resets when those
 * inputs change. When adding, one effect copies values from a selected router device once. A
 * second effect moves the group, User Manager customer and server selections onto options the
 * router has loaded. Each recomposition recomputes every validity check and combines them into
 * canSave, and Save either turns on the error markers or passes a DeviceSaveRequest to onSave.
 * Smaller composables draw the inputs and colour them through validationColors, and helpers at the
 * end check MACs and turn quota text into bytes.
 */
@file:JvmName("DeviceCustomerDialogKt")

package app.ui.customers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.network2.ConnectionMode
import app.network2.HotspotRepository
import app.network2.MacDeviceUser
import app.network2.MacLoginServer
import app.network2.DeviceModel
import app.network2.normalizeDecimal
import app.network2.parseQuantity
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.db.CustomerProfile
import java.util.Locale

/**
 * Keeps only form state of its own. Option lists, loading and error flags come in as parameters,
 * and every choice goes back out through the callbacks. A non-null profile means editing; prefill
 * and device supply starting values when adding. A null existingDeviceTypes is read as the
 * customer list still loading.
 */
@Composable
@JvmName("deviceCustomerDialog")
fun DeviceCustomerDialog(
    profile: CustomerProfile?,
    prefill: DeviceCustomerPrefill?,
    device: MacDeviceUser?,
    profiles: List<String>,
    deviceTypes: List<String>,
    backend: ConnectionMode,
    umCustomers: List<String>,
    onBackend: (ConnectionMode) -> Unit,
    servers: List<MacLoginServer>,
    connectedHost: String?,
    optionsLoading: Boolean,
    optionsError: String?,
    saveError: String?,
    saving: Boolean,
    onDismiss: () -> Unit,
    onRegularCustomer: () -> Unit,
    onSave: (CustomerProfile?, DeviceSaveRequest, DeviceCustomerPrefill?, MacDeviceUser?) -> Unit,
    existingDeviceTypes: List<CustomerProfile>?,
    savedDeviceTypes: List<String>,
    onOpenExisting: (CustomerProfile) -> Unit
) {
    // Editing locks the backend choice, skips the device prefill effect, disables the MAC match
    // check and makes auto-login start on.
    val editing = profile != null
    // When adding, the prefill's comment wins over its name: a comment of " Office PC " gives
    // "Office PC", while a blank comment falls back to the trimmed prefill name.
    var name by remember(profile, prefill) {
        mutableStateOf(
            profile?.name
                ?: prefill?.let { it.comment.trim().ifBlank { it.name.trim() } }
                ?: ""
        )
    }
    // Keyed only on profile, so a new prefill for the same add session keeps whatever type the
    // user already typed.
    var deviceType by remember(profile) { mutableStateOf(profile?.deviceType ?: "") }
    // A saved MAC wins over the prefill's MAC; with neither, the field starts empty and fails the
    // MAC check until filled.
    var mac by remember(profile, prefill) { mutableStateOf(profile?.deviceMac ?: prefill?.mac ?: "") }
    // Keyed on backend, so switching backend clears the group. The options effect below then
    // re-picks the first profile the new backend offers once its options finish loading.
    // An edited profile starts from the group its router account holds under its saved backend.
    var deviceGroup by remember(profile, backend) {
        // When adding, profile?.connectionModeOf() is null and can never equal backend, so the
        // group starts blank and the options effect fills it.
        mutableStateOf(if (backend == profile?.connectionModeOf()) device?.profile.orEmpty() else "")
    }
    // The saved server wins over the prefill's; the options effect replaces it if the router
    // offers no server by that name.
    var server by remember(profile, prefill) { mutableStateOf(profile?.hotspotServer ?: prefill?.server ?: "") }
    // Follows the same rule as the group: the saved User Manager customer comes back only while
    // the selected backend matches the profile's saved one.
    var umCustomer by remember(profile, backend) {
        mutableStateOf(
            if (backend == profile?.connectionModeOf()) profile?.deviceUmCustomer.orEmpty() else ""
        )
    }
    // The static IP box starts ticked only when the profile has a non-blank saved IP, and that IP
    // then fills the field ahead of the prefill's.
    var staticIp by remember(profile) { mutableStateOf(profile?.deviceStaticIp?.isNotBlank() == true) }
    var ip by remember(prefill, profile) {
        mutableStateOf(profile?.deviceStaticIp?.takeUnless { it.isBlank() } ?: prefill?.ip ?: "")
    }
    // Quota, uptime and price start blank even when editing, because nothing from the profile is
    // read into them.
    var quotaValue by remember(profile) { mutableStateOf("") }
    var quotaUnit by remember(profile) { mutableStateOf(DataUnit.GB) }
    var uptime by remember(profile) { mutableStateOf("") }
    var priceText by remember(profile) { mutableStateOf("") }
    var phone by remember(profile) { mutableStateOf(profile?.phone.orEmpty()) }
    var address by remember(profile) { mutableStateOf(profile?.address.orEmpty()) }
    var notes by remember(profile) { mutableStateOf(profile?.notes.orEmpty()) }
    // New customers start with auto-login off and edited ones with it on.
    var autoLoginEnabled by remember(profile) { mutableStateOf(editing) }
    // Set by the device effect so its prefill runs once, then reset whenever a different profile
    // keys a fresh value.
    var defaultsApplied by remember(profile) { mutableStateOf(false) }
    // Not keyed, so once a failed Save turns the error markers on they stay on for the life of the
    // dialog.
    var showValidation by remember { mutableStateOf(false) }

    // Prefill the form once from the selected router device when adding a new customer.
    LaunchedEffect(device, backend) {
        // The prefill is skipped when editing, when no router device was picked, or when it
        // already ran for this profile, so later backend switches do not overwrite the user's
        // edits.
        if (editing || device == null || defaultsApplied) return@LaunchedEffect
        // Group and uptime are copied from the device only for the local hotspot backend. For User
        // Manager only the IP below is taken.
        if (backend == ConnectionMode.LOCAL_HOTSPOT) {
            deviceGroup = device.profile.orEmpty()
            uptime = device.limitUptime.orEmpty()
            quotaValue = ""
            quotaUnit = DataUnit.GB
        }
        // The device's active address fills ip even with static IP off; it reaches the request
        // only if the box is ticked.
        ip = device.activeAddress.orEmpty()
        defaultsApplied = true
    }

    // Keep the selections pointing at options the router actually offers.
    LaunchedEffect(profiles, umCustomers, servers, optionsLoading) {
        // While loading, the lists may be empty or stale, so no selection is reset until loading
        // ends.
        if (optionsLoading) return@LaunchedEffect
        // With profiles ["default", "vip"] and a blank group this picks "default". An empty list
        // leaves the group blank, which keeps canSave false.
        if (deviceGroup !in profiles) {
            deviceGroup = profiles.firstOrNull().orEmpty()
        }
        if (umCustomer !in umCustomers) {
            // Picks a customer only when exactly one exists. With two or more the field stays
            // blank, so the user must choose before saving.
            umCustomer = umCustomers.singleOrNull().orEmpty()
        }
        // Servers are matched by name; a missing name is replaced by the first offered server, or
        // blank when there is none.
        if (servers.none { it.name == server }) {
            server = servers.firstOrNull()?.name.orEmpty()
        }
    }

    // normalizeMac signals a bad address by throwing. Success is the only validity test
    // used here, and the normalised value is discarded.
    val macResult = runCatching { HotspotRepository.normalizeMac(mac) }
    val macValid = macResult.isSuccess
    // When adding, a MAC that already belongs to an active auto-login customer blocks saving and
    // shows the open-existing button instead.
    val matchedProfile = if (editing) {
        null
    } else {
        findAutoLoginProfile(mac, existingDeviceTypes ?: emptyList())
    }
    // A valid MAC typed before the customer list arrives holds Save back, because the duplicate
    // check above cannot run on a null list.
    val loadingExistingDevices = !editing && macValid && existingDeviceTypes == null
    // A blank quota counts as valid here, because toQuota returns 0 for blank text.
    val quotaValid = isValidQuota(quotaValue, quotaUnit)
    val priceValid = normalizeDecimal(priceText) != null
    val uptimeValid = parseQuantity(uptime, DeviceModel.DURATION) != null
    // Every condition must hold. The User Manager customer is checked only for that backend, the
    // IP only with static IP ticked, and quota plus uptime only for the local hotspot. Price is
    // checked for both backends.
    val canSave =
        matchedProfile == null &&
            !loadingExistingDevices &&
            name.isNotBlank() && macValid &&
            profiles.contains(deviceGroup) &&
            servers.any { it.name == server } &&
            (backend != ConnectionMode.USER_MANAGER_V6 || umCustomers.contains(umCustomer)) &&
            (!staticIp || isValidIpv4Address(ip)) &&
            (backend != ConnectionMode.LOCAL_HOTSPOT || (quotaValid && uptimeValid)) &&
            priceValid
    // Loading options counts as busy too, so inputs cannot change while their option lists are
    // being replaced.
    val busy = saving || optionsLoading

    // Outside taps and back presses are ignored while a save is running.
    Dialog(
        onDismissRequest = { if (!saving) onDismiss() },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // The platform width cap is turned off above so this surface can take 94% of the width and
        // 90% of the height.
        Surface(
            modifier = Modifier.fillMaxWidth(0.94f).fillMaxHeight(0.9f),
            shape = RoundedCornerShape(24.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 18.dp, vertical = 14.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Text(
                    text = stringResource(if (editing) R.string.edit_mac_title else R.string.add_mac_title),
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold
                )
                if (!connectedHost.isNullOrBlank()) {
                    Text(connectedHost, style = MaterialTheme.typography.bodySmall)
                }
                if (!saveError.isNullOrBlank()) {
                    Text(saveError, color = MaterialTheme.colorScheme.error)
                }
                if (!optionsError.isNullOrBlank()) {
                    Text(optionsError, color = MaterialTheme.colorScheme.error)
                }

                // The two choices are matched back to ConnectionMode by comparing strings, so a
                // label changed here must stay equal in both places.
                val localLabel = "Local IP Hotspot"
                val umLabel = "User Manager V6"
                // Changing the backend calls onBackend. The new value comes back as a parameter
                // and resets the keyed group and User Manager customer.
                DeviceChoice(
                    label = stringResource(R.string.device_backend),
                    value = if (backend == ConnectionMode.LOCAL_HOTSPOT) localLabel else umLabel,
                    options = listOf(localLabel, umLabel),
                    onValue = { selected ->
                        onBackend(
                            if (selected == localLabel) ConnectionMode.LOCAL_HOTSPOT else ConnectionMode.USER_MANAGER_V6
                        )
                    },
                    enabled = !editing && !busy
                )
                // The switch appears only for the local hotspot, but its value is still sent as
                // auto for either backend.
                if (backend == ConnectionMode.LOCAL_HOTSPOT) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Switch(
                            checked = autoLoginEnabled,
                            onCheckedChange = { autoLoginEnabled = it },
                            enabled = !busy
                        )
                        Text(stringResource(R.string.auto_login), modifier = Modifier.padding(start = 8.dp))
                    }
                }
                if (!editing) {
                    // Offered only when adding; it hands control to the caller, and nothing typed
                    // here is passed along.
                    TextButton(onClick = onRegularCustomer, enabled = !busy) { Text(stringResource(R.string.regular_customer)) }
                }

                // Merged suggestions from the router's types and the saved types, with the saved
                // ones first.
                DeviceTypeInput(
                    deviceType,
                    { deviceType = it },
                    deviceTypeOptions(deviceTypes, savedDeviceTypes),
                    !busy
                )
                DeviceInput(
                    name,
                    { name = it },
                    stringResource(R.string.name),
                    required = true,
                    showErrors = showValidation,
                    enabled = !busy
                )

                FormSection(stringResource(R.string.connection_and_identity))
                // A MAC taken from a picked router device cannot be edited, only replaced by
                // reopening with another device.
                DeviceInput(
                    mac,
                    { mac = it },
                    stringResource(R.string.mac_address),
                    required = true,
                    valid = macValid,
                    showErrors = showValidation,
                    readOnly = device != null,
                    enabled = !busy,
                    ltr = true
                )
                // Only shown when matchedProfile is set, which also keeps canSave false.
                if (matchedProfile != null) {
                    TextButton(onClick = { onOpenExisting(matchedProfile) }) { Text(stringResource(R.string.open_existing)) }
                }
                // The field turns red after a failed Save if its value is not in the list, for
                // example when a router offers no profiles.
                DeviceChoice(
                    label = stringResource(R.string.device_group),
                    value = deviceGroup,
                    options = profiles,
                    onValue = { deviceGroup = it },
                    enabled = !busy && profiles.isNotEmpty(),
                    showErrors = showValidation
                )
                DeviceChoice(
                    label = stringResource(R.string.hotspot_server),
                    value = server,
                    options = servers.map { it.name },
                    onValue = { server = it },
                    enabled = !busy && servers.isNotEmpty(),
                    showErrors = showValidation
                )
                // Only shown for User Manager, but its value is still sent for the local backend
                // as whatever the options effect left there.
                if (backend == ConnectionMode.USER_MANAGER_V6) {
                    DeviceChoice(
                        label = stringResource(R.string.um_customer),
                        value = umCustomer,
                        options = umCustomers,
                        onValue = { umCustomer = it },
                        enabled = !busy && umCustomers.isNotEmpty(),
                        showErrors = showValidation
                    )
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = staticIp, onCheckedChange = { staticIp = it }, enabled = !busy)
                    Text(stringResource(R.string.static_ip))
                }
                // The IP field shows only while static IP is ticked, and then it must be a valid
                // IPv4 address.
                if (staticIp) {
                    DeviceInput(
                        ip,
                        { ip = it },
                        stringResource(R.string.ip_address),
                        required = true,
                        valid = isValidIpv4Address(ip),
                        showErrors = showValidation,
                        enabled = !busy,
                        ltr = true
                    )
                }

                // Quota, uptime and price are only editable for the local hotspot. For User
                // Manager they keep their initial blank values.
                if (backend == ConnectionMode.LOCAL_HOTSPOT) {
                    FormSection(stringResource(R.string.service_and_limits))
                    DeviceQuotaInput(quotaValue, { quotaValue = it }, quotaUnit, { quotaUnit = it }, enabled = !busy)
                    DeviceInput(
                        uptime,
                        { uptime = it },
                        stringResource(R.string.uptime),
                        valid = uptimeValid,
                        enabled = !busy,
                        hint = "00:00:00",
                        ltr = true
                    )
                    // Passed to the request as raw text, so parsing it is left to the receiver.
                    DeviceInput(
                        priceText,
                        { priceText = it },
                        stringResource(R.string.device_price_sar),
                        valid = priceValid,
                        decimal = true,
                        enabled = !busy
                    )
                }

                FormSection(stringResource(R.string.contact_information))
                DeviceInput(
                    phone,
                    { phone = it },
                    stringResource(R.string.phone_number),
                    keyboardType = KeyboardType.Phone,
                    enabled = !busy,
                    ltr = true
                )
                DeviceInput(address, { address = it }, stringResource(R.string.address), enabled = !busy)
                DeviceInput(notes, { notes = it }, stringResource(R.string.notes), enabled = !busy, singleLine = false)

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)
                ) {
                    // Unlike the other controls, Cancel stays usable while options load and is
                    // disabled only while saving.
                    TextButton(onClick = onDismiss, enabled = !saving) { Text(stringResource(R.string.cancel)) }
                    Button(
                        onClick = {
                            if (!canSave) {
                                showValidation = true
                            } else {
                                // Free-text fields are trimmed and blank ones become null. The MAC
                                // and group are passed as they stand, the IP only with static IP
                                // ticked, and a quota of "5" with GB becomes "5 " plus the unit's
                                // toString.
                                onSave(
                                    profile,
                                    DeviceSaveRequest(
                                        name = name.trim(),
                                        deviceMac = mac,
                                        deviceType = deviceType.trim(),
                                        deviceGroup = deviceGroup,
                                        phone = phone.trim().ifBlank { null },
                                        address = address.trim().ifBlank { null },
                                        auto = autoLoginEnabled,
                                        connectionMode = backend,
                                        localServer = server.trim().ifBlank { null },
                                        umCustomer = umCustomer.trim().ifBlank { null },
                                        ip = if (staticIp) ip.trim().ifBlank { null } else null,
                                        quota = quotaValue.takeIf { it.isNotBlank() }?.let { "$it $quotaUnit" },
                                        uptime = uptime.ifBlank { null },
                                        priceText = priceText,
                                        notes = notes.trim().ifBlank { null },
                                    ),
                                    prefill,
                                    device
                                )
                            }
                        },
                        enabled = !busy
                    ) {
                        // While saving, the button is disabled through busy and shows a spinner in
                        // place of its label.
                        if (saving) {
                            CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                        } else {
                            Text(stringResource(R.string.save))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Free-text field with a filtered suggestion menu. Typing reopens the menu, and the menu never
 * opens while disabled.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("deviceTypeInput")
internal fun DeviceTypeInput(
    value: String,
    onValue: (String) -> Unit,
    options: ArrayList<String>,
    enabled: Boolean
) {
    var expanded by remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = enabled && it }
    ) {
        // Case-insensitive substring match on the trimmed text. Empty text matches every option,
        // and "ph" matches "Phone" and "Smartphone".
        val suggestions = options.filter { it.contains(value.trim(), ignoreCase = true) }
        OutlinedTextField(
            value = value,
            onValueChange = {
                onValue(it)
                expanded = enabled
            },
            modifier = Modifier.menuAnchor().fillMaxWidth(),
            enabled = enabled,
            label = { Text(stringResource(R.string.device_type)) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            singleLine = true,
            shape = RoundedCornerShape(12.dp)
        )
        // With no matches the menu is left out entirely, even when expanded is true.
        if (suggestions.isNotEmpty()) {
            ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                suggestions.forEach { option ->
                    DropdownMenuItem(
                        text = { Text(option) },
                        onClick = {
                            onValue(option)
                            expanded = false
                        }
                    )
                }
            }
        }
    }
}

@Composable
@JvmName("formSection")
fun FormSection(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(top = 6.dp),
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.labelLarge
    )
}

// Neutral outline while empty, green once valid, red when invalid or missing after validation.
@Composable
fun validationColors(value: String, valid: Boolean, required: Boolean, showErrors: Boolean): TextFieldColors {
    // A blank field stays neutral unless it is required and errors are showing. A blank optional
    // field therefore never turns red, even after a failed Save.
    val color = if (value.isBlank() && (!showErrors || !required)) {
        MaterialTheme.colorScheme.outline
    } else if (valid && value.isNotBlank()) {
        Color(0xFF258B5B)
    } else {
        Color(0xFF9C2738)
    }
    // The error border and label colours are set to the same colour, so isError does not swap in
    // the theme's error colour and only the supporting text signals the error.
    return OutlinedTextFieldDefaults.colors(
        focusedContainerColor = color.copy(alpha = 0.04f),
        unfocusedContainerColor = color.copy(alpha = 0.04f),
        focusedBorderColor = color,
        unfocusedBorderColor = color,
        errorBorderColor = color,
        focusedLabelColor = color,
        unfocusedLabelColor = color,
        errorLabelColor = color
    )
}

/**
 * Shared text field for the dialog. Outline colour and supporting text follow the value, valid,
 * required and showErrors inputs.
 */
@Composable
@JvmName("deviceInput")
fun DeviceInput(
    value: String,
    onValue: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    required: Boolean = false,
    valid: Boolean = true,
    showErrors: Boolean = false,
    decimal: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
    readOnly: Boolean = false,
    enabled: Boolean,
    hint: String? = null,
    singleLine: Boolean = true,
    ltr: Boolean = false
) {
    // Filled invalid text is flagged at once, while an empty required field is flagged only after
    // showErrors is turned on.
    val isError = (value.isNotBlank() && !valid) || (showErrors && required && value.isBlank())
    // A blank error reads as the required message and a filled one as the invalid message. With no
    // error the hint shows, or nothing.
    val supportingText: (@Composable () -> Unit)? = if (isError || hint != null) {
        {
            Text(
                if (isError) {
                    stringResource(if (value.isBlank()) R.string.required_field else R.string.invalid_value)
                } else {
                    hint.orEmpty()
                }
            )
        }
    } else {
        null
    }
    // Text direction follows the content unless ltr or decimal is set. Forcing left to right keeps
    // MACs, IPs and numbers readable in right-to-left layouts. The decimal flag also overrides the
    // keyboardType.
    OutlinedTextField(
        value = value,
        onValueChange = onValue,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = MaterialTheme.typography.bodyMedium.copy(
            textDirection = if (!ltr && !decimal) TextDirection.Content else TextDirection.Ltr
        ),
        label = { Text(if (required) "$label *" else label) },
        supportingText = supportingText,
        isError = isError,
        keyboardOptions = KeyboardOptions(keyboardType = if (decimal) KeyboardType.Decimal else keyboardType),
        singleLine = singleLine,
        shape = RoundedCornerShape(12.dp),
        colors = validationColors(value, valid, required, showErrors)
    )
}

/**
 * Read-only dropdown field. The value shown and each option pass through display, while onValue
 * receives the raw option.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("deviceChoice")
fun DeviceChoice(
    label: String,
    value: String,
    options: List<String>,
    onValue: (String) -> Unit,
    enabled: Boolean,
    showErrors: Boolean = false,
    display: (String) -> String = { it }
) {
    var expanded by remember { mutableStateOf(false) }
    // A value not in options counts as invalid, which covers an empty selection when the list is
    // non-empty.
    val valid = options.contains(value)
    // The menu refuses to open while disabled or with an empty list.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { if (enabled && options.isNotEmpty()) expanded = it }
    ) {
        OutlinedTextField(
            value = display(value),
            onValueChange = {},
            modifier = Modifier.menuAnchor().fillMaxWidth(),
            enabled = enabled,
            readOnly = true,
            textStyle = MaterialTheme.typography.bodyMedium,
            label = { Text(label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            isError = showErrors && !valid,
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = validationColors(value, valid, true, showErrors)
        )
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(display(option)) },
                    onClick = {
                        onValue(option)
                        expanded = false
                    }
                )
            }
        }
    }
}

/**
 * Quota field with a unit picker in its trailing slot. Its error is shown as soon as the text
 * stops parsing, without waiting for showErrors.
 */
@Composable
@JvmName("deviceQuotaInput")
fun DeviceQuotaInput(
    value: String,
    onValue: (String) -> Unit,
    unit: DataUnit,
    onUnit: (DataUnit) -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    var expanded by remember { mutableStateOf(false) }
    // Blank is valid here, so an empty quota never shows the invalid-quota text.
    val valid = isValidQuota(value, unit)
    val supportingText: (@Composable () -> Unit)? = if (!valid) {
        { Text(stringResource(R.string.invalid_quota)) }
    } else {
        null
    }
    OutlinedTextField(
        value = value,
        onValueChange = onValue,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        readOnly = false,
        textStyle = MaterialTheme.typography.bodyMedium.copy(textDirection = TextDirection.Ltr),
        label = { Text(stringResource(R.string.quota)) },
        trailingIcon = {
            Box {
                // The Box anchors the unit menu to this button, which shows the current unit's
                // name.
                TextButton(onClick = { expanded = true }, enabled = enabled) { Text(unit.name) }
                DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                    DataUnit.entries.forEach { option ->
                        DropdownMenuItem(
                            text = { Text(option.name) },
                            onClick = {
                                onUnit(option)
                                expanded = false
                            }
                        )
                    }
                }
            }
        },
        supportingText = supportingText,
        isError = !valid,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        singleLine = true,
        shape = RoundedCornerShape(12.dp),
        colors = validationColors(value, valid, false, false)
    )
}

// Merges saved and known device types, trimmed, without blanks or case-insensitive duplicates.
fun deviceTypeOptions(types: List<String>, saved: List<String>): ArrayList<String> {
    // Lower-cased keys track which types were already taken, so "TV" and "tv" collapse to
    // whichever comes first.
    val seen = HashSet<String>()
    val result = ArrayList<String>()
    // Saved types go first, so their spelling wins. Saved ["Phone "] with types ["phone", "TV",
    // ""] gives ["Phone", "TV"].
    for (type in (saved + types).map { it.trim() }.filter { it.isNotBlank() }) {
        if (seen.add(type.lowercase(Locale.ROOT))) {
            result.add(type)
        }
    }
    return result
}

/**
 * Finds the first active auto-login customer whose MAC normalizes to the same value as mac, in
 * list order.
 */
fun findAutoLoginProfile(mac: String, customers: List<CustomerProfile>): CustomerProfile? {
    // A MAC that normalizeMac rejects never matches anything.
    val normalized = runCatching { HotspotRepository.normalizeMac(mac) }.getOrNull() ?: return null
    // Archived customers and customers whose stored MAC fails normalization are skipped rather
    // than failing the search.
    return customers.firstOrNull { profile ->
        profile.isAutoLoginDevice &&
            profile.archivedAt == null &&
            runCatching { HotspotRepository.normalizeMac(profile.deviceMac) }
                .getOrNull() == normalized
    }
}

/**
 * Compares two MACs after normalization. A null value, or either side failing normalization, gives
 * false instead of throwing.
 */
fun isSameMac(value: String?, expected: String): Boolean {
    if (value == null) return false
    return runCatching {
        HotspotRepository.normalizeMac(value) == HotspotRepository.normalizeMac(expected)
    }.getOrDefault(false)
}

/**
 * Any exception from parsing counts as invalid, whether it comes from a bad number or a negative
 * amount.
 */
fun isValidQuota(value: String, unit: DataUnit): Boolean =
    runCatching { value.toQuota(unit) }.isSuccess

/**
 * A data limit typed in [unit], in bytes; blank is no limit (0). Text that is no non-negative
 * number throws.
 */
fun String.toQuota(unit: DataUnit): Long {
    // Blank text means no limit and returns 0 without parsing.
    if (isBlank()) return 0L
    // A comma is read as the decimal mark, so "1,5" parses as 1.5. Text that is not a number
    // throws NumberFormatException.
    val amount = trim().replace(',', '.').toBigDecimal()
    require(amount.signum() >= 0)
    // MB uses 2^20 bytes; every other unit is treated as GB at 2^30 bytes.
    val multiplier = if (unit == DataUnit.MB) 1_048_576L else 1_073_741_824L
    // For "1,5" in GB this is 1.5 × 1073741824 = 1610612736 bytes. Any fraction of a byte is
    // dropped by toLong.
    return amount.multiply(java.math.BigDecimal.valueOf(multiplier)).toLong()
}
