/*
 * Asks a router, through the session's API client, which account modes it supports and which
 * profile names exist for a chosen mode. detectUserManager reads the system version to pick the v6
 * or v7 User Manager menu, then probes that menu. loadProfileNames maps each mode to its print
 * path and returns the trimmed, non-empty names in reply order.
 */
package app.network2

class HotspotProfileLoader {

    suspend fun detectUserManager(session: HotspotRepository): List<ConnectionMode> {
        val version = session.apiClient
            .runCommands(listOf("/system/resource/print", "=.proplist=version"))
            .firstOrNull()?.get("version")
            .orEmpty()
        // A missing version becomes an empty string, which does not start with "7", so the code
        // picks V6; "7.12" picks V7.
        val mode = if (version.startsWith("7")) ConnectionMode.USER_MANAGER_V7 else ConnectionMode.USER_MANAGER_V6
        val path = if (mode == ConnectionMode.USER_MANAGER_V7) "/user-manager/profile/print" else "/tool/user-manager/profile/print"
        // User Manager is offered only when its profile list can be read.
        return runCatching {
            session.apiClient.runCommands(listOf(path, "=.proplist=name"))
            listOf(ConnectionMode.LOCAL_HOTSPOT, mode)
        }.getOrElse {
            listOf(ConnectionMode.LOCAL_HOTSPOT)
        }
    }

    suspend fun loadProfileNames(session: HotspotRepository, routerMode: ConnectionMode): List<String> {
        val path = when (routerMode) {
            ConnectionMode.LOCAL_HOTSPOT -> "/ip/hotspot/user/profile/print"
            ConnectionMode.USER_MANAGER_V6 -> "/tool/user-manager/profile/print"
            ConnectionMode.USER_MANAGER_V7 -> "/user-manager/profile/print"
        }
        return session.apiClient
            .runCommands(listOf(path, "=.proplist=name"))
            .mapNotNull { it["name"]?.trim()?.takeIf(String::isNotEmpty) }
    }
}
