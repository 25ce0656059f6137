/*
 * Decides in the app which User Manager users are expired, and drives the router through a
 * RouterOsApiSession to remove them and to schedule the same cleanup there. The v6 rule works on
 * usage counters and the active profile, the v7 rule on the states of a user's profile entries;
 * both return user ids grouped under a customer or profile name, which idsToDelete flattens or
 * narrows and caps. The suspend functions send print, add and set commands and find the script and
 * scheduler by SCRIPT_NAME.
 */
package app.ui.cardmanagement

import app.mikrotik.api.RouterOsApiSession

/**
 * The router side of card management: which User Manager users count as expired, removing them,
 * and the scheduler that runs the automatic deletion script.
 */
internal object CardCleanupCommands {
    /**
     * One name for both the script and its scheduler; changing it leaves older entries on the
     * router unfound, and writeSchedule would then add fresh ones.
     */
    const val SCRIPT_NAME = "galnemex-auto-delete"

    /** A RouterOS duration or counter that is present and not zero, such as "1h5m" or "2048". */
    fun isPositiveUsage(value: String?): Boolean {
        val text = value?.trim().orEmpty()
        if (text.isEmpty()) return false
        // Any digit 1 to 9 counts, so "0s", "00:00:00" and "0" are false while "1h5m" is true;
        // text with no digits is false.
        return text.any { it in '1'..'9' }
    }

    /**
     * User Manager 6: a user is expired when it has no active profile left but has been used, the
     * same rule the automatic deletion script applies on the router.
     */
    fun isExpiredV6(user: Map<String, String>): Boolean =
        user["actual-profile"].isNullOrBlank() &&
            (isPositiveUsage(user["uptime-used"]) || isPositiveUsage(user["download-used"]) || isPositiveUsage(user["upload-used"]))

    /** The expired v6 users, by the customer they belong to ("" when none). */
    fun expiredV6(users: List<Map<String, String>>): Map<String, List<String>> =
        users.filter(::isExpiredV6)
            .groupBy({ it["customer"].orEmpty() }, { it[".id"].orEmpty() })
            .mapValues { (_, ids) -> ids.filter { it.isNotEmpty() } }

    /**
     * User Manager 7: a user is expired when it has had profiles and none of them is still
     * running or waiting; it is counted under the profile of its last entry.
     */
    fun expiredV7(users: List<Map<String, String>>, userProfiles: List<Map<String, String>>): Map<String, List<String>> {
        val byUser = userProfiles.groupBy { it["user"].orEmpty() }
        val result = LinkedHashMap<String, MutableList<String>>()
        for (user in users) {
            val name = user["name"].orEmpty()
            val entries = byUser[name].orEmpty()
            if (entries.isEmpty()) continue
            val live = entries.any { entry ->
                val state = entry["state"].orEmpty().lowercase()
                // A lowercased prefix match, so "Running" and "running-active" both count as live.
                state.startsWith("running") || state.startsWith("waiting")
            }
            if (live) continue
            val id = user[".id"].orEmpty()
            // Without an .id there is nothing to remove, so the user is skipped.
            if (id.isEmpty()) continue
            // The bucket is the profile of the user's last entry in userProfiles order, since
            // groupBy keeps order; entries for profiles a then b put the user under b.
            result.getOrPut(entries.last()["profile"].orEmpty()) { ArrayList() }.add(id)
        }
        return result
    }

    /** "3:5" or "03:05" become "03:05:00"; text that is not a time of day gives null. */
    fun normalizeStartTime(time: String): String? {
        val parts = time.trim().split(":")
        if (parts.size !in 2..3) return null
        // map is inline, so this return leaves normalizeStartTime with null at the first part that
        // is not a number, such as "3:x".
        val numbers = parts.map { it.toIntOrNull() ?: return null }
        val hour = numbers[0]
        val minute = numbers[1]
        val second = numbers.getOrElse(2) { 0 }
        // "24:00" and "12:30:60" fail here and give null.
        if (hour !in 0..23 || minute !in 0..59 || second !in 0..59) return null
        return "%02d:%02d:%02d".format(hour, minute, second)
    }

    /** The ids to delete: of [profile] only when given, at most [limit] of them. */
    fun idsToDelete(expired: Map<String, List<String>>, profile: String?, limit: Int): List<String> {
        // A profile absent from the map gives an empty list; with no profile, ids come in the
        // map's key order.
        val ids = if (profile == null) expired.values.flatten() else expired[profile].orEmpty()
        // Negative limits act as 0; limit 30 over 50 ids keeps the first 30.
        return ids.take(limit.coerceAtLeast(0))
    }

    /** The RouterOS v7 script that removes the expired User Manager users. */
    fun autoDeleteScriptV7(): String = """
        # MikroTik App - auto-delete expired UM7 cards
        :local removed 0
        :foreach u in=[/user-manager/user find] do={
            :local n [/user-manager/user get ${'$'}u name]
            :local all [/user-manager/user-profile find where user=${'$'}n]
            :local live [/user-manager/user-profile find where user=${'$'}n and (state~"running" or state~"waiting")]
            :if ([:len ${'$'}all] > 0 and [:len ${'$'}live] = 0) do={
                /user-manager/user remove ${'$'}u
                :set removed (${'$'}removed + 1)
            }
        }
        :log info ("UM7 auto-delete: " . ${'$'}removed . " expired users removed")
    """.trimIndent()

    /** The scheduler and script as the router has them; null fields when they do not exist. */
    data class Schedule(val exists: Boolean, val enabled: Boolean, val interval: String?, val startTime: String?, val scriptSource: String?)

    suspend fun readSchedule(api: RouterOsApiSession): Schedule {
        // The first scheduler entry with the name wins; the script is looked up separately, so
        // either can exist without the other.
        val scheduler = api.runCommand("/system/scheduler/print").firstOrNull { it["name"] == SCRIPT_NAME }
        val script = api.runCommand("/system/script/print").firstOrNull { it["name"] == SCRIPT_NAME }
        // enabled holds unless disabled reads exactly "true", so an absent field counts as
        // enabled.
        return Schedule(
            exists = scheduler != null,
            enabled = scheduler != null && scheduler["disabled"] != "true",
            interval = scheduler?.get("interval"),
            startTime = scheduler?.get("start-time"),
            scriptSource = script?.get("source"),
        )
    }

    /** Adds or updates the script and its scheduler; a disabled scheduler stays on the router. */
    suspend fun writeSchedule(api: RouterOsApiSession, source: String, interval: String, startTime: String, enabled: Boolean) {
        val script = api.runCommand("/system/script/print").firstOrNull { it["name"] == SCRIPT_NAME }
        // An existing script is set through its .id with only the new source, so its name and
        // other settings stay as they are.
        if (script == null) {
            api.runCommand("/system/script/add", mapOf("name" to SCRIPT_NAME, "source" to source))
        } else {
            api.runCommand("/system/script/set", mapOf(".id" to script[".id"].orEmpty(), "source" to source))
        }
        val params = mapOf(
            "interval" to interval,
            "start-time" to startTime,
            "on-event" to "/system script run $SCRIPT_NAME",
            "disabled" to if (enabled) "no" else "yes",
        )
        // The scheduler is handled after the script, so the script its on-event runs already
        // exists when the scheduler is added.
        val scheduler = api.runCommand("/system/scheduler/print").firstOrNull { it["name"] == SCRIPT_NAME }
        if (scheduler == null) {
            api.runCommand("/system/scheduler/add", params + ("name" to SCRIPT_NAME))
        } else {
            api.runCommand("/system/scheduler/set", params + (".id" to scheduler[".id"].orEmpty()))
        }
    }

    /** Removes the users in groups of 25 ids per command. */
    suspend fun removeUsers(api: RouterOsApiSession, path: String, ids: List<String>) {
        // 60 ids make three commands of 25, 25 and 10 ids joined by commas; an empty list sends
        // none.
        for (chunk in ids.chunked(25)) {
            api.runCommand(path, mapOf(".id" to chunk.joinToString(",")))
        }
    }
}
