/*
 * Validates user-limitation and voucher/profile forms and formats rate limits for display. Each
 * validator collects problems into a map keyed by field name and returns it. An empty map means
 * the form passed, and the form stays blank-safe because missing rate entries are read as empty
 * strings.
 */
package app.ui.usermanager

import app.network2.DeviceModel
import app.network2.UserManagerCustomer
import app.network2.UserManagerLimitation
import app.network2.normalizeDecimal
import app.network2.parseQuantity
import app.network2.toUnitValue
import app.network2.validateSchedule

/**
 * These ten keys are looked up in the form's rates map and in raw limitation data. The burst-time
 * keys are parsed as durations and all the others as speeds.
 */
val rateLimitKeys = listOf(
    "rate-limit-rx",
    "rate-limit-tx",
    "rate-limit-min-rx",
    "rate-limit-min-tx",
    "rate-limit-burst-rx",
    "rate-limit-burst-tx",
    "rate-limit-burst-treshold-rx",
    "rate-limit-burst-treshold-tx",
    "rate-limit-burst-time-rx",
    "rate-limit-burst-time-tx"
)

/**
 * When the raw data has either rx or tx, the label puts the tx value after the down arrow and the
 * rx value after the up arrow. Otherwise it falls back to rateLimit, or an empty string.
 */
fun rateLimitLabel(row: UserManagerLimitation): String = when {
    row.raw.keys.any { it == "rate-limit-rx" || it == "rate-limit-tx" } ->
        "\u2193 ${row.formatRateValue("rate-limit-tx")} \u2022 ${"\u2191 ${row.formatRateValue("rate-limit-rx")}"}"
    else -> row.rateLimit ?: ""
}

private fun UserManagerLimitation.formatRateValue(key: String): String {
    val parsed = toUnitValue(raw[key].orEmpty(), DeviceModel.SPEED)
    // A value that gives a blank number, such as a missing key, is shown as ∞.
    return if (parsed.number.isBlank()) "∞" else parsed.number + " " + parsed.unit
}

/**
 * Writes at most one owner error. A blank owner counts as missing. If the customer list is empty,
 * any non-blank owner is accepted.
 */
private fun validateOwner(
    errors: MutableMap<String, String>,
    owner: String,
    customers: List<UserManagerCustomer>
) {
    if (owner.isBlank()) errors["owner"] = "هذا الحقل مطلوب"
    if (owner.isNotBlank() && customers.isNotEmpty() && customers.none { it.login == owner }) {
        errors["owner"] = "اختر مالكًا من القائمة"
    }
}

/**
 * Checks run in a fixed order, and a later failure on the same key replaces the earlier message.
 */
fun validateUserForm(
    form: LimitationForm,
    customers: List<UserManagerCustomer>
): Map<String, String> {
    val rates = form.rates
    val errors = mutableMapOf<String, String>()
    if (form.name.isBlank()) errors["name"] = "هذا الحقل مطلوب"
    validateOwner(errors, form.owner, customers)
    fun validateDataAmounts() {
        mapOf(
            "transfer" to form.transferLimit,
            "download" to form.downloadLimit,
            "upload" to form.uploadLimit
        ).forEach { (field, value) ->
            if (parseQuantity(value, DeviceModel.SIZE) == null) errors[field] = "أدخل حجم بيانات صحيحًا"
        }
    }
    validateDataAmounts()
    fun validateDurationAndRates() {
        if (parseQuantity(form.uptimeLimit, DeviceModel.DURATION) == null) errors["uptime"] = "أدخل مدة اتصال صحيحة"
        rateLimitKeys.forEach { field ->
            val mode = if (field.startsWith("rate-limit-burst-time-")) DeviceModel.DURATION else DeviceModel.SPEED
            if (parseQuantity(rates[field].orEmpty(), mode) == null) {
                errors[field] = "أدخل قيمة صحيحة لا تقل عن صفر"
            }
        }
        listOf("rx", "tx").forEach { direction ->
            val maximum = parseQuantity(rates["rate-limit-$direction"].orEmpty(), DeviceModel.SPEED)
            val minimum = parseQuantity(rates["rate-limit-min-$direction"].orEmpty(), DeviceModel.SPEED)
            // Minimum and maximum are compared only when both parse and the maximum is above zero.
            // For example, a maximum of 10 and a minimum of 20 put an error on the min key, while
            // a maximum of 0 skips the check.
            if (minimum != null && maximum != null && maximum > 0L && minimum > maximum) {
                errors["rate-limit-min-$direction"] = "السرعة المضمونة لا تتجاوز السرعة القصوى"
            }
        }
    }
    validateDurationAndRates()
    val priority = form.priority.toIntOrNull()
    // The priority must be an integer from 0 to 8, so "9" and "abc" are both rejected.
    if (priority == null || priority !in 0..8) errors["priority"] = "الأولوية من 1 إلى 8؛ صفر بدون أولوية"
    return errors
}

/**
 * Returns field errors for a voucher form, using the same empty-map-means-valid contract as
 * validateUserForm.
 */
fun validateVoucherForm(
    form: ProfileForm,
    customers: List<UserManagerCustomer>
): Map<String, String> {
    val sharedUsers = form.overrideSharedUsers
    val bindings = form.bindings
    val errors = mutableMapOf<String, String>()

    if (form.name.isBlank()) errors["name"] = "هذا الحقل مطلوب"
    validateOwner(errors, form.owner, customers)

    fun validateValidityAndStart() {
        if (parseQuantity(form.validity, DeviceModel.DURATION) == null) {
            errors["validity"] = "أدخل مدة صحيحة؛ اتركها فارغة لصلاحية غير محدودة"
        }
        if (normalizeDecimal(form.price) == null) errors["price"] = "أدخل سعرًا صحيحًا لا يقل عن صفر"
        // The start mode must be exactly "logon" or "now".
        if (form.startsWhen !in listOf("logon", "now")) errors["starts"] = "اختر وقت بدء الصلاحية"
        // The values "", "0", "off" and "unlimited" are accepted as they are. Anything else must
        // be a positive integer, so "3" passes and "-1" fails.
        if (sharedUsers !in listOf("", "0", "off", "unlimited")) {
            val number = sharedUsers.toIntOrNull()
            if (number == null || number <= 0) {
                errors["shared"] = "أدخل عددًا صحيحًا موجبًا أو صفرًا لاستخدام إعداد الحساب"
            }
        }
    }
    validateValidityAndStart()
    // Each schedule error is stored under binding-index, so the caller can attach it to the
    // matching row.
    bindings.forEachIndexed { index, binding ->
        validateSchedule(binding)?.let { errors["binding-$index"] = it }
    }
    // Duplicates are compared without their id.
    if (bindings.map { it.copy(id = null) }.distinct().size != bindings.size) {
        // Two bindings that differ only by id count as duplicates, because equality is checked
        // after the id is cleared.
        errors["bindings"] = "يوجد ربط مكرر بنفس التحديد والتوقيت"
    }
    return errors
}
