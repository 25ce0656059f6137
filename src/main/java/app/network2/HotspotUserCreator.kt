/*
 * Creates or links a hotspot device user keyed by a MAC address and returns its status paired with
 * whether a new record was added. The create call checks the MAC format and the requested profile,
 * then needs a server that is present in refreshed status and not disabled. In LOCAL_HOTSPOT mode
 * it adds the user through the router API and reads it back to confirm profile, server and MAC.
 * Other modes require RADIUS, add the user through the transaction runner or preferences object
 * and then assign the profile. A duplicate add instead verifies the existing record.
 */
package app.network2

import app.mikrotik.api.RouterOsApiSession
import kotlinx.coroutines.CancellationException

/**
 * Owner is checked only for USER_MANAGER_V6, and localOnly only matters outside LOCAL_HOTSPOT.
 */
internal class HotspotUserCreator(
    private val rawUsername: String,
    private val manager: HotspotRepository,
    private val hotspotType: ConnectionMode,
    private val profile: String,
    private val localOnly: Boolean,
    private val owner: String,
    private val server: String,
    private val hotspotName: String,
    private val comment: String,
    private val bytesLimit: Long,
    private val uptimeLimit: String,
) {
    suspend fun create(): Pair<MacDeviceUser, Boolean> {
        val username = HotspotRepository.normalizeMac(rawUsername)
        // Throws IllegalArgumentException when the normalized text does not match macPattern.
        require(HotspotRepository.macPattern.matches(username))
        if (!manager.loadForMode(hotspotType).contains(profile)) {
            throw IllegalArgumentException("البروفايل المحدد غير موجود")
        }
        // The server must match by exact name and be enabled; otherwise creation stops before any
        // router write.
        val hotspot =
            manager.refreshStatus()
                .firstOrNull { it.name == server && !it.disabled }
                ?: throw IllegalStateException("اختر خادم هوتسبوت نشطًا")
        val client = manager.apiClient
        val shared = manager.transactionRunner
        val local = manager.preferences
        if (hotspotType == ConnectionMode.LOCAL_HOTSPOT) {
            val existing = manager.findHotspotUser(username)
            if (existing == null) {
                // Reads the hotspot profile's mac-auth-password, which becomes the new user's
                // password; a missing row or key yields an empty string.
                val profileId =
                    client.runCommands(
                        listOf(
                            "/ip/hotspot/profile/print",
                            "?.id=" + hotspot.profileId,
                            "=.proplist=.id,mac-auth-password",
                        ),
                    ).firstOrNull()?.get("mac-auth-password").orEmpty()
                // Negative limits are clamped, so a bytesLimit of -5 is sent as "0".
                val bytes = if (bytesLimit < 0L) 0L else bytesLimit
                client.runCommands(
                    RouterOsApiSession.buildCommand(
                        "/ip/hotspot/user/add",
                        mutableMapOf(
                            "name" to username,
                            "mac-address" to username,
                            "password" to profileId,
                            "profile" to profile,
                            "server" to server,
                            "disabled" to "no",
                            "comment" to comment,
                            "limit-bytes-total" to bytes.toString(),
                        ).apply {
                            // A blank uptime leaves limit-uptime out of the command entirely.
                            if (!uptimeLimit.isBlank())
                                put("limit-uptime", uptimeLimit)
                        },
                    ),
                )
                // The add is confirmed by reading the user back, and a null result means the
                // router shows no such user.
                val created =
                    manager.loginLocal(username, hotspotName)
                        ?: throw IllegalArgumentException("لم يؤكد الراوتر إنشاء مستخدم الجهاز")
                // Exact comparison rejects a user whose stored profile, server or MAC differ from
                // the request.
                if (
                    created.profile != profile ||
                    created.server != server ||
                    created.macAddress != username
                ) {
                    throw IllegalStateException("إعدادات المستخدم على الراوتر لا تطابق الطلب")
                }
                return created to true
            }
            // The MAC is compared ignoring case, while profile and server must match exactly; a
            // match is linked and returned with false.
            if (
                !existing["mac-address"].equals(username, ignoreCase = true) ||
                existing["profile"] != profile ||
                existing["server"] != server
            ) {
                throw IllegalStateException(
                    "يوجد مستخدم بهذا الماك بإعدادات مختلفة؛ راجع حساب الهوتسبوت قبل ربطه",
                )
            }
            return requireNotNull(manager.loginLocal(username, hotspotName)) to false
        }
        // Every mode other than LOCAL_HOTSPOT needs RADIUS enabled on the chosen server.
        if (!hotspot.radiusEnabled) {
            throw IllegalStateException("اضبط خادم RADIUS لخدمة HotSpot قبل إنشاء الجهاز في User Manager")
        }
        // Unless localOnly is set, a local hotspot user with this MAC blocks creation.
        if (!localOnly && manager.findHotspotUser(username) != null) {
            throw IllegalStateException(
                "يوجد مستخدم هوتسبوت محلي بنفس الماك؛ سيمنع وصول طلب الدخول إلى User Manager",
            )
        }
        if (
            hotspotType == ConnectionMode.USER_MANAGER_V6 &&
            owner.isBlank()
        ) {
            throw IllegalArgumentException("اختر مالك User Manager")
        }
        // Unlike the local branch, this stays null when absent and is passed on as is.
        val initialPassword =
            client.runCommands(
                listOf(
                    "/ip/hotspot/profile/print",
                    "?.id=" + hotspot.profileId,
                    "=.proplist=mac-auth-password",
                ),
            ).firstOrNull()?.get("mac-auth-password")
        // A recoverable failure leaves the existing user to be checked below.
        val created =
            try {
                when (hotspotType) {
                    ConnectionMode.USER_MANAGER_V6 ->
                        shared.setSharedUsers(1, owner, username, initialPassword)
                    else ->
                        local.addUser(1, username, initialPassword, null)
                }
                true
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Errors other than a duplicate user propagate unchanged; only
                // a duplicate falls through to the existing-user check.
                if (!isDuplicateError(e)) throw e
                // False routes control to the existing-user verification below.
                false
            }
        if (created) {
            // The profile is assigned only after a fresh add, never to a duplicate.
            if (hotspotType == ConnectionMode.USER_MANAGER_V6)
                shared.assignProfile(owner, username, profile)
            else local.addUserToProfile(username, profile)
            return HotspotRepository.buildUserStatus(
                mapOf("actual-profile" to profile),
                username,
                null,
                hotspotType,
                server,
            ) to true
        }
        // A null lookup is treated as the MAC belonging to another owner.
        val live =
            manager.findUserProfile(username, hotspotType, owner)
                ?: throw IllegalArgumentException(
                    "يوجد مستخدم في User Manager بنفس الماك لدى مالك مختلف",
                )
        val existing = HotspotRepository.buildUserStatus(live, username, null, hotspotType, server)
        // For an existing record only the profile is compared; a match is returned with false.
        if (existing.profile != profile)
            throw IllegalStateException(
                "يوجد مستخدم في User Manager ببروفايل مختلف",
            )
        return existing to false
    }
}
