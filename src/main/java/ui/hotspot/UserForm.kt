/*
 * Holds the fields of a user form as an immutable data class, so edits are made with copy. The
 * limits are kept as raw strings paired with unit enums, so other code must parse and validate
 * them.
 */
package ui.hotspot

import app.ui.customers.DataUnit

data class UserForm(
    val id: String? = "",
    val name: String = "",
    val password: String = "",
    val profile: String = "",
    val server: String = "",
    val comment: String = "",
    val disabled: Boolean = false,
    val isEdit: Boolean = false,
    // Fields for Data Quota
    val dataLimit: String = "",
    val dataUnit: DataUnit = DataUnit.GB,
    // Fields for Uptime Limit
    val uptimeValue: String = "",
    val uptimeUnit: DurationUnit = DurationUnit.Hours,
    // MAC Address
    val macAddress: String = "",
    val address: String = "", // IP Address
    val email: String = "",
    val routerKey: String = "",
    val originalName: String = "",
    val originalMac: String = "",
    val originalServer: String = ""
)
