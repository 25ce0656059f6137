package app.ui.customers

import app.network2.ConnectionMode

/**
 * What the device customer dialog hands on when saved: the customer's name and contact fields, the
 * device's MAC, type and group, and where and how it is provisioned on the router. Optional fields
 * are null when left blank; quota is "amount unit" text and priceText is kept as typed.
 */
data class DeviceSaveRequest(
    val name: String,
    val deviceMac: String,
    val deviceType: String,
    val deviceGroup: String,
    val phone: String?,
    val address: String?,
    val auto: Boolean,
    val connectionMode: ConnectionMode,
    val localServer: String?,
    val umCustomer: String?,
    val ip: String?,
    val quota: String?,
    val uptime: String?,
    val priceText: String,
    val notes: String?,
)
