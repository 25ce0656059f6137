/*
 * Router identity, software, board and firmware details, where the firmware and serial fields may
 * be null.
 */
package app.network2

data class RouterSystemInfo(
    val identity: String,
    val version: String,
    val architecture: String,
    val boardName: String,
    val currentFirmware: String?,
    val upgradeFirmware: String?,
    val factoryFirmware: String?,
    val serialNumber: String?,
)
