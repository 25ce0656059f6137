/*
 * Reads an access point's connected wireless clients, choosing a protocol from a vendor hint, a
 * service hint and open TCP ports. probeDevice is the entry point: it rejects some vendors
 * outright, tries the protocol the hint names, then vendor-specific paths, then checks ports 8728,
 * 22, 80 and 443 in that order. Each path ends in an ApQueryResult whose null error means success.
 * The remaining methods are parsers: RouterOS readers that try the wifi, wifiwave2 and wireless
 * menus in turn, plus JSON and key=value parsers that fill a caller-supplied MAC set and client
 * list.
 */
package app.network2

import app.subscription.AccountTask
import app.subscription.ConnectAction
import app.mikrotik.api.RouterOsApiSession
import app.topology2.MikroTikProbeCoroutine
import androidx.lifecycle.n0_2
import ui.registration.BackgroundTask
import com.galnemex.mikrotik.data.model.AccessPointDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class ApProbe(val source: AccountTask) {

    /**
     * Returns the SSH result when it has no error; otherwise builds a combined result holding both
     * error texts.
     */
    suspend fun probeAirOsSsh(ipAddress: String, username: String, password: String): ApQueryResult {
        val ssh = withContext(Dispatchers.IO) { ConnectAction(this@ApProbe, ipAddress, username, password) }
        if (ssh.error == null) return ssh

        val airOsWeb = blockedResult(ipAddress)

        return if (airOsWeb.error == null) {
            airOsWeb.copy(
                rawResponses = airOsWeb.rawResponses + mapOf("ssh_error" to ssh.error.orEmpty().take(200))
            )
        } else {
            // On duplicate keys, Map plus keeps the right-hand value, so web keys that clash with
            // SSH keys are renamed; both sides having "banner" yields "banner" and "http_banner".
            ApQueryResult(
                apIp = ipAddress,
                error = "SSH/AirOS: ${ssh.error}\nHTTP/AirOS: ${airOsWeb.error}",
                protocol = "كلاهما فشل",
                rawResponses = ssh.rawResponses + airOsWeb.rawResponses.mapKeys { (k, _) ->
                    if (ssh.rawResponses.containsKey(k)) "http_$k" else k
                },
            )
        }
    }

    suspend fun probeDevice(
        ip: String,
        username: String,
        password: String,
        vendorHint: String,
        mikrotikPort: Int = 8728,
        sshHint: String = "",
    ): ApQueryResult {
        // Lowercasing lets every vendor check match any casing, so "TP-Link" becomes "tp-link".
        val hintVendor = vendorHint.lowercase()
        // Returns before any network traffic.
        if (hintVendor.contains("tenda") || hintVendor.contains("tp-link") || hintVendor.contains("tplink")) {
            return ApQueryResult(ip, error = "No verified wireless table API for this vendor firmware", protocol = "unsupported")
        }

        when {
            // Only the first matching branch runs, and a failed attempt falls through to the
            // vendor checks below, so the same loader may run twice. OpenWrt and HTTP are matched
            // ignoring case; MikroTik, SSH and AirOS are matched case-sensitively.
            sshHint.contains("OpenWrt", ignoreCase = true) -> {
                val ow = withContext(Dispatchers.IO) { OpenWrtWirelessLoader(this@ApProbe, ip, username, password) }
                if (ow.error == null) return ow
            }
            sshHint.contains("MikroTik") -> {
                val mt = withContext(Dispatchers.IO) { MikroTikProbeCoroutine(ip, mikrotikPort, username, password, this@ApProbe) }
                if (mt.error == null) return mt
            }
            sshHint.contains("HTTP", ignoreCase = true) -> {
                val web = blockedResult(ip)
                if (web.error == null) return web
            }
            sshHint.contains("SSH") || sshHint.contains("AirOS") -> {
                val done = probeAirOsSsh(ip, username, password)
                if (done.error == null) return done
            }
        }

        // Port 22 is checked first, so an unreachable host gets a port-check result without an SSH
        // login attempt.
        if (hintVendor.contains("ubiquiti") || hintVendor.contains("ubnt") || hintVendor.contains("airos")) {
            if (checkPort(ip, 22, 900)) return probeAirOsSsh(ip, username, password)
            return ApQueryResult(ip, error = "AirOS SSH service is unreachable", protocol = "port-check")
        }
        if (hintVendor.contains("openwrt") || hintVendor.contains("horus")) {
            if (checkPort(ip, 22, 900)) return withContext(Dispatchers.IO) { OpenWrtWirelessLoader(this@ApProbe, ip, username, password) }
            return ApQueryResult(ip, error = "OpenWrt SSH service is unreachable", protocol = "port-check")
        }
        // No port check here, and the MikroTik result is returned even when it carries an error.
        if (hintVendor.contains("mikrotik")) {
            return withContext(Dispatchers.IO) { MikroTikProbeCoroutine(ip, mikrotikPort, username, password, this@ApProbe) }
        }

        // Unknown vendor: probe the known service ports in order of preference.
        if (checkPort(ip, 8728, 600)) {
            // Port 8728 is tested as a literal, while the probe itself uses mikrotikPort.
            val mt = withContext(Dispatchers.IO) { MikroTikProbeCoroutine(ip, mikrotikPort, username, password, this@ApProbe) }
            if (mt.error == null) return mt
            // When both attempts fail, the first attempt's error is returned, not the second's.
            val api = withContext(Dispatchers.IO) { n0_2(this@ApProbe, ip, username, password) }
            if (api.error == null) return api
            return mt
        }
        // OpenWrt is tried first; if it fails, the AirOS SSH result is returned whatever its
        // outcome.
        if (checkPort(ip, 22, 600)) {
            val openwrt = withContext(Dispatchers.IO) { OpenWrtWirelessLoader(this@ApProbe, ip, username, password) }
            if (openwrt.error == null) return openwrt
            return probeAirOsSsh(ip, username, password)
        }
        // With short-circuit evaluation, 443 is checked only when 80 is closed; either open port
        // yields the blocked web result.
        if (checkPort(ip, 80, 600) || checkPort(ip, 443, 600)) return blockedResult(ip)
        return ApQueryResult(ip, error = "No supported AP service responded (8728/22/80/443)", protocol = "port-check")
    }

    private suspend fun checkPort(host: String, port: Int, timeoutMs: Int): Boolean = withContext(Dispatchers.IO) {
        BackgroundTask(host, port, timeoutMs)
    }

    /**
     * Makes no request and always sets an error, so callers that treat a null error as success
     * never accept it.
     */
    private fun blockedResult(ip: String) = ApQueryResult(
        apIp = ip,
        error = "تم حظر تسجيل دخول AirOS عبر الويب لأنه غير موثوق. فعّل SSH الآمن على الجهاز ثم أعد الفحص.",
        protocol = "AirOS web (blocked)",
    )

    /**
     * Reads only the first row of the first menu that returns rows. A command that throws or
     * returns nothing moves on to the next menu. Frequency comes from the first present of three
     * keys; ("", "") means no menu answered with data.
     */
    suspend fun loadWirelessInfo(session: RouterOsApiSession): Pair<String, String> {
        for (command in listOf("/interface/wifi/print", "/interface/wifiwave2/print", "/interface/wireless/print")) {
            val rows = runCatching { session.runCommand(command) }.getOrNull().orEmpty()
            if (rows.isEmpty()) continue
            val row = rows.first()
            val mode = row["mode"].orEmpty().trim()
            val freq = row["frequency"] ?: row["channel.frequency"] ?: row["configuration.channel.frequency"] ?: ""
            return mode to AccessPointDevice.sanitizeFrequency(freq.trim())
        }
        return "" to ""
    }

    /**
     * complete separates "a menu answered but listed no clients" from "no menu answered". Example:
     * wifi throws, wifiwave2 returns an empty list, wireless throws: the result is empty sets with
     * complete = true.
     */
    suspend fun loadRegistrationTable(session: RouterOsApiSession): WirelessClients {
        val paths = listOf(
            "/interface/wifi/registration-table/print",
            "/interface/wifiwave2/registration-table/print",
            "/interface/wireless/registration-table/print",
        )
        var rows: List<Map<String, String>>? = null
        var pathFound = false
        for (path in paths) {
            val tableRows = runCatching { session.runCommand(path) }.getOrNull()
            if (tableRows != null) {
                // A null result means the command threw; an empty list still counts as an existing
                // menu.
                pathFound = true                // المسار موجود ورد على /print
            }
            if (!tableRows.isNullOrEmpty()) {
                rows = tableRows
                break
            }
        }
        // Reached only when every menu was empty or failed.
        val safeRows = rows ?: return WirelessClients(emptySet(), emptyList(), complete = pathFound)
        val macs = linkedSetOf<String>()
        val details = mutableListOf<ClientInfo>()
        for (row in safeRows) {
            // Uppercasing lets the set treat "aa:bb" and "AA:BB" as one MAC. Rows without a MAC
            // are dropped. Duplicates collapse in macs but stay in details.
            val mac = (row["mac-address"] ?: row["mac"])?.trim()?.uppercase()
            if (!mac.isNullOrBlank()) {
                macs.add(mac)
                details.add(
                    ClientInfo(
                        macAddress = mac,
                        ipAddress = "",
                        signalStrength = clean(row["signal-strength"] ?: row["signal"]),
                        txRate = clean(row["tx-rate"] ?: row["tx-ccq"]),
                        rxRate = clean(row["rx-rate"] ?: row["rx-ccq"]),
                        uptime = clean(row["uptime"]),
                        interfaceName = clean(row["interface"] ?: row["radio-name"]),
                    )
                )
            }
        }
        return WirelessClients(macs, details, complete = true)
    }

    /**
     * Appends to the caller's collections without clearing them. The MAC is the first non-blank of
     * mac, mac-address and remote. Rate and uptime fields fall back to alternate keys when blank;
     * uptime falls back to associd.
     */
    fun collectClients(
        items: JSONArray,
        macs: LinkedHashSet<String>,
        details: MutableList<ClientInfo>,
    ) {
        for (i in 0 until items.length()) {
            val o = items.optJSONObject(i) ?: continue
            val mac = firstNonBlankList(
                listOf(
                    o.optString("mac", ""),
                    o.optString("mac-address", ""),
                    o.optString("remote", ""),
                )
            ).uppercase()
            // Length 11 is the minimum: "AA:BB:CC" (8 characters) is rejected, while
            // "AABBCCDDEEFF" (12 characters) is kept.
            if (mac.isNotBlank() && mac.length >= 11) {
                macs.add(mac)
                details.add(
                    ClientInfo(
                        macAddress = mac,
                        ipAddress = o.optString("lastip", o.optString("ip", "")).trim(),
                        signalStrength = clean(o.opt("signal")?.toString()),
                        txRate = clean(o.opt("txrate")?.toString()).ifBlank { clean(o.opt("tx_rate")?.toString()) },
                        rxRate = clean(o.opt("rxrate")?.toString()).ifBlank { clean(o.opt("rx_rate")?.toString()) },
                        uptime = clean(o.opt("uptime")?.toString()).ifBlank { clean(o.opt("associd")?.toString()) },
                        interfaceName = o.optString("radio", o.optString("name", "")).trim(),
                    )
                )
            }
        }
    }

    /**
     * Accepts a bare array, or an object holding sta, stations or data, checked in that order.
     * Malformed JSON and any other leading character give null.
     */
    fun parseJsonArray(text: String): JSONArray? {
        val t = text.trim()
        if (t.isBlank()) return null
        return runCatching {
            when {
                t.startsWith("[") -> JSONArray(t)
                t.startsWith("{") -> {
                    val root = JSONObject(t)
                    root.optJSONArray("sta") ?: root.optJSONArray("stations") ?: root.optJSONArray("data")
                }
                else -> null
            }
        }.getOrNull()
    }

    /**
     * Keys are lowercased and later duplicates overwrite earlier ones, while insertion order keeps
     * the first position.
     */
    fun parseKeyValues(text: String): LinkedHashMap<String, String> {
        val values = linkedMapOf<String, String>()
        text.lineSequence().map { it.trim() }.filter { it.isNotBlank() }.forEach { line ->
            if (line.count { it == '=' } > 1 && line.contains(',')) {
                // A line such as "ssid=Net,channel=36" has two '=' and a comma, so it splits into
                // two pairs. A single-pair line such as "name=a,b" keeps its comma in the value.
                line.split(',').forEach { parseKeyValuePair(it, values) }
            } else {
                parseKeyValuePair(line, values)
            }
        }
        return values
    }

    private fun parseKeyValuePair(line: String, values: LinkedHashMap<String, String>) {
        val separator = line.indexOf('=')
        // Rejects lines with no '=' (-1) and lines that start with '=' (0).
        if (separator <= 0) return
        val key = line.substring(0, separator).trim().lowercase()
        val value = line.substring(separator + 1).trim()
        if (key.isNotBlank()) values[key] = value
    }

    /**
     * Returns the first trimmed non-blank value, or "" when all are blank.
     */
    private fun firstNonBlankList(values: List<String>): String = values.firstNotNullOfOrNull { it.trim().takeIf(String::isNotBlank) } ?: ""

    /**
     * Keys are tried in the order given; a key whose value is missing or blank is skipped.
     */
    fun firstNonBlank(values: LinkedHashMap<String, String>, vararg keys: String): String = keys.firstNotNullOfOrNull { key ->
        values[key]?.trim()?.takeIf(String::isNotBlank)
    }.orEmpty()

    /**
     * Maps null to "" so ClientInfo fields are never null.
     */
    private fun clean(value: String?): String = value?.trim().orEmpty()
}
