/*
 * Sets a device user's disabled flag on the router, drops its active sessions when disabling, then
 * reads the user back to confirm the change. The current user is looked up through login, and the
 * write only happens when the flag differs. The write path depends on the connection mode. Session
 * removal and the read-back run whether or not a write was needed.
 */
package app.network2

import app.mikrotik.api.RouterOsApiSession

suspend fun HotspotRepository.updateUser(
    deviceMac: String,
    nasAddress: String,
    mode: ConnectionMode,
    password: String,
    serverName: String,
    disabled: Boolean
): MacDeviceUser {
    val normalizedMac = HotspotRepository.normalizeMac(deviceMac)
    // login is used here as a lookup, and a null result means the device user is missing, so the
    // call fails with IllegalArgumentException.
    val current = login(normalizedMac, nasAddress, mode, password, serverName)
        ?: throw IllegalArgumentException("مستخدم الجهاز غير موجود على الراوتر")

    // When the flag already matches, no command is sent, but session removal and verification
    // still follow.
    if (current.disabled != disabled) {
        val id = current.deviceId
        when (mode) {
            ConnectionMode.LOCAL_HOTSPOT -> apiClient.runCommands(
                RouterOsApiSession.buildCommand(
                    "/ip/hotspot/user/set",
                    mapOf(".id" to id, "disabled" to if (disabled) "yes" else "no")
                )
            )

            ConnectionMode.USER_MANAGER_V6 -> if (disabled) {
                transactionRunner.disableUser(id)
            } else {
                transactionRunner.enableUser(id)
            }

            ConnectionMode.USER_MANAGER_V7 -> if (disabled) {
                preferences.disableUser(id)
            } else {
                preferences.enableUser(id)
            }
        }
    }

    // A disabled device must not keep its active sessions.
    if (disabled) {
        // This also runs when the device was already disabled and nothing was written.
        HotspotRepository.removeActiveSessions(apiClient, normalizedMac)
    }

    // The user is read again after the write so the returned value reflects the router's state,
    // not the requested one.
    val updated = login(normalizedMac, nasAddress, mode, password, serverName)
        ?: throw IllegalArgumentException("Required value was null.")

    // A router that accepted the command but still reports the old flag makes the whole update
    // fail.
    if (updated.disabled != disabled) {
        throw IllegalStateException("لم يؤكد الراوتر تغيير حالة الجهاز")
    }

    return updated
}
