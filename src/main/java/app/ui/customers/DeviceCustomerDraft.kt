/*
 * Holds the raw text of a device customer form, with the connection mode, static IP reservation
 * flag and quota unit kept as typed values.
 */
package app.ui.customers

import app.network2.ConnectionMode

data class DeviceCustomerDraft(
    val backend: ConnectionMode,
    val umCustomer: String,
    val mac: String,
    val type: String,
    val profile: String,
    val server: String,
    val quotaGb: String,
    val uptimeLimit: String,
    val charge: String,
    val note: String,
    val reserveStaticIp: Boolean,
    val staticIp: String,
    val quotaUnit: DataUnit,
)
