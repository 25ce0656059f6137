/*
 * Holds small suspend extensions that forward view-model and repository actions to their clients,
 * mostly RouterOS API commands; none catches errors, so failures reach the caller's coroutine.
 */
package app.dashboard

internal suspend fun DashboardViewModel.removeClient() {
    clientManager.removeClient()
}

internal suspend fun invokeBlock(block: suspend () -> Any?): Any? = block()

internal suspend fun AddSecretViewModel.loadData() = api.load()

/**
 * Once the sync reports a result, a forced refresh is launched first, then the result goes to this
 * view model's onResult.
 */
internal suspend fun UsersViewModel.syncUserManager() =
    UserManagerClient.syncUsers(userManager, null, onResult = { r ->
        launchRefresh(force = true)
        onResult(r)
    })

internal suspend fun HotspotRepository.fetchCustomerLogins() =
    apiClient.runCommands(
        listOf(
            "/tool/user-manager/customer/print",
            "=.proplist=login"
        )
    ).mapNotNull { row ->
        (row["login"] as? String)?.takeIf { it.isNotBlank() }
    }

internal suspend fun AutomationViewModel.flushDnsCache() {
    routerConnection.client.runCommands(
        RouterOsApiSession.buildCommand(
            "/ip/dns/cache/flush",
            emptyMap()
        )
    )
}

// Users that have consumed uptime or traffic but have no active profile
internal suspend fun UserManagerClient.findUsedUsersWithoutProfile() =
    apiClient.runCommands(listOf("/tool/user-manager/user/print", "=.proplist=.id,username,actual-profile,uptime-used,download-used,upload-used"))
        .mapNotNull { row ->
            val id = row[".id"] as? String ?: return@mapNotNull null
            val name = row["username"] as? String ?: return@mapNotNull null
            // An unparsable or absent traffic counter counts as 0, e.g. download "abc" and upload
            // "10" still yields true.
            val used = hasUsedUptime(row["uptime-used"] as? String) || (row["download-used"] as? String)?.toLongOrNull() ?: 0L > 0 || (row["upload-used"] as? String)?.toLongOrNull() ?: 0L > 0
            // Rows lacking an id or username are dropped already; takeIf returns null unless the
            // user is used and actual-profile is absent or blank.
            UserManagerUser(id, name, actualProfile = row["actual-profile"] as? String, uptimeUsed = row["uptime-used"] as? String, raw = row).takeIf {
                used && (row["actual-profile"] as? String).isNullOrBlank()
            }
        }
