/*
 * Manages address and MAC bindings on a RouterOS router through one API session. Writes go to
 * either the hotspot IP-binding menu or the DHCP-server binding menu, and the service switches to
 * the other menu when the router answers "no such command". The serverType field remembers the
 * menu that last worked, so reads and writes made after getBindings or a fallback add use the same
 * menu. Timed actions read the router's own clock and add a one-shot scheduler job whose script
 * finds rows by comment, acts on them and then deletes itself. The remove*Schedulers methods and
 * updateBinding cancel those jobs by name prefix and comment.
 */
package app.network2

import app.mikrotik.api.RouterOsApiSession
import app.mikrotik.api.RouterOsApiSession.Companion.buildCommand
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.util.Locale
import java.util.UUID

class MikrotikBindingService(private val api: RouterOsApiSession) {

    /**
     * Null until a fetch or a fallback add succeeds, and every reader treats null as Hotspot. It
     * is volatile so that a value written by a call on one thread is seen by later calls on
     * another.
     */
    @Volatile
    private var serverType: ServerType? = null

    suspend fun getBindings(): List<IpBinding> {
        // Tries the remembered menu first. If the router lacks it, the other menu is tried once
        // and any error from that second try propagates. Example: with serverType null, hotspot is
        // tried; on "no such command" the DHCP menu is fetched and fetchBindings records Dhcp.
        val initial = serverType ?: ServerType.Hotspot
        return try {
            fetchBindings(initial)
        } catch (t: Throwable) {
            if (!isNoSuchCommand(t)) throw t
            val other = if (initial == ServerType.Hotspot) ServerType.Dhcp else ServerType.Hotspot
            fetchBindings(other)
        }
    }

    suspend fun addBinding(
        address: String?,
        macAddress: String?,
        serverName: String? = null,
        comment: String?,
        mode: BindingMode
    ) {
        val cleanAddress = address?.trim().orEmpty()
        val cleanMac = macAddress?.trim().orEmpty()
        // At least one of address or MAC must be non-blank after trimming, otherwise
        // IllegalArgumentException is thrown before any router call.
        require(cleanAddress.isNotBlank() || cleanMac.isNotBlank())

        val current = serverType ?: ServerType.Hotspot
        val params = linkedMapOf<String, String>()
        if (cleanAddress.isNotBlank()) params["address"] = cleanAddress
        if (cleanMac.isNotBlank()) params["mac-address"] = cleanMac
        
        // The server parameter is only sent when a server name is given.
        if (serverName != null && serverName.isNotBlank()) {
            params["server"] = serverName.trim()
        }
        
        if (!comment.isNullOrBlank()) params["comment"] = comment.trim()

        // Regular and Blocked give the same type string in both menus, so only Bypassed depends on
        // which menu is used.
        val type = when (current) {
            ServerType.Hotspot -> when (mode) {
                BindingMode.Regular -> "regular"
                BindingMode.Blocked -> "blocked"
                BindingMode.Bypassed -> "bypassed"
            }
            ServerType.Dhcp -> when (mode) {
                BindingMode.Regular -> "regular"
                BindingMode.Blocked -> "blocked"
                // Bypass is written as a regular DHCP binding.
                BindingMode.Bypassed -> "regular"
            }
        }
        params["type"] = type
        val path = when (current) {
            ServerType.Hotspot -> "/ip/hotspot/ip-binding/add"
            ServerType.Dhcp -> "/ip/dhcp-server/binding/add"
        }
        try {
            api.runCommands(buildCommand(path, params))
        } catch (t: Throwable) {
            if (!isNoSuchCommand(t)) throw t
            val fallback = if (current == ServerType.Hotspot) ServerType.Dhcp else ServerType.Hotspot
            val fallbackPath = when (fallback) {
                ServerType.Hotspot -> "/ip/hotspot/ip-binding/add"
                ServerType.Dhcp -> "/ip/dhcp-server/binding/add"
            }
            // On fallback only a Bypassed mode needs its type rewritten. Example: current Dhcp
            // with Bypassed first sends "regular"; falling back to hotspot resends with
            // "bypassed". Every other parameter, including server, is reused unchanged.
            if (mode == BindingMode.Bypassed) params["type"] = if (fallback == ServerType.Hotspot) "bypassed" else "regular"
            api.runCommand(fallbackPath, params)
            // Set only after the fallback add returns, so a failed fallback leaves the remembered
            // menu as it was.
            serverType = fallback
        }
    }

    suspend fun addTimedBypass(address: String?, macAddress: String?, minutes: Int) {
        // Zero is allowed and leaves a permanent bypass with no job; the upper bound keeps the
        // delay within one day.
        require(minutes in 0..1440)
        // One random UUID ties the binding's comment to the scheduler job name, so rollback and
        // updateBinding can find exactly this pair of rows.
        val lockId = UUID.randomUUID().toString()
        val comment = "Galnemex-AP-TTL-v1:$lockId"
        val jobName = "galnemex-ap-ttl-$lockId"
        val params = linkedMapOf("type" to "bypassed", "comment" to comment)
        // Blank inputs are skipped before trimming, so a whitespace-only value adds nothing and
        // then fails the check below.
        address?.takeIf { it.isNotBlank() }?.let { params["address"] = it.trim() }
        macAddress?.takeIf { it.isNotBlank() }?.let { params["mac-address"] = it.trim() }
        require(params.containsKey("address") || params.containsKey("mac-address"))
        val path = "/ip/hotspot/ip-binding/add"
        // Always writes to the hotspot menu, whatever serverType holds, because the scheduled
        // script disables a hotspot binding.
        api.runCommands(buildCommand(path, params))
        if (minutes == 0) return
        try {
            scheduleBindingTemporaryBlock(comment, jobName, minutes)
        } catch (cause: Exception) {
            // Roll back the scheduler job and the binding before rethrowing.
            try {
                // Each cleanup step swallows its own errors, so a failed scheduler lookup does not
                // stop the binding removal, and the original cause is the one rethrown.
                val scheduler = api.sendWord("/system/scheduler/print") as Iterable<Map<String, String?>>
                scheduler.filter { it["name"] == jobName && it["comment"] == comment }
                    .forEach { row -> row[".id"]?.let { id -> api.runCommands(buildCommand("/system/scheduler/remove", mapOf(".id" to id))) } }
            } catch (_: Throwable) {
            }
            try {
                val bindings = api.sendWord("/ip/hotspot/ip-binding/print") as Iterable<Map<String, String?>>
                bindings.filter { it["comment"] == comment }
                    .forEach { row -> row[".id"]?.let { id -> removeBinding(id, ServerType.Hotspot) } }
            } catch (_: Throwable) {
            }
            throw cause
        }
    }

    suspend fun blockAssistBinding(source: String) {
        // The source comment must carry the expected prefix and the ":binding" suffix. The job it
        // schedules disables that binding after a fixed 10 minutes.
        require(source.startsWith("Galnemex-AP-v1:") && source.endsWith(":binding"))
        val jobName = "galnemex-ap-assist-${UUID.randomUUID()}"
        scheduleBindingTemporaryBlock(source, jobName, minutes = 10)
    }

    suspend fun updateBinding(bindingId: String, jobSource: String?) {
        // Removes rather than edits: the comment must carry the TTL prefix, and the job name is
        // rebuilt from the text after that prefix, matching the name addTimedBypass gave the job.
        require(jobSource != null && jobSource.startsWith("Galnemex-AP-TTL-v1:"))
        val id = "galnemex-ap-ttl-${jobSource.removePrefix("Galnemex-AP-TTL-v1:")}"
        // singleOrNull yields null for zero or for several matches, and either case aborts before
        // anything is removed.
        val freshBinding = api.sendWord("/ip/hotspot/ip-binding/print").singleOrNull {
            it[".id"] == bindingId && it["comment"] == jobSource
        } ?: error("تغير التقييد؛ أعد تحديث القائمة")
        removeBinding(freshBinding[".id"] ?: bindingId, ServerType.Hotspot)
        // Jobs are cancelled only after the binding removal succeeded; if that removal throws, the
        // scheduled jobs stay.
        api.sendWord("/system/scheduler/print").filter { it["name"] == id && it["comment"] == jobSource }
            .forEach { job -> job[".id"]?.let { api.runCommands(buildCommand("/system/scheduler/remove", mapOf(".id" to it))) } }
    }

    suspend fun scheduleRouteNatRemoval(comment: String, minutes: Int) {
        require(comment.startsWith("Galnemex-AP-v1:") && comment.contains(":lease:"))
        require(minutes in 1..1440)
        // Exactly one NAT rule must carry the comment; zero rules or duplicates abort before any
        // job is created.
        if (api.sendWord("/ip/firewall/nat/print").count { it["comment"] == comment } != 1) {
            error("تعذر التحقق من قاعدة الوصول المؤقت")
        }
        val jobName = "galnemex-ap-route-${UUID.randomUUID()}"
        // When the job fires, it deletes every NAT rule and every address-list entry that has this
        // comment, not only the rule that was verified.
        val job =
            ":foreach id in=[/ip firewall nat find where comment=\"$comment\"] do={/ip firewall nat remove \$id}; " +
                ":foreach id in=[/ip firewall address-list find where comment=\"$comment\"] do={/ip firewall address-list remove \$id}; "
        scheduleRemoval(minutes, comment, jobName, job)
    }

    suspend fun schedulePhoneFilterRemoval(comment: String, minutes: Int) {
        // Phone access gets a shorter window of 1 to 30 minutes, and exactly one filter rule must
        // carry the comment.
        require(comment.startsWith("Galnemex-AP-phone-v1:") && minutes in 1..30)
        if (api.sendWord("/ip/firewall/filter/print").count { it["comment"] == comment } != 1) {
            error("تعذر التحقق من قاعدة وصول الهاتف المؤقتة")
        }
        val jobName = "galnemex-ap-phone-${UUID.randomUUID()}"
        val job = ":foreach id in=[/ip firewall filter find where comment=\"$comment\"] do={/ip firewall filter remove \$id}; "
        scheduleRemoval(minutes, comment, jobName, job)
    }

    /**
     * Only jobs whose name has the phone prefix are removed, so route or assist jobs that share
     * the comment are kept.
     */
    suspend fun removePhoneSchedulers(comment: String) {
        require(comment.startsWith("Galnemex-AP-phone-v1:"))
        api.sendWord("/system/scheduler/print").filter {
            it["comment"] == comment && it["name"]?.startsWith("galnemex-ap-phone-") == true
        }.forEach { row ->
            row[".id"]?.let { api.runCommands(buildCommand("/system/scheduler/remove", mapOf(".id" to it))) }
        }
    }

    suspend fun removeRouteSchedulers(comment: String) {
        require(comment.startsWith("Galnemex-AP-v1:") && comment.contains(":lease:"))
        api.sendWord("/system/scheduler/print").filter {
            it["comment"] == comment && it["name"]?.startsWith("galnemex-ap-route-") == true
        }.forEach { job ->
            job[".id"]?.let { id -> api.runCommands(buildCommand("/system/scheduler/remove", mapOf(".id" to id))) }
        }
    }

    suspend fun removeAssistSchedulers(source: String) {
        require(source.startsWith("Galnemex-AP-v1:") && source.endsWith(":binding"))
        api.sendWord("/system/scheduler/print").filter {
            it["comment"] == source && it["name"]?.startsWith("galnemex-ap-assist-") == true
        }.forEach { job ->
            job[".id"]?.let { id -> api.runCommands(buildCommand("/system/scheduler/remove", mapOf(".id" to id))) }
        }
    }

    /**
     * Any failure to list servers yields an empty list. Rows with a blank name are dropped, and
     * the result is sorted by name.
     */
    suspend fun getDhcpServers(): List<DhcpServer> {
        val rows = try {
            @Suppress("UNCHECKED_CAST")
            api.sendWord("/ip/dhcp-server/print") as List<Map<String, String?>>
        } catch (_: Throwable) {
            return emptyList()
        }
        return rows.mapNotNull { row ->
            val name = row["name"]?.trim().orEmpty()
            if (name.isBlank()) return@mapNotNull null
            DhcpServer(
                id = row[".id"],
                name = name,
                raw = row
            )
        }.sortedWith(compareBy(nullsLast(naturalOrder())) { it.name })
    }

    suspend fun setBindingDisabled(id: String, disabled: Boolean, serverTypeOverride: ServerType? = null) {
        // An explicit override wins, then the remembered menu, then Hotspot.
        val type = serverTypeOverride ?: serverType ?: ServerType.Hotspot
        val path = when (type) {
            ServerType.Hotspot -> "/ip/hotspot/ip-binding/set"
            ServerType.Dhcp -> "/ip/dhcp-server/binding/set"
        }
        val params = linkedMapOf(
            ".id" to id,
            "disabled" to if (disabled) "yes" else "no"
        )
        api.runCommands(buildCommand(path, params))
    }

    suspend fun removeBinding(id: String, serverTypeOverride: ServerType? = null) {
        val type = serverTypeOverride ?: serverType ?: ServerType.Hotspot
        val path = when (type) {
            ServerType.Hotspot -> "/ip/hotspot/ip-binding/remove"
            ServerType.Dhcp -> "/ip/dhcp-server/binding/remove"
        }
        api.runCommands(buildCommand(path, mapOf(".id" to id)))
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun fetchBindings(type: ServerType): List<IpBinding> {
        val path = when (type) {
            ServerType.Hotspot -> "/ip/hotspot/ip-binding/print"
            ServerType.Dhcp -> "/ip/dhcp-server/binding/print"
        }
        // serverType is recorded only after the print returns, so a menu that fails is never
        // remembered.
        val rows = api.sendWord(path) as List<Map<String, String?>>
        serverType = type
        return rows.map { row ->
            val disabledRaw = row["disabled"]?.trim()?.lowercase()
            // Tri-state value: an unrecognised or missing disabled field becomes null rather than
            // false.
            val disabled = when (disabledRaw) {
                "1", "yes", "true" -> true
                "0", "no", "false" -> false
                else -> null
            }
            IpBinding(
                id = row[".id"],
                address = firstNonBlank(row["address"], row["ip-address"], row["ip"]),
                macAddress = firstNonBlank(row["mac-address"], row["mac"], row["macAddress"]),
                server = firstNonBlank(row["server"], row["dhcp-server"], row["dhcpServer"]),
                comment = row["comment"],
                type = row["type"],
                disabled = disabled,
                sourceType = type,
                raw = row
            )
        }
    }

    private fun isNoSuchCommand(t: Throwable): Boolean {
        // Matches on the lower-cased message text, and a null message counts as no match.
        val msg = t.message?.lowercase().orEmpty()
        return "no such command prefix" in msg || "no such command" in msg
    }

    private fun firstNonBlank(vararg values: String?): String? =
        values.firstOrNull { !it.isNullOrBlank() }

    // Schedules a job that disables the single hotspot binding carrying the given comment.
    private suspend fun scheduleBindingTemporaryBlock(comment: String, jobName: String, minutes: Int) {
        // Checks that exactly one binding has the comment and that it has an id. The scheduled
        // script itself matches by comment again when it runs.
        val freshBinding = api.sendWord("/ip/hotspot/ip-binding/print")
            .singleOrNull { it["comment"] == comment }
            ?: error("تعذر التحقق من تجاوز الأكسس الجديد")
        freshBinding[".id"] ?: error("تعذر قراءة معرّف التجاوز")
        val job =
            ":foreach id in=[/ip hotspot ip-binding find where comment=\"$comment\"] do={/ip hotspot ip-binding disable \$id}; "
        scheduleRemoval(minutes, comment, jobName, job)
    }

    // Adds a one-shot scheduler entry, timed by the router clock, that runs the job and then removes itself.
    private suspend fun scheduleRemoval(minutes: Int, comment: String, jobName: String, job: String) {
        // Uses the router's clock so the start time is in the router's own time frame.
        val router = api.sendWord("/system/clock/print").firstOrNull() ?: error("تعذر قراءة ساعة الراوتر")
        val date = router["date"].orEmpty()
        val time = router["time"].orEmpty()
        // Dates are parsed either as ISO yyyy-MM-dd or as the month-name form, and written back in
        // the same form, lower-cased for the month-name one. Example: time 23:55:00 plus 10
        // minutes gives start-time 00:05:00, and the start date moves to the next day.
        val iso = Regex("\\d{4}-\\d{2}-\\d{2}").matches(date)
        val formatter = if (iso) DateTimeFormatter.ISO_LOCAL_DATE else DateTimeFormatterBuilder()
            .parseCaseInsensitive().appendPattern("MMM/dd/yyyy").toFormatter(Locale.ENGLISH)
        val future = LocalDateTime.of(LocalDate.parse(date, formatter), LocalTime.parse(time)).plusMinutes(minutes.toLong())
        val startDate = future.toLocalDate().format(formatter).let { if (iso) it else it.lowercase(Locale.ENGLISH) }
        // After the job script runs, the entry removes itself by name. Together with interval 0s,
        // this makes it a one-shot job.
        val onEvent = "$job/system scheduler remove [find where name=\"$jobName\"]"
        val params = linkedMapOf(
            "name" to jobName,
            "start-date" to startDate,
            "start-time" to future.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm:ss")),
            "interval" to "0s",
            "on-event" to onEvent,
            "comment" to comment
        )
        api.runCommands(buildCommand("/system/scheduler/add", params))
    }
}
