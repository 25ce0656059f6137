/*
 * Serializable holder of device MAC, IP, server, name, comment and router key, all defaulting to
 * empty.
 */
package app.ui.customers

import kotlinx.serialization.Serializable

@Serializable
data class DeviceCustomerPrefill(
    val mac: String = "",
    val ip: String = "",
    val server: String = "",
    val name: String = "",
    val comment: String = "",
    val routerKey: String = ""
)
