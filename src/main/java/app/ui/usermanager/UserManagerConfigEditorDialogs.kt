/*
 * Compose dialogs and input fields for editing user-manager limitations, profiles and their
 * bindings. ConfigDialog wraps an AlertDialog and fills its confirm, dismiss and body slots from
 * content factories. Both editor dialogs validate their form on every recomposition and enable
 * Save only when the validation result is empty. ConfigField, ConfigChoice and QuantityField are
 * the shared inputs. QuantityField keeps a parsed number and unit pair, and applyQuantity reports
 * each change to the parent as one "amount unit" string.
 */
@file:JvmName("UserManagerConfigEditorDialogs")

package app.ui.usermanager

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.dashboard.DialogDismissContent
import com.galnemex.mikrotik.R
import app.network2.DeviceModel
import app.network2.UmProfileBindingDraft
import app.network2.UmQuantityDraft
import app.network2.UserManagerCustomer
import app.network2.UserManagerLimitation
import app.network2.toUnitValue
import app.network2.weekdayNames

/**
 * Wraps one profile binding in a raised Surface. The `limited` flag is keyed on binding.id, so it
 * is recomputed only when a different binding is shown, and a toggle on the same binding survives
 * its edits. BindingEditorContent returns a composable that is invoked at once inside the Surface.
 */
@Composable
fun BindingEditor(
    binding: UmProfileBindingDraft,
    bindings: List<UserManagerLimitation>,
    enabled: Boolean,
    limitationError: String?,
    onLimitationChange: (UmProfileBindingDraft) -> Unit,
    onLimitationAction: () -> Unit,
) {
    // Time limits are shown expanded when the binding differs from the full-day, every-day default
    val limited = remember(binding.id) {
        // Weekdays are compared as sets, so their order is ignored. For example, fromTime
        // "08:00:00" gives true, while the full day with every weekday gives false.
        mutableStateOf(
            binding.fromTime != "00:00:00" ||
                binding.tillTime != "23:59:59" ||
                binding.weekdays != weekdayNames.toSet()
        )
    }
    Surface(
        shape = MaterialTheme.shapes.medium,
        tonalElevation = 2.dp,
    ) {
        BindingEditorContent(limited, enabled, limitationError, bindings, binding, onLimitationChange, onLimitationAction)()
    }
}

/**
 * Dropdown-backed field that stores option keys but displays their labels. It is read-only unless
 * `editable` is set, in which case typed text goes straight to onValueChange as a raw value.
 */
@Composable
fun ConfigChoice(
    value: String,
    label: String,
    options: List<Pair<String, String>>,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    required: Boolean = false,
    editable: Boolean = false,
    error: String? = null,
) {
    // Not keyed on anything, so the open state survives changes to the options list.
    val expanded = remember { mutableStateOf(false) }
    // Localized description built from the label, used only as the accessibility text of the
    // dropdown icon.
    val anyText = stringResource(R.string.um_choose_field, label)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Show the label of the matching choice, or the raw value when nothing matches
        val display = options.firstOrNull { it.first == value }?.second ?: value
        // The highlight border is used only for a required, non-blank value with no error. Every
        // other case gets the theme outline, because this field has no separate error color and
        // relies on isError.
        val border = if (required && !value.isBlank() && error == null) {
            Color(0xFF24804A)
        } else {
            MaterialTheme.colorScheme.outline
        }
        // With options [("1","Basic")] and value "1" the field shows "Basic". An unmatched value
        // such as "7" is shown as "7".
        OutlinedTextField(
            value = display,
            onValueChange = { if (editable) onValueChange.invoke(it) },
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            readOnly = !editable,
            label = { ConfigLabelContent(label, required) },
            trailingIcon = {
                IconButton(
                    enabled = enabled && options.isNotEmpty(),
                    onClick = { expanded.value = !expanded.value },
                ) {
                    Icon(Icons.Default.ArrowDropDown, contentDescription = anyText)
                }
            },
            isError = error != null && !value.isBlank(),
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(unfocusedBorderColor = border),
        )

        // The menu shows only while the field is enabled. `expanded` itself is not cleared on
        // disable, so re-enabling the field reopens the menu.
        DropdownMenu(
            expanded = expanded.value && enabled,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier.heightIn(max = 300.dp),
        ) {
            // Selecting an item reports its key, not its visible text, and then closes the menu.
            options.forEach { (key, text) ->
                DropdownMenuItem(
                    text = { Text(text) },
                    onClick = {
                        onValueChange.invoke(key)
                        expanded.value = false
                    },
                )
            }
        }
    }
}

/**
 * Shared dialog shell. The content lambda gets the Column scope and a Boolean that the editors
 * below treat as their enabled flag.
 */
@Composable
fun ConfigDialog(
    title: String,
    description: String,
    saving: Boolean,
    loading: Boolean,
    error: String?,
    locked: Boolean,
    canSave: Boolean,
    onReload: () -> Unit,
    onSave: () -> Unit,
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.(Boolean) -> Unit,
) {
    // Back presses and outside taps are ignored while a save is running, so the dialog stays until
    // saving ends. The explicit dismiss button gets `saving` as well.
    AlertDialog(
        onDismissRequest = { if (!saving) onDismiss() },
        confirmButton = ConfigButtonContent(onSave, canSave, saving, loading, locked) as @Composable () -> Unit,
        dismissButton = DialogDismissContent(onDismiss, saving, 8) as @Composable () -> Unit,
        title = { Text(title) },
        text = UserConfigDialogContent(error, description, loading, content, saving, locked, onReload) as @Composable () -> Unit,
    )
}

@Composable
fun ConfigField(
    value: String,
    label: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    required: Boolean = false,
    error: String? = null,
    numeric: Boolean = false,
) {
        // An error is shown only on a non-blank value. A blank required field with an error keeps
        // the neutral outline and no supporting text.
        val isError = error != null && !value.isBlank()
        // Red for an error on a filled value, green for a filled required value
        val border = when {
            isError -> Color(0xFF9B2525)
            !required || value.isBlank() -> MaterialTheme.colorScheme.outline
            else -> Color(0xFF24804A)
        }
        // Numeric mode only picks the decimal keyboard. It does not filter what is typed.
        OutlinedTextField(
            value = value,
            onValueChange = { onValueChange.invoke(it) },
            label = { ConfigLabelContent(label, required) },
            enabled = enabled,
            readOnly = false,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = if (numeric) KeyboardType.Decimal else KeyboardType.Text),
            supportingText = if (isError && error != null) { { Text(error) } } else null,
            isError = isError,
            colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = border, unfocusedBorderColor = border),
            modifier = modifier.fillMaxWidth(),
        )
}

/**
 * Editor for one limitation. The `confirm` flag is keyed on limitation.id, so it resets when a
 * different limitation is opened but persists across edits of the same one.
 */
@Composable
fun LimitationEditorDialog(
    limitation: LimitationForm,
    customers: List<UserManagerCustomer>,
    options: List<String>,
    saving: Boolean,
    loading: Boolean,
    error: String?,
    locked: Boolean,
    onReload: () -> Unit,
    onUpdate: (LimitationForm) -> Unit,
    onSave: () -> Unit,
    onDismiss: () -> Unit,
) {
    val errors = validateUserForm(limitation, customers)
    val confirm = remember(limitation.id) { mutableStateOf(false) }
    // The add or edit title depends only on whether the form already has an id.
    ConfigDialog(
        title = if (limitation.id != null) "تعديل تحديد" else "إضافة تحديد",
        description = "التحديد يضبط البيانات ومدة الاتصال والسرعة للكروت المرتبطة به عبر البروفايل. اترك القيمة فارغة أو صفرًا لإلغاء حدها.",
        saving = saving,
        loading = loading,
        error = error,
        locked = locked,
        canSave = errors.isEmpty(),
        onReload = onReload,
        onSave = onSave,
        onDismiss = onDismiss,
        content = { enabled ->
            LimitationEditorContent(confirm, limitation, options, onUpdate, errors, customers)(this, enabled)
        },
    )
}

/**
 * Editor for one profile. Its limitation choices are narrowed to those sharing the profile's
 * owner.
 */
@Composable
fun ProfileEditorDialog(
    profile: ProfileForm,
    limitations: List<UserManagerLimitation>,
    customers: List<UserManagerCustomer>,
    saving: Boolean,
    loading: Boolean,
    error: String?,
    locked: Boolean,
    onReload: () -> Unit,
    onUpdate: (ProfileForm) -> Unit,
    onSave: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Validation and the filtered limitation list are rebuilt on every recomposition. The list is
    // sorted by name in plain string order, so uppercase names come before lowercase ones.
    val errors = validateVoucherForm(profile, customers)
    // Only named limitations owned by the same owner as the profile
    val linkedLimitations = limitations
        .filter { it.raw["owner"] == profile.owner && !it.name.isNullOrBlank() }
        .sortedBy { it.name }
    ConfigDialog(
        title = if (profile.id != null) "تعديل بروفايل" else "إضافة بروفايل",
        description = "البروفايل يحدد صلاحية الكرت وسعره، ويرتبط بتحديدات البيانات والسرعة. يمكن تخصيص وقت تطبيق كل تحديد.",
        saving = saving,
        loading = loading,
        error = error,
        locked = locked,
        canSave = errors.isEmpty(),
        onReload = onReload,
        onSave = onSave,
        onDismiss = onDismiss,
        content = { enabled ->
            ProfileEditorDialogContent(profile, onUpdate, linkedLimitations, errors, customers, enabled)
        },
    )
}

/**
 * Number field with a unit picker. `quantity` holds the displayed number and unit, and `input`
 * holds the last full text sent to or received from the parent, so echoes of its own changes are
 * not parsed again.
 */
@Composable
fun QuantityField(
    value: String,
    label: String,
    kind: DeviceModel,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    error: String?,
) {
    // The unit sets are per kind and also set the menu order.
    val units = when (kind) {
        DeviceModel.SIZE -> listOf("MB", "GB", "KB", "B")
        DeviceModel.DURATION -> listOf("d", "h", "m", "s")
        DeviceModel.SPEED -> listOf("Mbps", "Kbps", "bps")
    }
    // Both states are keyed on kind, so switching kind parses the value again from scratch.
    val quantity = remember(kind) { mutableStateOf(parseQuantity(units, kind, value)) }
    val input = remember(kind) { mutableStateOf(value) }
    // Runs after composition whenever `value` changes. If the parent echoes the text this field
    // just sent, nothing is parsed again. For example, clearing the number sends "0 GB", and the
    // echoed "0 GB" matches `input`, so the box stays empty. An outside value such as "2048 MB"
    // differs and is parsed again.
    LaunchedEffect(value) {
        if (value != input.value) {
            quantity.value = parseQuantity(units, kind, value)
            input.value = value
        }
    }
    val open = remember { mutableStateOf(false) }
    // Only the four duration codes get spelled-out names. Size and speed units are shown as their
    // codes, and the menu items always show raw codes.
    val unitName = if (quantity.value.unit == "s") "ثانية" else if (quantity.value.unit == "m") "دقيقة" else if (quantity.value.unit == "h") "ساعة" else if (quantity.value.unit == "d") "يوم" else quantity.value.unit
    val unitText = stringResource(R.string.um_field_unit, label, unitName)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The box holds only the number. The unit lives in the trailing button.
        OutlinedTextField(
            value = quantity.value.number,
            onValueChange = {
                applyQuantity(onValueChange, quantity, input, UmQuantityDraft(it, quantity.value.unit))
            },
            label = { Text(label) },
            placeholder = { Text("0") },
            enabled = enabled,
            supportingText = if (error != null) { { Text(error) } } else null,
            isError = error != null,
            singleLine = true,
            trailingIcon = {
                TextButton(
                    enabled = enabled,
                    onClick = { open.value = true },
                ) {
                    Text(unitName)
                    Icon(Icons.Default.ArrowDropDown, contentDescription = unitText)
                }
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            modifier = Modifier.fillMaxWidth(),
        )

        DropdownMenu(
            expanded = open.value && enabled,
            onDismissRequest = { open.value = false },
        ) {
            // Picking a unit keeps the current number and emits new text right away.
            units.forEach { unit ->
                DropdownMenuItem(
                    text = { Text(unit) },
                    onClick = {
                        applyQuantity(onValueChange, quantity, input, UmQuantityDraft(quantity.value.number, unit))
                        open.value = false
                    },
                )
            }
        }
    }
}

/**
 * `input` is updated before onChange is called, so when the parent's new value comes back, the
 * LaunchedEffect above finds it equal and skips parsing.
 */
private fun applyQuantity(
    onChange: (String) -> Unit,
    quantity: MutableState<UmQuantityDraft>,
    input: MutableState<String>,
    next: UmQuantityDraft,
) {
    quantity.value = next
    // A blank amount is stored as zero
    val amount = if (next.number.isBlank()) "0" else next.number
    input.value = "$amount ${next.unit}"
    onChange.invoke(input.value)
}

/**
 * Takes the fast path only for exactly one space and a unit in the kind's list. "5 GB" becomes
 * ("5","GB"), while "5GB", "5  GB" or "5 gb" go to toUnitValue.
 */
private fun parseQuantity(
    units: List<String>,
    kind: DeviceModel,
    text: String,
): UmQuantityDraft {
    val parts = text.split(' ')
    return if (parts.size == 2 && parts[1] in units) {
        UmQuantityDraft(parts[0], parts[1])
    } else {
        toUnitValue(text, kind)
    }
}

/**
 * Builds a new form through copy with the key and value appended to rates, leaving the given form
 * unchanged.
 */
private fun addBinding(
    onChange: (LimitationForm) -> Unit,
    limitation: LimitationForm,
    key: String,
    value: String,
) {
    onChange.invoke(
        limitation.copy(rates = limitation.rates + (key to value)),
    )
}
