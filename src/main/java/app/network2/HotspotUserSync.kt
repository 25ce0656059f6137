/*
 * Updates an existing device login account on the router, then reads it back to confirm the
 * change. It looks up the account for the connection mode and checks the requested profile and
 * server; the server name must match exactly one enabled entry. LOCAL_HOTSPOT accounts are changed
 * with a single user set command. The User Manager modes write the comment first and change the
 * profile in a separate step, only when it differs.
 */
package app.network2

import app.mikrotik.api.RouterOsApiSession
import java.util.Locale

suspend fun HotspotUserSync(
    rawInput: String,
    accessMode: ConnectionMode,
    repository: HotspotRepository,
    macAddress: String,
    profile: String,
    limitBytesTotal: Long,
    server: String,
    uptimeLimit: String,
    comment: String,
    customer: String,
    ownerId: String
): MacDeviceUser {
    // The normalized MAC is the account key for each lookup, each profile query and the final
    // login.
    val normalizedMac = HotspotRepository.normalizeMac(rawInput)

    // 1. جلب بيانات المستخدم باستخدام accessMode
    val userMap = (if (accessMode == ConnectionMode.LOCAL_HOTSPOT) {
        repository.findHotspotUser(normalizedMac)
    } else {
        repository.findUserProfile(normalizedMac, accessMode, macAddress)
    }) ?: run {
        // A missing account stops the sync before anything is written.
        throw IllegalArgumentException("حساب دخول الجهاز غير موجود؛ حدّث بيانات الجهاز أولاً")
    }

    // A missing .id fails requireNotNull and a value that is not a String fails the cast; the next
    // line then rejects a blank id.
    val userId = requireNotNull(userMap[".id"]) as String
    require(userId.isNotBlank())

    // 3. التحقق من وجود البروفايل
    val profiles = repository.loadForMode(accessMode)
    // The profile must be in the list loaded for this mode; nothing reaches the router until this
    // check and the server check pass.
    require(profile in profiles) { "البروفايل المحدد غير موجود" }

    // 4. التحقق من وجود السيرفر
    val selectedServer = repository.refreshStatus().singleOrNull { s ->
        s.name == server && !s.disabled
    } ?: throw IllegalStateException("اختر خادم هوتسبوت نشطًا")

    if (accessMode == ConnectionMode.LOCAL_HOTSPOT) {
        // Refuses to edit an account whose MAC has changed; a missing mac-address compares as
        // unequal and fails.
        check((userMap["mac-address"] as String?).equals(normalizedMac, ignoreCase = true)) {
            "تغير عنوان MAC في حساب الدخول؛ لم يتم تعديل الحساب"
        }
        require(limitBytesTotal >= 0L)

        // Blank input, e.g. "  ", becomes "0s", so limit-uptime is always sent with a value.
        val finalUptimeLimit = uptimeLimit.takeIf { it.isNotBlank() } ?: "0s"

        val baseParams = mutableMapOf<String, String>(
            ".id" to userId,
            "profile" to profile,
            "server" to server,
            "limit-bytes-total" to limitBytesTotal.toString(),
            "limit-uptime" to finalUptimeLimit,
            "comment" to comment
        )

        // Only when the account moves to another server does its password become that server
        // profile's mac-auth-password; if no value comes back, the password is set to an empty
        // string.
        if (server != userMap["server"]) {
            val getProfileCmd = listOf("/ip/hotspot/profile/print", "?.id=${selectedServer.profileId}", "=.proplist=mac-auth-password")
            val profileResult = repository.apiClient.runCommands(getProfileCmd)
            val macAuthPass = profileResult.firstOrNull()?.get("mac-auth-password") as String?
            baseParams["password"] = macAuthPass ?: ""
        }
        // تنفيذ تحديث الحساب
        repository.apiClient.runCommand(
            "/ip/hotspot/user/set",
            baseParams
        )
    } else {
        // التحقق من أن الخادم يدعم RADIUS
        check(selectedServer.radiusClientPresent) { "خادم RADIUS لخدمة الهوتسبوت غير متاح" }

        if (accessMode == ConnectionMode.USER_MANAGER_V6) {
            val customerList = repository.executeWithConnection(null) {
                repository.transactionRunner.listCustomers().map { it.login }
            }
            // USER_MANAGER_V6 also needs the customer among the listed logins before any write.
            require(customer in customerList) { "مالك User Manager غير موجود" }
            val cmd = RouterOsApiSession.buildCommand(
                "/tool/user-manager/user/set", // المسار لـ v6
                mapOf(
                    ".id" to userId,
                    "customer" to customer,
                    "comment" to comment
                )
            )
            repository.apiClient.runCommands(cmd)
            // actual-profile takes precedence over profile when present; e.g. actual-profile gold,
            // profile silver and a request for gold means no reassignment.
            val actualProfile = userMap["actual-profile"] as String?
            if (profile != (actualProfile ?: userMap["profile"])) {
                repository.transactionRunner.assignProfile(
                    customer,
                    normalizedMac,
                    profile
                )
            }
        } else {
            val cmd = RouterOsApiSession.buildCommand(
                "/user-manager/user/set",
                mapOf(
                    ".id" to userId,
                    "comment" to comment
                )
            )
            repository.apiClient.runCommands(cmd)
            if (profile != userMap["profile"]) {
                // مسار API الخاص بالـ profiles: /user-manager/user-profile/
                val userProfilesResults = repository.apiClient.runCommands(
                    listOf("/user-manager/user-profile/print", "?user=$normalizedMac")
                )
                // Takes the last entry in the running-active, running or waiting state, and
                // otherwise the last entry of any state; e.g. states running, expired, waiting
                // select the waiting one, and an empty result gives null.
                val runningInstance = userProfilesResults.findLast { result ->
                    (result["state"] as String?)?.lowercase(Locale.ROOT) in listOf("running-active", "running", "waiting")
                } ?: userProfilesResults.lastOrNull()

                val instanceId = runningInstance?.get(".id") as String?
                if (instanceId != null) {
                    repository.apiClient.runCommands(
                        RouterOsApiSession.buildCommand(
                            "/user-manager/user-profile/set",
                            mapOf(
                                ".id" to instanceId,
                                "profile" to profile
                            )
                        )
                    )
                } else {
                    // With no instance id to edit, the assignment goes to repository.preferences
                    // instead of the router.
                    repository.preferences.addUserToProfile(normalizedMac, profile)
                }
            }
        }
    }

    // 7. التحقق النهائي
    return requireNotNull(repository.login(normalizedMac, ownerId, accessMode, server, customer))
        .also { result ->
            check(result.deviceId == userId && result.profile == profile && result.comment == comment) {
                "لم يؤكد الراوتر حفظ بروفايل الجهاز واسم العميل ككومنت؛ حدّث الحالة قبل إعادة المحاولة"
            }
            // The login read-back must exist and match id, profile and comment; hotspot mode also
            // checks server and byte limit, but not the uptime limit. A mismatch throws after the
            // writes were already sent.
            if (accessMode == ConnectionMode.LOCAL_HOTSPOT) {
                check(result.server == server && result.limitBytesTotal == limitBytesTotal) {
                    "لم يؤكد الراوتر حفظ إعدادات الجهاز"
                }
            }
        }
}
