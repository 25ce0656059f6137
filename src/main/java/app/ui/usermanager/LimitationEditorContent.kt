/*
 * Renders the editing form for one user-manager limitation as a composable lambda that a column
 * calls with its scope and an enabled flag. The fields read from the immutable LimitationForm and
 * report each edit by passing a modified copy to onChange, so the caller must pass that copy back
 * in as limitation before the new value appears. Validation messages arrive through values, keyed
 * by field name or rate key, and are shown under the matching field. Basic limits are always
 * visible, while the advanced rate, group, priority and address options appear only while the
 * shared expandedState is true, which the toggle button flips.
 */
package app.ui.usermanager

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.network2.UserManagerCustomer
import app.network2.DeviceModel

/**
 * The Boolean argument enables or disables every input and the toggle button together, and each
 * row splits its width between its fields by weight.
 */
class LimitationEditorContent(private val expandedState: MutableState<Boolean>, private val limitation: LimitationForm, private val groupNames: List<String>, private val onChange: (LimitationForm) -> Unit, private val values: Map<String, String>, private val owners: List<UserManagerCustomer>) : @Composable (ColumnScope, Boolean) -> Unit {
    /** Function4's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3, p4)
    @Composable
    override fun invoke(scope: ColumnScope, value: Boolean) {
        val form = limitation
        // Rates are a flat string map. A missing key shows as an empty field, and an edit adds or
        // replaces only that key, so {rate-limit-tx=10M} plus an rx edit of 5M becomes a map
        // holding both keys.
        val rates = form.rates
        // Reading through the delegate subscribes this composition to expandedState, so a change
        // from the button or from elsewhere recomposes the section.
        val expanded by expandedState
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            // The name field has a weight of 1.2 against the owner's 1.0, so it gets slightly more
            // than half the row.
            ConfigField(
                value = form.name,
                label = "اسم التحديد",
                onValueChange = { onChange(form.copy(name = it)) },
                modifier = Modifier.weight(1.2f),
                enabled = value,
                error = values["name"]
            )
            // The owner can be chosen only while the limitation has no id. Once it has one, the
            // field stays read-only even when editing is enabled. Each option uses the customer
            // login as both value and label, so owner holds the login. The owner can be typed in
            // while the owner list is empty.
            ConfigChoice(
                value = form.owner,
                label = "المالك",
                options = owners.map { it.login to it.login },
                onValueChange = { onChange(form.copy(owner = it)) },
                modifier = Modifier.weight(1.0f),
                enabled = limitation.id == null && value,
                required = true,
                editable = owners.isEmpty(),
                error = values["owner"]
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            // Total transfer, download and upload are entered as sizes and uptime as a duration.
            // Their errors come from the keys transfer, uptime, download and upload.
            QuantityField(
                value = form.transferLimit,
                label = "إجمالي البيانات",
                kind = DeviceModel.SIZE,
                onValueChange = { onChange(form.copy(transferLimit = it)) },
                modifier = Modifier.weight(1.0f),
                enabled = value,
                error = values["transfer"]
            )
            QuantityField(
                value = form.uptimeLimit,
                label = "مدة الاتصال",
                kind = DeviceModel.DURATION,
                onValueChange = { onChange(form.copy(uptimeLimit = it)) },
                modifier = Modifier.weight(1.0f),
                enabled = value,
                error = values["uptime"]
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            QuantityField(
                value = form.downloadLimit,
                label = "حد التنزيل",
                kind = DeviceModel.SIZE,
                onValueChange = { onChange(form.copy(downloadLimit = it)) },
                modifier = Modifier.weight(1.0f),
                enabled = value,
                error = values["download"]
            )
            QuantityField(
                value = form.uploadLimit,
                label = "حد الرفع",
                kind = DeviceModel.SIZE,
                onValueChange = { onChange(form.copy(uploadLimit = it)) },
                modifier = Modifier.weight(1.0f),
                enabled = value,
                error = values["upload"]
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            // The tx key holds the download speed and the rx key holds the upload speed, as the
            // labels show. Each error is looked up under the same key as its rate.
            QuantityField(
                value = rates["rate-limit-tx"] ?: "",
                label = "سرعة التنزيل",
                kind = DeviceModel.SPEED,
                onValueChange = { onChange(form.copy(rates = form.rates + ("rate-limit-tx" to it))) },
                modifier = Modifier.weight(1.0f),
                enabled = value,
                error = values["rate-limit-tx"]
            )
            QuantityField(
                value = rates["rate-limit-rx"] ?: "",
                label = "سرعة الرفع",
                kind = DeviceModel.SPEED,
                onValueChange = { onChange(form.copy(rates = form.rates + ("rate-limit-rx" to it))) },
                modifier = Modifier.weight(1.0f),
                enabled = value,
                error = values["rate-limit-rx"]
            )
        }
        // The new value is the inverse of the delegated read, so each click flips whatever state
        // is currently shown.
        TextButton(onClick = { expandedState.value = !expanded }, enabled = value) {
            Text(if (expanded) "إخفاء خيارات السرعة المتقدمة" else "خيارات السرعة المتقدمة")
        }
        if (expanded) {
            // Group name offers the known names, but it stays editable, so a name that is not in
            // groupNames can be typed. This field, the address list and the IP pool get no error
            // text.
            ConfigChoice(
                value = form.groupName,
                label = "اسم المجموعة (اختياري)",
                options = groupNames.map { it to it },
                onValueChange = { onChange(form.copy(groupName = it)) },
                enabled = value,
                editable = true
            )
            // Advanced rate options, one row per option with keys "<option>-tx" and "<option>-rx"
            listOf(
                "rate-limit-min" to "السرعة المضمونة",
                "rate-limit-burst" to "سرعة Burst",
                "rate-limit-burst-treshold" to "عتبة Burst",
                "rate-limit-burst-time" to "زمن Burst"
            ).forEach { (base, baseLabel) ->
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                    listOf("tx" to "تنزيل", "rx" to "رفع").forEach { (direction, directionLabel) ->
                        val key = "$base-$direction"
                        QuantityField(
                            value = rates[key] ?: "",
                            label = "$baseLabel: $directionLabel",
                            kind = if (base.contains("time")) DeviceModel.DURATION else DeviceModel.SPEED,
                            onValueChange = { onChange(form.copy(rates = form.rates + (key to it))) },
                            modifier = Modifier.weight(1.0f),
                            enabled = value,
                            error = values[key]
                        )
                    }
                }
            }
            // There are nine options: 0 plus 1 through 8. Options 1 and 8 get a suffix marking the
            // two ends of the scale, and the stored value is always the bare number string.
            ConfigChoice(
                value = form.priority,
                label = "الأولوية",
                options = (listOf("0" to "بدون أولوية") + (1..8).map { it.toString() to (it.toString() + when (it) { 1 -> " — الأعلى"; 8 -> " — الأدنى"; else -> "" }) }),
                onValueChange = { onChange(form.copy(priority = it)) },
                enabled = value,
                error = values["priority"]
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                ConfigField(
                    value = form.addressList,
                    label = "Address List",
                    onValueChange = { onChange(form.copy(addressList = it)) },
                    modifier = Modifier.weight(1.0f),
                    enabled = value
                )
                ConfigField(
                    value = form.ipPool,
                    label = "IP Pool",
                    onValueChange = { onChange(form.copy(ipPool = it)) },
                    modifier = Modifier.weight(1.0f),
                    enabled = value
                )
            }
        }
        // While the section is collapsed, the advanced fields and their errors are hidden, so this
        // notice tells the user to expand it. The prefix check also matches rate-limit-tx and
        // rate-limit-rx, which are always visible, so an error on either of them shows the notice
        // too.
        if (!expanded && values.keys.any { it.startsWith("rate-limit-") || it == "priority" }) {
            Text("راجع خيارات السرعة المتقدمة؛ هناك قيمة غير صحيحة.", color = MaterialTheme.colorScheme.error)
        }
    }
}
