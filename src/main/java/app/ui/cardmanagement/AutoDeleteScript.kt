/*
 * Turns a set of auto-delete options into a RouterOS script and reads those options back out of a
 * saved script. buildScript writes one "# CFG key=yes|no" comment line per option, then declares
 * shared locals, then appends each enabled step in a fixed order. parseConfig finds those same
 * comment lines through readFlag, so the keys in both methods must stay identical. Steps are
 * emitted through appendStep, which skips disabled ones; expired-user removal is the exception and
 * comes from expiredUsersScript.
 */
package app.ui.cardmanagement

import java.util.regex.Pattern

internal object AutoDeleteScript {
    fun buildScript(options: CardManagementAutoDeleteOptions): String {
        val scriptBuilder = StringBuilder(
            "# MikroTik App - auto-delete expired UM6 cards\n"
        )
        scriptBuilder.append("# CFG stop_hotspot_servers=" + toYesNo(options.stopHotspotServers)).append('\n')
        scriptBuilder.append("# CFG stop_pppoe_servers=" + toYesNo(options.stopPppoeServers)).append('\n')
        scriptBuilder.append("# CFG delete_expired_users=" + toYesNo(options.deleteExpiredUsers)).append('\n')
        scriptBuilder.append("# CFG close_user_manager_sessions=" + toYesNo(options.closeUserManagerSessions)).append('\n')
        scriptBuilder.append("# CFG remove_user_manager_sessions=" + toYesNo(options.removeUserManagerSessions)).append('\n')
        scriptBuilder.append("# CFG remove_user_manager_logs=" + toYesNo(options.removeUserManagerLogs)).append('\n')
        scriptBuilder.append("# CFG rebuild_database=" + toYesNo(options.rebuildDatabase)).append('\n')
        scriptBuilder.append("# CFG rebuild_database_logs=" + toYesNo(options.rebuildDatabaseLogs)).append('\n')
        scriptBuilder.append("# CFG reenable_hotspot_servers=" + toYesNo(options.reenableHotspotServers)).append('\n')
        scriptBuilder.append("# CFG reenable_pppoe_servers=" + toYesNo(options.reenablePppoeServers)).append('\n')
        scriptBuilder.append("# CFG reboot_after_completion=" + toYesNo(options.rebootAfterCompletion)).append('\n')
        // These locals are captured before any step runs. The server lists record which servers
        // were enabled, so the later re-enable steps restore only those. The expired users are
        // selected while usage data still exists, before sessions and logs are removed. ${'$'}
        // puts a literal dollar sign into the script.
        scriptBuilder.append("""
:local hotspotServersToRestore [/ip hotspot find where disabled=no]
:local pppoeServersToRestore [/interface pppoe-server server find where disabled=no]
:local expiredUsers [/tool user-manager user find where !actual-profile and (uptime-used>0s or download-used>0 or upload-used>0)]
:local expiredCount [:len ${'$'}expiredUsers]
:local dateStr ([/system clock get date] . "T" . [/system clock get time])
""".trimIndent() + "\n"
        )
        // Servers are disabled first so no new logins arrive while users and sessions are removed.
        // The :len guard skips the command when no server was enabled at capture time.
        appendStep(
            scriptBuilder,
            options.stopHotspotServers,
            "UM6 auto-delete: Hotspot servers disabled temporarily.",
            "5s",
            listOf(":if ([:len ${'$'}hotspotServersToRestore] > 0) do={ /ip hotspot disable ${'$'}hotspotServersToRestore }")
        )
        appendStep(
            scriptBuilder,
            options.stopPppoeServers,
            "UM6 auto-delete: PPPoE servers disabled temporarily.",
            "5s",
            listOf(":if ([:len ${'$'}pppoeServersToRestore] > 0) do={ /interface pppoe-server server disable ${'$'}pppoeServersToRestore }")
        )
        // This step is appended directly rather than through appendStep because its log line
        // includes the count and the date taken at the start of the script.
        if (options.deleteExpiredUsers) {
            scriptBuilder.append(expiredUsersScript()).append('\n')
        }
        appendStep(
            scriptBuilder,
            options.closeUserManagerSessions,
            "UM6 auto-delete: User Manager sessions closed.",
            "5s",
            listOf("/tool user-manager session close-session [find]")
        )
        appendStep(
            scriptBuilder,
            options.removeUserManagerSessions,
            "UM6 auto-delete: User Manager sessions removed.",
            "5s",
            listOf("/tool user-manager session remove [find]")
        )
        appendStep(
            scriptBuilder,
            options.removeUserManagerLogs,
            "UM6 auto-delete: User Manager logs removed.",
            "5s",
            listOf("/tool user-manager log remove [find]")
        )
        appendStep(
            scriptBuilder,
            options.rebuildDatabase,
            "UM6 auto-delete: User Manager database rebuilt.",
            "20s",
            listOf("/tool user-manager database rebuild")
        )
        appendStep(
            scriptBuilder,
            options.rebuildDatabaseLogs,
            "UM6 auto-delete: User Manager database logs rebuilt.",
            "20s",
            listOf("/tool user-manager database rebuild-log")
        )
        appendStep(
            scriptBuilder,
            options.reenableHotspotServers,
            "UM6 auto-delete: Hotspot servers re-enabled.",
            "5s",
            listOf(":if ([:len ${'$'}hotspotServersToRestore] > 0) do={ /ip hotspot enable ${'$'}hotspotServersToRestore }")
        )
        appendStep(
            scriptBuilder,
            options.reenablePppoeServers,
            "UM6 auto-delete: PPPoE servers re-enabled.",
            "5s",
            listOf(":if ([:len ${'$'}pppoeServersToRestore] > 0) do={ /interface pppoe-server server enable ${'$'}pppoeServersToRestore }")
        )
        // Reboot comes last and passes a null delay, so no /delay line follows it.
        appendStep(
            scriptBuilder,
            options.rebootAfterCompletion,
            "UM6 auto-delete: router reboot requested.",
            null,
            listOf("/system reboot")
        )
        return scriptBuilder.toString()
    }

    /**
     * A null or blank script yields the options' own constructor defaults. Otherwise each missing
     * or unreadable marker falls back to the default in its lambda. For example, a script lacking
     * the close_user_manager_sessions line reads that flag as false, while a missing
     * stop_hotspot_servers line reads as true.
     */
    fun parseConfig(scriptContent: String?): CardManagementAutoDeleteOptions {
        if (scriptContent == null || scriptContent.isBlank()) {
            return CardManagementAutoDeleteOptions()
        }
        return CardManagementAutoDeleteOptions(
            /* stopHotspotServers = */ readFlag(scriptContent, "stop_hotspot_servers") { true },
            /* stopPppoeServers = */ readFlag(scriptContent, "stop_pppoe_servers") { true },
            /* deleteExpiredUsers = */ readFlag(scriptContent, "delete_expired_users") { true },
            /* closeUserManagerSessions = */ readFlag(scriptContent, "close_user_manager_sessions") { false },
            /* removeUserManagerSessions = */ readFlag(scriptContent, "remove_user_manager_sessions") { true },
            /* removeUserManagerLogs = */ readFlag(scriptContent, "remove_user_manager_logs") { true },
            /* rebuildDatabase = */ readFlag(scriptContent, "rebuild_database") { true },
            /* rebuildDatabaseLogs = */ readFlag(scriptContent, "rebuild_database_logs") { false },
            /* reenableHotspotServers = */ readFlag(scriptContent, "reenable_hotspot_servers") { true },
            /* reenablePppoeServers = */ readFlag(scriptContent, "reenable_pppoe_servers") { true },
            /* rebootAfterCompletion = */ readFlag(scriptContent, "reboot_after_completion") { false },
        )
    }

    private fun appendStep(
        scriptBuilder: StringBuilder,
        enabled: Boolean,
        logMessage: String,
        delay: String?,
        execLines: List<String>
    ) {
        // Each enabled step emits its commands, then an info log line, then a 100 ms beep, and,
        // when delay is non-null, a pause such as /delay 5s.
        if (!enabled) {
            return
        }
        execLines.forEach { line ->
            scriptBuilder.append(line).append('\n')
        }
        scriptBuilder.append(":log info \"").append(logMessage).append("\"").append('\n')
        scriptBuilder.append("/beep length=100ms").append('\n')
        if (delay != null) {
            scriptBuilder.append("/delay ").append(delay).append('\n')
        }
    }

    // Reads a "# CFG key=yes|no" marker line; falls back to the default when it is absent.
    private fun readFlag(
        scriptContent: String,
        key: String,
        default: () -> Boolean
    ): Boolean {
        // The key is quoted so any characters in it match literally. MULTILINE lets ^ and $ anchor
        // on each script line, and IGNORE_CASE accepts values such as "YES". The "=" right after
        // the key keeps "rebuild_database" from matching the "rebuild_database_logs" line, so "#
        // CFG rebuild_database=no" gives false for that key alone.
        val pattern = Regex(
            "^# CFG " + Pattern.quote(key) + "=(yes|no)$",
            setOf(RegexOption.MULTILINE, RegexOption.IGNORE_CASE)
        )
        // find returns the first matching line, so if a key appears twice the earlier value wins.
        val value = pattern.find(scriptContent)
            ?.groupValues?.getOrNull(1)
        return when {
            value.equals("yes", true) -> true
            value.equals("no", true) -> false
            else -> default()
        }
    }

    /**
     * Removes the users found expired at the start of the script and logs how many there were;
     * nothing is removed when none expired.
     */
    private fun expiredUsersScript(): String =
        ":if (${'$'}expiredCount > 0) do={ /tool user-manager user remove ${'$'}expiredUsers }\n" +
            ":log info (\"UM6 auto-delete: \" . ${'$'}expiredCount . \" expired users removed on \" . ${'$'}dateStr)\n" +
            "/beep length=100ms\n" +
            "/delay 5s"

    private fun toYesNo(enabled: Boolean): String {
        return if (enabled) "yes" else "no"
    }
}
