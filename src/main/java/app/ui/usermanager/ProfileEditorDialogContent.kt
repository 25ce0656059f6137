/*
 * Renders the editable fields of a profile form inside a dialog column. Every input hands the
 * current ProfileForm to onChange as a copy with one field replaced, so the caller holds the state
 * and passes it back in. Validation messages are read from values, keyed by field name or by
 * "binding-" plus a row index. The list of limitation binding rows can be grown, edited per row or
 * shrunk per row, and the options each row can pick from come from bindings.
 */
package app.ui.usermanager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.network2.DeviceModel
import app.network2.UserManagerLimitation
import app.network2.weekdayNames
import app.network2.UmProfileBindingDraft
import app.network2.UserManagerCustomer
import app.icons.AppIcons

/**
 * bindings holds the limitations available to pick from, while profile.bindings holds the rows
 * being edited; enabled gates every input at once.
 */
@Composable
fun ColumnScope.ProfileEditorDialogContent(
    profile: ProfileForm,
    onChange: (ProfileForm) -> Unit,
    bindings: List<UserManagerLimitation>,
    values: Map<String, String>,
    users: List<UserManagerCustomer>,
    enabled: Boolean,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Each remember is keyed on profile as well as onChange, so the lambda is rebuilt whenever
        // the form changes; a lambda holding an older profile would copy from it and drop edits
        // made since.
        ConfigField(
            label = "اسم البروفايل",
            value = profile.name,
            onValueChange = remember(onChange, profile) {
                { value: String ->
                    onChange(profile.copy(name = value))
                }
            },
            modifier = Modifier.weight(1.2f),
            enabled = enabled,
            required = true,
            error = values["name"],
        )
        // Each customer's login serves as both the stored value and the shown label; with no users
        // the choice becomes editable so an owner can still be typed.
        ConfigChoice(
            label = "المالك",
            value = profile.owner,
            options = users.map { response: UserManagerCustomer ->
                response.login to response.login
            },
            onValueChange = remember(onChange, profile) {
                { value: String ->
                    onChange(profile.copy(owner = value))
                }
            },
            modifier = Modifier.weight(1.0f),
            // The owner can only be picked for a profile that does not exist yet
            enabled = enabled && profile.id == null,
            required = true,
            editable = users.isEmpty(),
            error = values["owner"],
        )
    }

    ConfigField(
        label = "اسم العرض للعميل (اختياري)",
        value = profile.displayName,
        onValueChange = remember(onChange, profile) {
            { value: String ->
                onChange(profile.copy(displayName = value))
            }
        },

        enabled = enabled,
    )

    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Validity is kept as text and edited with the duration kind; its error is read under
        // "validity".
        QuantityField(
            label = "الصلاحية",
            value = profile.validity,
            kind = DeviceModel.DURATION,
            onValueChange = remember(onChange, profile) {
                { value: String ->
                    onChange(profile.copy(validity = value))
                }
            },
            modifier = Modifier.weight(1.0f),
            enabled = enabled,
            error = values["validity"],
        )
        // Price stays a string in the form even though the field is numeric, and errors show under
        // "price".
        ConfigField(
            label = "السعر",
            value = profile.price,
            onValueChange = remember(onChange, profile) {
                { value: String ->
                    onChange(profile.copy(price = value))
                }
            },
            modifier = Modifier.weight(1.0f),
            enabled = enabled,
            numeric = true,
            error = values["price"],
        )
    }

    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The stored value is the first item of each pair, "logon" or "now"; the second is only
        // the label.
        ConfigChoice(
            label = "بدء الصلاحية",
            value = profile.startsWhen,
            options = listOf(
                "logon" to "أول دخول",
                "now" to "وقت التفعيل",
            ),
            onValueChange = remember(onChange, profile) {
                { value: String ->
                    onChange(profile.copy(startsWhen = value))
                }
            },
            modifier = Modifier.weight(1.0f),
            enabled = enabled,
        )

        // The options come out as "1" to "5" first, then "off", "0" and "unlimited"; "off" and "0"
        // share one label, and editable lets a value outside the list be entered. Its error is
        // read under "shared", not under the field name.
        ConfigChoice(
            label = "الدخول المتزامن",
            value = profile.overrideSharedUsers,
            options = listOf(
                "off" to "إعداد الحساب",
                "0" to "إعداد الحساب",
                "unlimited" to "غير محدود",
            ).let { accountOptions ->
                (1..5).map { value ->
                    "$value" to "$value"
                } + accountOptions
            },
            onValueChange = remember(onChange, profile) {
                { value: String ->
                    onChange(profile.copy(overrideSharedUsers = value))
                }
            },
            modifier = Modifier.weight(1.0f),
            enabled = enabled,
            editable = true,
            error = values["shared"],
        )
    }

    HorizontalDivider()

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {

        // The count is the number of rows in the form, not the number of limitations available.
        Text(
            text = "التحديدات المرتبطة (${profile.bindings.size})",
            style = MaterialTheme.typography.titleSmall,
        )
        // Adding a row needs at least one available limitation for this owner. The new
        // UmProfileBindingDraft starts with no id and no limitation, for the whole day on every
        // weekday, until it is saved.
        TextButton(
            onClick = remember(onChange, profile) {
                { onChange(profile.copy(bindings = profile.bindings + UmProfileBindingDraft(null, "", null, "00:00:00", "23:59:59", weekdayNames.toSet()))) }
            },
            enabled = enabled && bindings.isNotEmpty(),
            content = { Icon(AppIcons.Add, contentDescription = null); Text("إضافة") }
        )
    }

    // The check is against the available limitations, not the rows, so this notice can show next
    // to rows already present.
    if (bindings.isEmpty()) {
        Text(
            text = "لا توجد تحديدات لهذا المالك. أضف تحديدًا من نافذة التحديدات ثم أعد فتح البروفايل.",
            style = MaterialTheme.typography.bodySmall,
        )
    }

    // The check is separate from the one above, so both notices can show at the same time.
    if (profile.bindings.isEmpty()) {
        Text(
            text = "بدون روابط: لا يطبق البروفايل تحديدات بيانات أو سرعة.",
            style = MaterialTheme.typography.bodySmall,
        )
    }

    // An error for the binding list as a whole, shown above the rows.
    values["bindings"]?.let { value ->
        Text(
            text = value,
            color = MaterialTheme.colorScheme.error,
        )
    }

    // Saved rows are keyed by their id and unsaved rows by their position, so an unsaved row's key
    // and its "binding-" error key both follow its index.
    profile.bindings.forEachIndexed { bindingIndex: Int, binding: UmProfileBindingDraft ->
        key(binding.id ?: "new-$bindingIndex") {
            // onLimitationChange swaps in only the row at bindingIndex; for rows [a, b, c] and
            // index 1 the result is [a, updated, c].
            BindingEditor(

                binding = binding,
                bindings = bindings,
                enabled = enabled,
                limitationError = values["binding-$bindingIndex"],
                onLimitationChange = remember(onChange, profile, bindingIndex) {
                    { updated: UmProfileBindingDraft ->
                        onChange(
                            profile.copy(
                                bindings = profile.bindings.mapIndexed { index, current ->
                                    if (index == bindingIndex) updated else current
                                },
                            ),
                        )
                    }
                },
                onLimitationAction = remember(onChange, profile, bindingIndex) {
                    {
                        // Removing index 0 from [a, b, c] leaves [b, c], so b moves to index 0 and
                        // its error key becomes "binding-0".
                        onChange(
                            profile.copy(
                                bindings = profile.bindings.filterIndexed { index, _ -> index != bindingIndex },
                            ),
                        )
                    }
                },
            )
        }
    }
}
