/*
 * Applies a new profile and limits to a device's hotspot user on the router and returns the user
 * as reloaded afterwards. In local hotspot mode it sets the profile, total byte limit and uptime
 * limit and enables the user. It then drops the device's active sessions, resets its counters, and
 * checks the reloaded user. In User Manager modes it resolves the profile through the mode's
 * helper. If the user is disabled it calls updateUser, then drops sessions and reloads without
 * checking.
 */
package app.network2

import app.mikrotik.api.RouterOsApiSession

internal class HotspotUserLimitUpdate(
    private val deviceName: String,
    private val service: HotspotRepository,
    private val userName: String,
    private val serverType: ConnectionMode,
    private val serverName: String,
    private val interfaceName: String,
    private val profileName: String,
    private val bytesLimit: Long,
    private val uptimeLimit: String,
) {
    suspend fun update(): MacDeviceUser {
        val mac = HotspotRepository.normalizeMac(deviceName)
        // A missing router user stops the update here, before any command is sent.
        val user = service.login(mac, userName, serverType, serverName, interfaceName)
            ?: throw IllegalArgumentException("مستخدم الجهاز غير موجود على الراوتر")
        // The profile must be among those loaded for this same mode, so a name from another mode
        // is rejected.
        require(profileName in service.loadForMode(serverType)) { "البروفايل المحدد غير موجود" }
        if (serverType == ConnectionMode.LOCAL_HOTSPOT) {
            require(bytesLimit >= 0) { "حد البيانات غير صالح" }
            // A blank uptime limit is sent as "0s" rather than as an empty value.
            val encodedUptime = uptimeLimit.ifBlank { "0s" }
            service.apiClient.runCommands(
                RouterOsApiSession.buildCommand(
                    "/ip/hotspot/user/set",
                    mapOf(
                        ".id" to user.deviceId,
                        "profile" to profileName,
                        "limit-bytes-total" to bytesLimit.toString(),
                        "limit-uptime" to encodedUptime,
                        "disabled" to "no",
                    ),
                ),
            )
            // Sessions are removed and counters reset after the set, so validate can expect zero
            // bytes in and out.
            HotspotRepository.removeActiveSessions(service.apiClient, mac)
            service.apiClient.runCommands(RouterOsApiSession.buildCommand("/ip/hotspot/user/reset-counters", mapOf(".id" to user.deviceId)))
            // A null reload fails the requireNotNull, and validate throws if any checked field
            // differs.
            return requireNotNull(service.loginLocal(mac, userName)).validate()
        }
        // The when must cover every mode, so the local branch does nothing here because that path
        // has already returned.
        when (serverType) {
            ConnectionMode.USER_MANAGER_V6 -> {
                service.transactionRunner.resolveProfile(interfaceName, mac, profileName, profileName)
            }
            ConnectionMode.USER_MANAGER_V7 -> {
                service.preferences.resolveUserProfile(mac, profileName, profileName)
            }
            ConnectionMode.LOCAL_HOTSPOT -> Unit
        }
        if (user.disabled) {
            service.executeWithConnection(userName) {
                service.updateUser(mac, userName, serverType, serverName, interfaceName, false)
            }
        }
        HotspotRepository.removeActiveSessions(service.apiClient, mac)
        return requireNotNull(service.login(mac, userName, serverType, serverName, interfaceName))
    }

    private fun MacDeviceUser.validate(): MacDeviceUser {
        // For example, profile "gold" with a 500 MB limit passes only if the reloaded user is
        // enabled, shows "gold" and 500 MB, and has zero counters.
        if (disabled || profile != profileName || limitBytesTotal != bytesLimit || bytesIn != 0L || bytesOut != 0L) {
            error("لم يؤكد الراوتر تصفير البيانات وتجديد الجهاز")
        }
        return this
    }
}
