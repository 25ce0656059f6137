/*
 * Finds a user by MAC, either in the local hotspot user list or through the repository's
 * user-profile lookup, then checks the active hotspot sessions to see whether that MAC is logged
 * in. The local hotspot backend maps its record straight into a MacDeviceUser once the stored MAC
 * matches. Other backends go through buildUserStatus. On USER_MANAGER_V7, three extra queries
 * (traffic totals, monitor uptime and the profile transfer limit) can override or add fields, and
 * each one swallows its own failure.
 */
package app.network2

/**
 * يحمّل السجلّ الخام (إن وُجد) ويبني [MacDeviceUser].
 */
internal class SessionLoader(
    private val identifier: String,
    private val backend: ConnectionMode,
    private val service: HotspotRepository,
    private val credentials: String,
    private val profileName: String
) {
    /** يُعيد المستخدم، أو القيمة null إن لم يوجد، أو يرمي استثناءً عند عدم التوافق. */
    suspend fun load(): MacDeviceUser? {
        // The normalized value drives every lookup and comparison below, so all of them see the
        // same form of the input.
        val normalizedMac = HotspotRepository.normalizeMac(identifier)
        // A missing record on either branch returns null before any active-session query runs.
        val record: Map<String, String> = when (backend) {
            ConnectionMode.LOCAL_HOTSPOT ->
                service.findHotspotUser(normalizedMac) ?: return null
            else -> service.findUserProfile(normalizedMac, backend, credentials) ?: return null
        }

        // في حالة الهوتسبوت يجب أن يكون عنوان MAC في السجلّ مطابقاً
        // (دون مراعاة حالة الأحرف)، وإلا فالمستخدم موجود لجهاز آخر.
        if (backend == ConnectionMode.LOCAL_HOTSPOT &&
            !record["mac-address"].equals(normalizedMac, ignoreCase = true)
        ) {
            throw IllegalStateException("حساب الدخول لم يعد مرتبطًا بعنوان MAC لهذا الجهاز")
        }

        // A row counts as active only when both its user and its mac-address equal the MAC,
        // ignoring case. With no such row, activeRow is null and the user is reported inactive.
        val activeRow = service.apiClient.runCommands(
            listOf(
                "/ip/hotspot/active/print",
                "=.proplist=user,mac-address,address,login-by,server"
            )
        ).firstOrNull { row ->
            row["user"].equals(normalizedMac, ignoreCase = true) &&
                row["mac-address"].equals(normalizedMac, ignoreCase = true)
        }

        // The hotspot path returns here, so the V7 extras never apply to it. Missing or unparsable
        // numbers become 0, so a bytes-in of "abc" gives 0L.
        if (backend == ConnectionMode.LOCAL_HOTSPOT) {
            return MacDeviceUser(
                backend = backend,
                deviceId = record[".id"].orEmpty(),
                macAddress = normalizedMac,
                profile = record["profile"].orEmpty(),
                server = record["server"].orEmpty(),
                disabled = UserManagerClient.isTruthy(record["disabled"]),
                bytesIn = record["bytes-in"]?.toLongOrNull() ?: 0L,
                bytesOut = record["bytes-out"]?.toLongOrNull() ?: 0L,
                limitBytesTotal = record["limit-bytes-total"]?.toLongOrNull() ?: 0L,
                uptime = record["uptime"].orEmpty(),
                limitUptime = record["limit-uptime"].orEmpty(),
                comment = record["comment"].orEmpty(),
                active = activeRow != null,
                activeAddress = activeRow?.get("address").orEmpty(),
                activeLoginBy = activeRow?.get("login-by").orEmpty()
            )
        }

        // لغير الهوتسبوت المحلي يُبنى السجلّ عبر buildUserStatus.
        val status = HotspotRepository.buildUserStatus(record, normalizedMac, activeRow, backend, profileName)

        // إحصاءات تراكمية إضافية في الإصدار 7 (استهلاك إجمالي، زمن تراكمي،
        // حد نقل بايت). كلها اختيارية ولا تُسقط عملية الدخول عند الفشل.
        val detailedTraffic: Pair<Long, Long>? = if (backend == ConnectionMode.USER_MANAGER_V7) {
            // An exception yields null, which keeps the status byte counts. A null total inside a
            // successful result becomes 0 instead, and that 0 overrides the status value.
            runCatching {
                val details = service.preferences.fetchUserDetails(normalizedMac)
                (details.totalDownloadBytes ?: 0L) to (details.totalUploadBytes ?: 0L)
            }.getOrNull()
        } else {
            null
        }

        val monitorUptime = if (backend == ConnectionMode.USER_MANAGER_V7) {
            runCatching {
                // Uses the deviceId from buildUserStatus. With no row or no total-uptime key the
                // result is null, and status.uptime is used.
                val monitorRow = service.apiClient.runCommands(
                    listOf(
                        "/user-manager/user/monitor",
                        "=numbers=${status.deviceId}",
                        "=once="
                    )
                ).firstOrNull()
                monitorRow?.get("total-uptime")
            }.getOrNull()
        } else {
            null
        }

        // The takeIf after the if covers both branches, so a parsed limit of 0 or below becomes
        // null, the same as having no limit.
        val transferLimit: Long? = if (backend == ConnectionMode.USER_MANAGER_V7) {
            runCatching {
                val links = service.apiClient.runCommands(
                    listOf(
                        "/user-manager/profile-limitation/print",
                        "?profile=${status.profile}"
                    )
                ).mapNotNull { it["limitation"] }.distinct()

                // Only a single distinct linked limitation is read; zero or several names give
                // null.
                val linkedLimitation = links.singleOrNull()?.let { limitationName ->
                    service.apiClient.runCommands(
                        listOf("/user-manager/limitation/print", "?name=$limitationName")
                    ).firstOrNull()?.get("transfer-limit")
                }
                linkedLimitation?.let { UserManagerClient.parseByteCount(it) }
            }.getOrNull()
        } else {
            null
        }?.takeIf { it > 0L }

        // Byte counts and uptime prefer the V7 values when present; every other field passes
        // through from status.
        return MacDeviceUser(
            backend = status.backend,
            deviceId = status.deviceId,
            macAddress = status.macAddress,
            profile = status.profile,
            server = status.server,
            disabled = status.disabled,
            bytesIn = detailedTraffic?.first ?: status.bytesIn,
            bytesOut = detailedTraffic?.second ?: status.bytesOut,
            limitBytesTotal = status.limitBytesTotal,
            uptime = monitorUptime ?: status.uptime,
            limitUptime = status.limitUptime,
            comment = status.comment,
            active = status.active,
            activeAddress = status.activeAddress,
            activeLoginBy = status.activeLoginBy,
            profileState = status.profileState,
            expiresAt = status.expiresAt,
            transferLimitBytes = transferLimit
        )
    }
}
