/*
 * Holds router address, login and naming data; routerId and routerOsVersion are nullable.
 */
package app.vpn

data class InstallRequest(
    val routerSerial: String,
    val routerId: String?,
    val routerLabel: String,
    val host: String,
    val port: Int,
    val user: String,
    val password: String,
    val name: String,
    val routerOsVersion: Int?,
)
