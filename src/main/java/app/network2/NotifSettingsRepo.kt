/*
 * Builds RouterOS script text for router-side event alerts and installs, disables, removes and
 * lists those alerts on the router through one API session. The companion turns an event key and
 * Telegram credentials into script source, while the instance methods push that source to the
 * router: either as a named script with a scheduler that runs it, or as a netwatch entry with down
 * and up scripts. The generated scripts keep their state between runs in script environment
 * variables whose names start with __. The repo finds its own items again through the name
 * prefixes APP_NOTIF_ and APP_SCHED_ and the comment tag APP_NW_. sendTestMessage makes the router
 * itself call the Telegram API and turns a failed reply into a readable exception.
 */
package app.network2

import app.network.ServerEndpoints
import app.telegram.NonFatalLogger
import app.telegram.TelegramTokens
import app.mikrotik.api.RouterOsApiSession

/**
 * Every method works through api and caches nothing, so each lookup prints the whole router menu
 * again and sees its current contents.
 */
class NotifSettingsRepo(val api: RouterOsApiSession) {

    companion object {
        /**
         * loadEventStates reports only the events listed here. Only the deploy types "scheduler"
         * and "netwatch" are handled there; an entry with any other type gets no key in its
         * result.
         */
        val DEFAULT_EVENTS = listOf(
            DeployEvent("interface_down", "scheduler", "00:00:30"),
            DeployEvent("high_cpu", "scheduler", "00:01:00"),
            DeployEvent("high_memory", "scheduler", "00:01:00"),
            DeployEvent("disk_space_low", "scheduler", "00:05:00"),
            DeployEvent("new_dhcp_lease", "scheduler", "00:00:30"),
            DeployEvent("login_failure", "scheduler", "00:01:00"),
            DeployEvent("firmware_update", "scheduler", "01:00:00"),
            DeployEvent("vpn_change", "scheduler", "00:01:00"),
            DeployEvent("pppoe_disconnect", "scheduler", "00:00:30"),
            DeployEvent("wan_connectivity", "netwatch", "00:00:30"),
        )

        /**
         * Returns the script source for one event key. Telegram send lines are added only when the
         * normalized token and chat id are both non-blank; otherwise the script just writes an
         * APP_NOTIF: line to the router log. An unknown key produces a one-line log script, not an
         * exception. Each send line reads $msg, so a :local msg must be defined directly before it
         * in the same block.
         */
        fun buildEventScript(event: String, botToken: String, chatId: String): String {
            val token = TelegramTokens.normalizeToken(botToken)
            val chat = TelegramTokens.normalizeChatId(chatId)
            // The check uses the normalized values, so input that normalizes to blank yields a
            // script that only logs.
            val hasTelegram = token.isNotBlank() && chat.isNotBlank()

            return when (event) {
                "interface_down" -> buildString {
                    // The alert fires only on the edge: on the first run that finds an interface
                    // not running, the variable __ifstate_<name> is set to down. Later runs see
                    // that mark and stay silent. When the interface runs again the mark is
                    // deleted, so the next drop alerts again.
                    append(":local changed false\n")
                    append(":foreach i in=[/interface find] do={\n")
                    append("  :local nm [/interface get \$i name]\n")
                    append("  :local running [/interface get \$i running]\n")
                    append("  :if (\$running = false) do={\n")
                    append("    :local gv [:nothing]\n")
                    // The lookup is wrapped in :do on-error because it fails when the variable
                    // does not exist yet. gv then stays nothing, which compares unequal to "down"
                    // and lets the alert through.
                    append("    :do { :set gv [/system script environment get [find name=(\"__ifstate_\" . \$nm)] value] } on-error={}\n")
                    append("    :if (\$gv != \"down\") do={\n")
                    // Removing by name before adding leaves at most one variable per interface
                    // name.
                    append("      /system script environment remove [find name=(\"__ifstate_\" . \$nm)]\n")
                    append("      /system script environment add name=(\"__ifstate_\" . \$nm) value=\"down\"\n")
                    append("      :log warning (\"APP_NOTIF: Interface \" . \$nm . \" is DOWN\")\n")
                    if (hasTelegram) {
                        // %0A is the URL-encoded newline, needed because the message travels
                        // inside the query string of the fetch URL.
                        append("      :local msg (\"⚠ Interface DOWN%0AName: \" . \$nm . \"%0ATime: \" . [/system clock get time])\n")
                        append("      ${telegramSendCommand(token, chat)}\n")
                    }
                    append("    }\n")
                    append("  } else={\n")
                    append("    :do { /system script environment remove [find name=(\"__ifstate_\" . \$nm)] } on-error={}\n")
                    append("  }\n")
                    append("}\n")
                }

                "high_cpu" -> resourceScript("cpu", token, chat, hasTelegram)

                "high_memory" -> resourceScript("memory", token, chat, hasTelegram)

                "disk_space_low" -> resourceScript("disk", token, chat, hasTelegram)

                "new_dhcp_lease" -> buildString {
                    // The stored count starts at 0 when __dhcp_cnt is missing, so on the first run
                    // every existing dynamic lease is reported as new. Example: stored 5 and now 7
                    // reports a diff of 2; stored 7 and now 4 reports nothing but stores 4.
                    append(":local prevCount 0\n")
                    append(":do { :set prevCount [/system script environment get [find name=\"__dhcp_cnt\"] value] } on-error={}\n")
                    append(":local curCount [:len [/ip dhcp-server lease find dynamic=yes]]\n")
                    append(":if (\$curCount > \$prevCount) do={\n")
                    append("  :local diff (\$curCount - \$prevCount)\n")
                    append("  :log info (\"APP_NOTIF: \" . \$diff . \" new DHCP lease(s)\")\n")
                    if (hasTelegram) {
                        append("  :local msg (\"📋 New DHCP Leases: \" . \$diff . \"%0ATotal: \" . \$curCount . \"%0ARouter: \" . [/system identity get name])\n")
                        append("  ${telegramSendCommand(token, chat)}\n")
                    }
                    append("}\n")
                    // The counter is rewritten on every run, so a drop followed by a rise is
                    // measured from the lower value.
                    append("/system script environment remove [find name=\"__dhcp_cnt\"]\n")
                    append("/system script environment add name=\"__dhcp_cnt\" value=\$curCount\n")
                }

                "login_failure" -> buildString {
                    // The check counts matching log entries rather than reading their timestamps.
                    // If the log shrinks, cnt falls below prevCnt, nothing is sent, and the lower
                    // count is stored.
                    append(":local entries [/log find topics~\"system\" message~\"login failure\"]\n")
                    append(":local cnt [:len \$entries]\n")
                    append(":local prevCnt 0\n")
                    append(":do { :set prevCnt [/system script environment get [find name=\"__loginfail_cnt\"] value] } on-error={}\n")
                    append(":if (\$cnt > \$prevCnt) do={\n")
                    // Only the newest matching entry is quoted, even when several failures arrived
                    // since the last run.
                    append("  :local lastMsg [/log get [:pick \$entries ([:len \$entries] - 1)] message]\n")
                    append("  :log warning (\"APP_NOTIF: Login failure detected - \" . \$lastMsg)\n")
                    if (hasTelegram) {
                        // Each character of the log text is replaced one by one, so no replacement
                        // is scanned again and a % is encoded only once. Example: "a b" becomes
                        // "a%20b", and & becomes %26amp%3B, which the URL decodes to &amp; for
                        // parse_mode=HTML.
                        append("  :local safeMsg \"\"\n")
                        append("  :local i 0\n")
                        append("  :while (\$i < [:len \$lastMsg]) do={\n")
                        append("    :local ch [:pick \$lastMsg \$i]\n")
                        append("    :if (\$ch = \"%\") do={ :set ch \"%25\" }\n")
                        append("    :if (\$ch = \"&\") do={ :set ch \"%26amp%3B\" }\n")
                        append("    :if (\$ch = \"<\") do={ :set ch \"%26lt%3B\" }\n")
                        append("    :if (\$ch = \">\") do={ :set ch \"%26gt%3B\" }\n")
                        append("    :if (\$ch = \"#\") do={ :set ch \"%23\" }\n")
                        append("    :if (\$ch = \"+\") do={ :set ch \"%2B\" }\n")
                        append("    :if (\$ch = \"=\") do={ :set ch \"%3D\" }\n")
                        append("    :if (\$ch = \" \") do={ :set ch \"%20\" }\n")
                        append("    :set safeMsg (\$safeMsg . \$ch)\n")
                        append("    :set i (\$i + 1)\n")
                        append("  }\n")
                        append("  :local msg (\"🔒 Login Failure%0A\" . \$safeMsg . \"%0ARouter: \" . [/system identity get name])\n")
                        append("  ${telegramSendCommand(token, chat)}\n")
                    }
                    append("}\n")
                    append("/system script environment remove [find name=\"__loginfail_cnt\"]\n")
                    append("/system script environment add name=\"__loginfail_cnt\" value=\$cnt\n")
                }

                "firmware_update" -> buildString {
                    // The whole check sits inside :do on-error, so a failed update query logs one
                    // line instead of aborting the script.
                    append(":do {\n")
                    append("  /system package update check-for-updates once\n")
                    // The delay gives the update check time to fill in status before it is read.
                    append("  :delay 5s\n")
                    append("  :local status [/system package update get status]\n")
                    // The test is an exact match against the router's status text; any other
                    // wording counts as no update.
                    append("  :if (\$status = \"New version is available\") do={\n")
                    append("    :local latest [/system package update get latest-version]\n")
                    append("    :log info (\"APP_NOTIF: Firmware update available: \" . \$latest)\n")
                    if (hasTelegram) {
                        append("    :local msg (\"🆕 Firmware Update%0AVersion: \" . \$latest . \"%0ARouter: \" . [/system identity get name])\n")
                        append("    ${telegramSendCommand(token, chat)}\n")
                    }
                    append("  }\n")
                    append("} on-error={ :log info \"APP_NOTIF: Update check failed\" }\n")
                }

                "vpn_change" -> buildString {
                    // type~ is a regex match, so this counts every running interface whose type
                    // contains vpn. Unlike the lease check, a change in either direction alerts.
                    // Example: prev 2 and count 1 logs "2 -> 1".
                    append(":local count [:len [/interface find type~\"vpn\" running=yes]]\n")
                    append(":local prev 0\n")
                    append(":do { :set prev [/system script environment get [find name=\"__vpn_cnt\"] value] } on-error={}\n")
                    append(":if (\$count != \$prev) do={\n")
                    append("  :log info (\"APP_NOTIF: VPN connections changed: \" . \$prev . \" -> \" . \$count)\n")
                    if (hasTelegram) {
                        append("  :local msg (\"🔐 VPN Change%0ABefore: \" . \$prev . \"%0AAfter: \" . \$count . \"%0ARouter: \" . [/system identity get name])\n")
                        append("  ${telegramSendCommand(token, chat)}\n")
                    }
                    append("}\n")
                    append("/system script environment remove [find name=\"__vpn_cnt\"]\n")
                    append("/system script environment add name=\"__vpn_cnt\" value=\$count\n")
                }

                "pppoe_disconnect" -> buildString {
                    // All active PPP sessions are counted with no type filter, and only a decrease
                    // alerts. Example: prev 5 and count 3 reports Dropped 2, Active 3.
                    append(":local count [:len [/ppp active find]]\n")
                    append(":local prev 0\n")
                    append(":do { :set prev [/system script environment get [find name=\"__pppoe_cnt\"] value] } on-error={}\n")
                    // After a decrease the lower count is stored, so sessions that later come back
                    // raise nothing and a second drop is measured from the new value.
                    append(":if (\$count < \$prev) do={\n")
                    append("  :local diff (\$prev - \$count)\n")
                    append("  :log warning (\"APP_NOTIF: \" . \$diff . \" PPPoE session(s) disconnected\")\n")
                    if (hasTelegram) {
                        append("  :local msg (\"📡 PPPoE Disconnect%0ADropped: \" . \$diff . \"%0AActive: \" . \$count . \"%0ARouter: \" . [/system identity get name])\n")
                        append("  ${telegramSendCommand(token, chat)}\n")
                    }
                    append("}\n")
                    append("/system script environment remove [find name=\"__pppoe_cnt\"]\n")
                    append("/system script environment add name=\"__pppoe_cnt\" value=\$count\n")
                }

                else -> ":log info \"APP_NOTIF: Unknown event $event\""
            }
        }

        /**
         * Netwatch runs this as its down-script on the transition itself, so no environment state
         * is kept. The blank check uses the raw inputs; telegramSendCommand normalizes them
         * afterwards.
         */
        fun wanDownScript(botToken: String, chatId: String): String = buildString {
            append(":log error \"APP_NOTIF: WAN connectivity lost\"\n")
            if (!botToken.isBlank() && !chatId.isBlank()) {
                append(":local msg (\"🔴 WAN DOWN%0ARouter: \" . [/system identity get name] . \"%0ATime: \" . [/system clock get time])\n")
                append("${telegramSendCommand(botToken, chatId)}\n")
            }
        }

        /**
         * This is the up-script for the same netwatch entry and has the same structure as
         * wanDownScript.
         */
        fun wanUpScript(botToken: String, chatId: String): String = buildString {
            append(":log info \"APP_NOTIF: WAN connectivity restored\"\n")
            if (!botToken.isBlank() && !chatId.isBlank()) {
                append(":local msg (\"🟢 WAN UP%0ARouter: \" . [/system identity get name] . \"%0ATime: \" . [/system clock get time])\n")
                append("${telegramSendCommand(botToken, chatId)}\n")
            }
        }

        /**
         * Maps type to the /system resource field to read. Any type other than cpu, memory or disk
         * returns an empty string. The script keeps no state, so while usage stays at or above 90
         * every scheduled run alerts again.
         */
        fun resourceScript(type: String, botToken: String, chatId: String, hasTelegram: Boolean): String {
            val (resourceKey, label) = when (type) {
                "cpu" -> "cpu-load" to "CPU"
                "memory" -> "free-memory" to "Memory"
                "disk" -> "free-hdd-space" to "Disk"
                else -> return ""
            }

            return buildString {
                append(":local res [/system resource get]\n")
                if (type == "cpu") {
                    // cpu-load is already a percentage, so it is compared with 90 directly.
                    append(":local val (\$res->\"$resourceKey\")\n")
                    append(":if (\$val >= 90) do={\n")
                    append("  :log warning (\"APP_NOTIF: $label usage at \" . \$val . \"%\")\n")
                    if (hasTelegram) {
                        append("  :local msg (\"🔴 $label High: \" . \$val . \"%%0ARouter: \" . [/system identity get name])\n")
                        append("  ${telegramSendCommand(botToken, chatId)}\n")
                    }
                    append("}\n")
                } else {
                    val totalKey = if (type == "memory") "total-memory" else "total-hdd-space"
                    append(":local free (\$res->\"$resourceKey\")\n")
                    append(":local total (\$res->\"$totalKey\")\n")
                    // Uses integer division. Example: free 100 and total 1000 gives 100 - 10 = 90,
                    // which alerts. Free 150 gives 85, which does not. Free 105 truncates to 10,
                    // which also gives 90.
                    append(":local usedPct (100 - ((\$free * 100) / \$total))\n")
                    append(":if (\$usedPct >= 90) do={\n")
                    append("  :log warning (\"APP_NOTIF: $label usage at \" . \$usedPct . \"%\")\n")
                    if (hasTelegram) {
                        append("  :local msg (\"🔴 $label Usage: \" . \$usedPct . \"%%0ARouter: \" . [/system identity get name])\n")
                        append("  ${telegramSendCommand(botToken, chatId)}\n")
                    }
                    append("}\n")
                }
            }
        }

        /**
         * Produces one /tool fetch line. The token and chat id are inlined when the script is
         * built, and $msg is appended when the script runs. The ? is written as \? inside the
         * RouterOS string literal. check-certificate=yes makes the router verify the server
         * certificate, and keep-result=no discards the reply.
         */
        fun telegramSendCommand(botToken: String, chatId: String): String {
            val token = TelegramTokens.normalizeToken(botToken)
            val chat = TelegramTokens.normalizeChatId(chatId)
            return "/tool fetch url=(\"${ServerEndpoints.url("telegram", "https://api.telegram.org")}/bot$token/sendMessage\\?chat_id=$chat&parse_mode=HTML&text=\" . \$msg) keep-result=no mode=https check-certificate=yes"
        }
    }

    /**
     * Maps each DEFAULT_EVENTS key to whether it is active. An event counts as active only when
     * its router item exists and the item's disabled field is not "true"; a missing item gives
     * false. Custom notifications use different names and never match here.
     */
    suspend fun loadEventStates(): Map<String, Boolean> {
        val states = mutableMapOf<String, Boolean>()
        // Both menus are printed once up front, before the loop, so each event costs no further
        // round trips.
        val scheds = api.sendWord("/system/scheduler/print")
        val netwatches = api.sendWord("/tool/netwatch/print")

        for (event in DEFAULT_EVENTS) {
            when (event.deployType) {
                "scheduler" -> {
                    val schedName = "APP_SCHED_${event.key}"
                    // Scheduler events are matched by exact name. Netwatch events are matched
                    // below by a substring of the comment, because addNetwatch appends more text
                    // after the tag.
                    val item = scheds.firstOrNull { it["name"] == schedName }
                    states[event.key] = item != null && item["disabled"] != "true"
                }

                "netwatch" -> {
                    val item = netwatches.firstOrNull {
                        val comment = it["comment"] ?: ""
                        comment.contains("APP_NW_${event.key}")
                    }
                    states[event.key] = item != null && item["disabled"] != "true"
                }
            }
        }
        return states
    }

    /**
     * Removes the scheduler before the script, so no scheduler is left pointing at a deleted
     * script. Errors from the removeByName calls propagate to the caller; only errors from the
     * environment sweep are logged and swallowed.
     */
    suspend fun cleanScriptEnvironment(event: String) {
        val sp = "APP_SCHED_$event"
        val np = "APP_NOTIF_$event"
        removeByName("/system/scheduler", sp)
        removeByName("/system/script", np)
        try {
            // The sweep is not tied to the event. Every environment variable whose name starts
            // with __ is removed, which resets the stored counters and interface marks of all
            // generated scripts.
            api.sendWord("/system/script/environment/print")
                .filter { it["name"]?.startsWith("__") == true }
                .forEach { envItem ->
                    val envId = envItem[".id"] ?: return@forEach
                    // Variables are removed one at a time by .id; an entry without .id is skipped.
                    api.runCommands(
                        RouterOsApiSession.buildCommand(
                            "/system/script/environment/remove",
                            mapOf(".id" to envId),
                        )
                    )
                }
        } catch (e: Exception) {
            NonFatalLogger.logNonFatal(e, "NotifSettingsRepo", "Failed to clean script environment for event $event")
        }
    }

    suspend fun addNotification(event: String, script: String, interval: String): String? {
        // Clears old items and all __ state first. The re-added script therefore runs its first
        // pass with counters at 0.
        cleanScriptEnvironment(event)

        val np = "APP_NOTIF_$event"
        val sp = "APP_SCHED_$event"
        api.runCommands(
            RouterOsApiSession.buildCommand(
                "/system/script/add",
                mapOf(
                    "name" to np,
                    "source" to script,
                    "policy" to "read,write,test,policy",
                    "comment" to "Auto-managed by MikroTik App notification system",
                )
            )
        )
        // The scheduler is added after the script because its on-event names the script np. The
        // result of the script add is not inspected.
        val er = api.runCommands(
            RouterOsApiSession.buildCommand(
                "/system/scheduler/add",
                mapOf(
                    "name" to sp,
                    "interval" to interval,
                    "on-event" to np,
                    "policy" to "read,write,test,policy",
                    "comment" to "Auto-managed by MikroTik App notification system",
                )
            )
        )
        // Returns the ret field of the scheduler add's first reply, or null when the reply is
        // empty or has no such field.
        val ret = er.firstOrNull()?.get("ret")
        return ret
    }

    /**
     * Both items stay on the router with disabled=yes, which loadEventStates then reports as
     * false. This method leaves environment variables untouched.
     */
    suspend fun disableNotification(event: String) {
        setDisabledByName("/system/scheduler", "APP_SCHED_$event", true)
        setDisabledByName("/system/script", "APP_NOTIF_$event", true)
    }

    suspend fun removeNotification(event: String) {
        // The scheduler goes first, so no scheduler is left pointing at a script that is already
        // gone.
        removeByName("/system/scheduler", "APP_SCHED_$event")
        removeByName("/system/script", "APP_NOTIF_$event")
    }

    suspend fun addNetwatch(name: String, target: String, downScript: String, upScript: String): String? {
        // Existing entries are matched by comment substring, so a name that is a prefix of
        // another, such as x and x_y, removes the entries of both.
        removeByComment("/tool/netwatch", "APP_NW_$name")
        // The comment starts with the APP_NW_ tag so that loadEventStates and removeByComment can
        // find the entry by substring. The target host is polled every 30s.
        val comment = "APP_NW_$name - Auto-managed by MikroTik App"
        val er = api.runCommands(
            RouterOsApiSession.buildCommand(
                "/tool/netwatch/add",
                mapOf(
                    "host" to target,
                    "interval" to "30s",
                    "down-script" to downScript,
                    "up-script" to upScript,
                    "comment" to comment,
                ),
            )
        )
        // Returns the ret field of the first reply, or null.
        return er.firstOrNull()?.get("ret")
    }

    /**
     * Uses the separate CUSTOM_ prefixes and skips the environment sweep, so the __ variables of
     * other scripts survive. Unlike addNotification, the script is removed before the scheduler.
     */
    suspend fun addCustomNotification(event: String, script: String, interval: String): String? {
        val np = "APP_NOTIF_CUSTOM_$event"
        val sp = "APP_SCHED_CUSTOM_$event"
        removeByName("/system/script", np)
        removeByName("/system/scheduler", sp)
        api.runCommands(
            RouterOsApiSession.buildCommand(
                "/system/script/add",
                mapOf(
                    "name" to np,
                    "source" to script,
                    "policy" to "read,write,test,policy",
                    "comment" to "Custom notification - MikroTik App",
                )
            )
        )
        val er = api.runCommands(
            RouterOsApiSession.buildCommand(
                "/system/scheduler/add",
                mapOf(
                    "name" to sp,
                    "interval" to interval,
                    "on-event" to np,
                    "policy" to "read,write,test,policy",
                    "comment" to "Custom notification - MikroTik App",
                )
            )
        )
        // Returns the ret field of the scheduler add's first reply, or null.
        val ret = er.firstOrNull()?.get("ret")
        return ret
    }

    /**
     * Disables the custom scheduler and script under the CUSTOM_ prefixes, leaving both items on
     * the router.
     */
    suspend fun disableCustomNotification(event: String) {
        setDisabledByName("/system/scheduler", "APP_SCHED_CUSTOM_$event", true)
        setDisabledByName("/system/script", "APP_NOTIF_CUSTOM_$event", true)
    }

    /**
     * Deletes the custom scheduler first, then its script.
     */
    suspend fun removeCustomNotification(event: String) {
        removeByName("/system/scheduler", "APP_SCHED_CUSTOM_$event")
        removeByName("/system/script", "APP_NOTIF_CUSTOM_$event")
    }

    /**
     * Throws RuntimeException with a user-facing message on blank, malformed or rejected
     * credentials, and returns normally on success. The router performs the fetch, so the test
     * covers the router's own DNS, routing and certificate checks, not the app's network path.
     */
    suspend fun sendTestMessage(botToken: String, chatId: String) {
        val token = TelegramTokens.normalizeToken(botToken)
        val chat = TelegramTokens.normalizeChatId(chatId)

        if (token.isBlank()) {
            throw RuntimeException("Bot Token is empty after normalization. Please paste the token from @BotFather.")
        }
        if (chat.isBlank()) {
            throw RuntimeException("Chat ID is empty after normalization. Please enter a valid numeric Chat ID or @username.")
        }

        // Requires at least 5 digits, a colon, and at least 20 characters from letters, digits, _
        // and -. Example: "1234:" followed by 20 letters fails because it has only four digits.
        val tokenPattern = Regex("^\\d{5,}:[A-Za-z0-9_-]{20,}$")
        if (!tokenPattern.matches(token)) {
            throw RuntimeException(
                "Bot Token format invalid. Expected format: 123456789:ABC-xyz_123. " +
                "Token length: ${token.length} chars. Please copy the full token from @BotFather."
            )
        }
        // The message text is pre-encoded with %20. The token and chat id are inserted as given.
        val url = "${ServerEndpoints.url("telegram", "https://api.telegram.org")}/bot$token/sendMessage?chat_id=$chat&text=✅%20MikroTik%20App%20Telegram%20Test%20OK"
        val er = api.runCommands(
            RouterOsApiSession.buildCommand(
                "/tool/fetch",
                mapOf(
                    "url" to url,
                    "keep-result" to "no",
                    "mode" to "https",
                    "check-certificate" to "yes",
                )
            )
        )
        // Only the last reply is read; an empty reply list leaves status and body empty.
        val data = er.lastOrNull() ?: emptyMap()
        val status = (data["status"] ?: "").lowercase()
        val rawBody = data["data"] ?: ""
        val body = rawBody.lowercase()

        // First looks for "status NNN" or "http/x.y NNN". If that fails, it takes any standalone
        // 4xx or 5xx number, but only when the body also says error, failed, unauthorized or
        // forbidden. Example: "error 401 unauthorized" yields 401, while "uptime 404" yields null.
        val httpStatusPattern = "(?:status|http/\\d\\.\\d)\\s+(\\d{3})"
            .toRegex(RegexOption.IGNORE_CASE)
        val statusMatch = httpStatusPattern.find(body)
        val httpCode = statusMatch?.groupValues?.get(1)?.toIntOrNull()
            ?: "\\b([45]\\d{2})\\b".toRegex().find(body)?.groupValues?.get(1)?.toIntOrNull()
            ?.takeIf { body.contains("error") || body.contains("failed") || body.contains("unauthorized") || body.contains("forbidden") }

        // The second clause vetoes the first. Status finished with no code and no error or failed
        // in the body is a success even if other words appear. Example: finished with an empty
        // body passes, while finished with "error" in the body fails.
        val isFailure = (status == "failed" || body.contains("failed") || body.contains("error") || httpCode != null) &&
                !(status == "finished" && httpCode == null && !body.contains("error") && !body.contains("failed"))

        if (isFailure) {
            // Only the first 5 characters of the part before the colon are shown, so the hints
            // never print the whole token.
            val tokenHint = token.split(":").firstOrNull()?.take(5) ?: "?"
            val tokenLen = token.length
            val chatHint = chat.take(10) + if (chat.length > 10) "..." else ""

            // Branches are tried in order: HTTP codes first, then keywords in the body, and the
            // first match wins. Example: a body holding code 401 and "timeout" gets the 401 hint.
            // A null httpCode falls through every code branch, including 500..599.
            val hint = when {
                httpCode == 400 ->
                    "HTTP 400 Bad Request - Invalid Chat ID or parameters.\n" +
                    "Chat ID: $chat\n" +
                    "Check that the Chat ID format is correct (groups start with -100)."

                httpCode == 401 ->
                    "HTTP 401 Unauthorized - Invalid Bot Token.\n" +
                    "Token starts: ${tokenHint}... ($tokenLen chars)\n" +
                    "Get a fresh token from @BotFather."

                httpCode == 403 ->
                    "HTTP 403 Forbidden - Bot blocked or not started.\n" +
                    "Chat ID: $chatHint\n" +
                    "Send /start to the bot or add it to the group with send permission."

                httpCode == 404 ->
                    "HTTP 404 Not Found - Invalid Bot Token or bot deleted.\n" +
                    "Token starts: ${tokenHint}... ($tokenLen chars)\n" +
                    "Verify the token from @BotFather."

                httpCode == 429 ->
                    "HTTP 429 Rate Limited - Too many requests. Wait 1-2 minutes and try again."

                httpCode in 500..599 ->
                    "HTTP $httpCode - Telegram server error. Try again in a few minutes."

                body.contains("dns") || body.contains("resolve") || body.contains("host not found") ->
                    "DNS failed: Cannot resolve api.telegram.org\n" +
                    "Router DNS not configured. Check /ip dns settings.\n" +
                    "Add DNS servers: 8.8.8.8, 1.1.1.1"

                body.contains("timeout") || body.contains("timed out") ->
                    "Connection timeout to api.telegram.org\n" +
                    "Possible causes:\n" +
                    "• Router has no internet\n" +
                    "• Firewall blocking HTTPS (port 443)\n" +
                    "• api.telegram.org blocked in your region"

                body.contains("connection") && body.contains("refused") ->
                    "Connection refused to api.telegram.org:443\n" +
                    "Firewall or NAT blocking HTTPS traffic.\n" +
                    "Check /ip firewall filter rules."

                body.contains("network") || body.contains("unreachable") ->
                    "Network unreachable to api.telegram.org\n" +
                    "Check:\n" +
                    "• WAN interface status\n" +
                    "• Default route\n" +
                    "• Gateway connectivity"

                body.contains("certificate") || body.contains("ssl") || body.contains("tls") ->
                    "SSL/TLS handshake failed\n" +
                    "Router system clock may be incorrect.\n" +
                    "Check /system clock and enable NTP."

                // Reached only when no code or keyword matched. This branch alone shows the
                // token's last 5 characters and the full chat id, with at most 250 characters of
                // the body in its original case.
                rawBody.isNotBlank() -> {
                    // Include relevant parts of the response body for debugging
                    val shortBody = rawBody.take(250)
                    "Telegram API error:\n$shortBody\n\n" +
                    "Bot Token: ${tokenHint}...${token.takeLast(5)} ($tokenLen chars)\n" +
                    "Chat ID: $chat"
                }

                else ->
                    "Unknown error - Status: $status\nNo response data from router."
            }

            // The exception carries the chosen hint as its message.
            throw RuntimeException(hint)
        }
    }

    // ─── Helpers ───────────────────────────────────────

    suspend fun removeByName(path: String, name: String) {
        // Removes every item in the menu at path whose name equals name exactly, issuing one
        // remove per match. No match is a no-op, and an item lacking .id is skipped.
        api.sendWord("$path/print")
            .filter { it["name"] == name }
            .forEach { item ->
                val id = item[".id"] ?: return@forEach
                api.runCommands(
                    RouterOsApiSession.buildCommand(
                        "$path/remove",
                        mapOf(".id" to id),
                    )
                )
            }
    }

    suspend fun removeByComment(path: String, comment: String) {
        // Matches by substring of comment, where a missing comment counts as empty, so one call
        // can delete several items.
        api.sendWord("$path/print")
            .filter { (it["comment"] ?: "").contains(comment) }
            .forEach { item ->
                val id = item[".id"] ?: return@forEach
                api.runCommands(
                    RouterOsApiSession.buildCommand(
                        "$path/remove",
                        mapOf(".id" to id),
                    )
                )
            }
    }

    suspend fun setDisabledByName(path: String, name: String, disabled: Boolean) {
        // Acts only on the first item with that exact name and returns silently when there is none
        // or it has no .id.
        val item = api.sendWord("$path/print")
            .firstOrNull { it["name"] == name } ?: return
        val id = item[".id"] ?: return
        api.runCommands(
            RouterOsApiSession.buildCommand(
                "$path/set",
                mapOf(
                    ".id" to id,
                    "disabled" to if (disabled) "yes" else "no",
                )
            )
        )
    }

    suspend fun setDisabledByComment(path: String, comment: String, disabled: Boolean) {
        // Like setDisabledByName, but picks the first item whose comment contains the given text.
        val item = api.sendWord("$path/print")
            .firstOrNull { (it["comment"] ?: "").contains(comment) } ?: return
        val id = item[".id"] ?: return
        api.runCommands(
            RouterOsApiSession.buildCommand(
                "$path/set",
                mapOf(
                    ".id" to id,
                    "disabled" to if (disabled) "yes" else "no",
                )
            )
        )
    }
}
