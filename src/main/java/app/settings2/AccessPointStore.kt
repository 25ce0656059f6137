/*
 * Persists access-point device lists, default AP credentials and an auto-refresh flag in a
 * Preferences DataStore, keyed by scope alias. A scoped key is the base key plus "__" plus the
 * trimmed alias, and a blank alias uses the bare base key. The first non-blank alias recorded as
 * legacy owner also reads bare-key values whenever its own scoped key is missing. Each device is
 * one line of 46 tab-separated fields; loading accepts shorter, older lines and rewrites the
 * stored list when it finds them. Every public suspend method other than saveScopeOwner calls it
 * first, so the owner is fixed before any scoped read.
 */
package app.settings2

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.security.CipherEngine
import app.validation.EncryptedPayload
import com.galnemex.mikrotik.data.model.AccessPointDevice
import com.galnemex.mikrotik.data.model.DeviceIdentity
import com.galnemex.mikrotik.data.model.DeviceReachabilityStatus
import com.galnemex.mikrotik.data.model.DeviceTypeSource
import com.galnemex.mikrotik.data.model.NetworkDeviceRole
import kotlinx.coroutines.flow.first

/**
 * Holds no cached state: each read takes the current DataStore snapshot with data.first(), and
 * each write is a single edit transaction. The cipher handles both per-device passwords and the
 * scope default password.
 */
class AccessPointStore(
    private val context: Context,
    private val cipher: CipherEngine,
) {
    /**
     * Holds the first non-blank alias ever saved. getScoped and readAutoRefresh compare the alias
     * against it to decide whether bare, unscoped values belong to that alias.
     */
    private val legacyOwnerKey = stringPreferencesKey("legacy_scope_owner")

    /**
     * Every load and save runs this first, so the owner is the first non-blank alias used.
     * That alias is the one that then sees the unscoped fallback values.
     */
    suspend fun saveScopeOwner(scopeAlias: String?) {
        val alias = scopeAlias.orEmpty().trim()
        // Null, empty or whitespace aliases are ignored, so unscoped callers never become owner.
        // The owner is written only while absent, so later aliases never replace it; for example,
        // "  home " is stored as "home".
        if (alias.isBlank()) return
        context.apDeviceDataStore.edit { prefs ->
            if (prefs[legacyOwnerKey] == null) prefs[legacyOwnerKey] = alias
        }
    }

    /**
     * Replaces the scope's whole list in one edit. An empty list stores an empty string, which
     * loadDevices reads back as no devices without a re-save.
     */
    suspend fun saveDevices(scopeAlias: String, devices: List<AccessPointDevice>) {
        saveScopeOwner(scopeAlias)
        // The order of this list defines the indices loadDevices reads, so a new field must be
        // appended at the end and read at the matching index there. String fields are escaped; set
        // fields are joined with commas.
        context.apDeviceDataStore.edit { prefs ->
            prefs.putScoped("saved_devices", scopeAlias, devices.joinToString("\n") { device ->
                listOf(
                    device.ipAddress.escape(),
                    device.macAddress.escape(),
                    device.hostname.escape(),
                    device.vendor.escape(),
                    device.interfaceName.escape(),
                    device.discoveryMethods.joinToString(","),
                    device.isOnline.toString(),
                    device.lastSeen.toString(),
                    device.dhcpStatus.escape(),
                    device.comment.escape(),
                    device.signalStrength.escape(),
                    device.board.escape(),
                    device.version.escape(),
                    device.uptime.escape(),
                    device.identity.escape(),
                    device.platform.escape(),
                    device.txRate.escape(),
                    device.rxRate.escape(),
                    device.connectedViaIp.escape(),
                    device.connectedViaName.escape(),
                    device.customUsername.escape(),
                    device.customPassword.let { password ->
                        if (password.isBlank()) {
                            // A blank password is stored unencrypted, so the isBlank branch in
                            // loadDevices returns it as is.
                            password.escape()
                        } else {
                            // If encryption throws, the save still succeeds with the escaped plain
                            // password. The encrypted form "ciphertext|iv" is split at its first
                            // '|' when loaded.
                            runCatching { cipher.encrypt(password) }.getOrNull()
                                ?.let { "${it.ciphertext}|${it.iv}" } ?: password.escape()
                        }
                    },
                    device.wirelessMode.escape(),
                    device.frequency.escape(),
                    device.connectedClientMacs.joinToString(","),
                    device.deviceType.escape(),
                    device.deviceTypeSource.name,
                    device.deviceTypeConfidence.toString(),
                    device.deviceTypeDetectedAt.toString(),
                    device.networkRole.name,
                    device.roleConfidence.toString(),
                    device.lastLinkProbeAt.toString(),
                    device.lastLinkProbeProtocol.escape(),
                    device.lastLinkProbeError.escape(),
                    device.linkProbeFailureCount.toString(),
                    device.nextLinkProbeAfter.toString(),
                    device.lastLinkEvidence.escape(),
                    device.supportsLinkProbe.toString(),
                    device.clientCount.toString(),
                    device.deviceId.escape(),
                    device.knownMacAddresses.joinToString(","),
                    device.knownIpAddresses.joinToString(","),
                    device.reachabilityStatus.name,
                    device.lastReachabilityCheckAt.toString(),
                    device.parentSignalStrength.escape(),
                    device.parentSignalObservedAt.toString(),
                ).joinToString("\t")
            })
        }
    }

    /**
     * Copies devices and default settings from one scope into another and leaves the source
     * untouched. Aliases are trimmed before the blank and equality checks, so " a" and "a" count
     * as the same scope and nothing happens.
     */
    suspend fun mergeScopeDevices(sourceScopeAlias: String?, targetScopeAlias: String?) {
        val source = sourceScopeAlias.orEmpty().trim()
        val target = targetScopeAlias.orEmpty().trim()
        if (source.isBlank() || target.isBlank() || source == target) return
        // Recording the source first lets it claim ownership of legacy unscoped values when no
        // owner exists yet.
        saveScopeOwner(source)
        // Each loadDevices call may itself rewrite an old-layout list before the merge uses it.
        val sourceDevices = loadDevices(source)
        val targetDevices = loadDevices(target)
        if (sourceDevices.isNotEmpty()) {
            val merged = linkedMapOf<String, AccessPointDevice>()
            sourceDevices.forEach { merged[it.mergeKey] = it }
            // Target devices go in after source devices, so on an equal mergeKey the target entry
            // wins. Keys keep first-seen order: source [A,B] and target [B',C] give [A,B',C].
            targetDevices.forEach { merged[it.mergeKey] = it }
            // Runs only when the source has devices; otherwise the target's stored list is not
            // rewritten.
            saveDevices(target, merged.values.toList())
        }
        // Each default fills a target value only when it is blank. Through getScoped, an owner
        // target also sees legacy bare values, which count as present. The cipher text and IV are
        // copied independently of each other.
        context.apDeviceDataStore.edit { prefs ->
            if (prefs.getScoped("default_ap_username", target).isNullOrBlank()) {
                prefs.getScoped("default_ap_username", source)?.let { prefs.putScoped("default_ap_username", target, it) }
            }
            if (prefs.getScoped("default_ap_password", target).isNullOrBlank()) {
                prefs.getScoped("default_ap_password", source)?.let { prefs.putScoped("default_ap_password", target, it) }
            }
            if (prefs.getScoped("default_ap_password_cipher", target).isNullOrBlank()) {
                prefs.getScoped("default_ap_password_cipher", source)?.let { prefs.putScoped("default_ap_password_cipher", target, it) }
            }
            if (prefs.getScoped("default_ap_password_iv", target).isNullOrBlank()) {
                prefs.getScoped("default_ap_password_iv", source)?.let { prefs.putScoped("default_ap_password_iv", target, it) }
            }
            // Checks scoped keys only, with no legacy fallback. A stored false on the target
            // counts as set and is not overwritten.
            if (prefs[autoRefreshKey(target)] == null) {
                prefs[autoRefreshKey(source)]?.let { prefs[autoRefreshKey(target)] = it }
            }
        }
    }

    /**
     * A missing key returns an empty list and skips the re-save step.
     */
    suspend fun loadDevices(scopeAlias: String): List<AccessPointDevice> {
        saveScopeOwner(scopeAlias)
        val prefs = context.apDeviceDataStore.data.first()
        val raw = prefs.getScoped("saved_devices", scopeAlias) ?: return emptyList()
        val devices = if (raw.isBlank()) {
            emptyList()
        } else {
            raw.lines().mapNotNull { line ->
                if (line.isBlank()) return@mapNotNull null
                // String fields are escaped on save, so a raw tab in a line only separates fields.
                val parts = line.split("\t")
                // Columns 0 to 17 are read without bounds checks, so a shorter line is skipped
                // rather than throwing.
                if (parts.size < 18) return@mapNotNull null
                val migratedTrustedMacs = parts[5].split(",").filter { it.isNotBlank() }.toSet()
                val rawLastKnownFactoryName = parts[3].unescape()
                val rawLastKnownUserName = parts[4].unescape()
                // Fields from index 18 on are optional. Each is read only when the line is long
                // enough, and otherwise defaults to empty, zero, an empty set or UNKNOWN.
                val rawEolStatus = if (parts.size > 18) parts[18].unescape() else ""
                val rawEolDate = if (parts.size > 19) parts[19].unescape() else ""
                // Stored either plain (escaped) or encrypted as "cipherText|iv"
                val rawSpecialTargetIp = if (parts.size > 21) {
                    val field = parts[21]
                    // For "abc|xyz" the separator is 3, so "abc" is decrypted with IV "xyz". A
                    // value with no '|' (-1) or a leading '|' (0) is treated as escaped plain
                    // text.
                    val separator = field.indexOf('|')
                    when {
                        field.isBlank() -> field
                        separator <= 0 -> field.unescape()
                        else -> runCatching {
                            cipher.decrypt(
                                EncryptedPayload(
                                    ciphertext = field.substring(0, separator),
                                    iv = field.substring(separator + 1),
                                )
                            )
                        }.getOrElse { field.unescape() }
                    }
                } else {
                    ""
                }
                val basic = AccessPointDevice(
                    ipAddress = parts[0].unescape(),
                    macAddress = parts[1].unescape(),
                    hostname = parts[2].unescape(),
                    vendor = rawLastKnownFactoryName,
                    interfaceName = rawLastKnownUserName,
                    discoveryMethods = migratedTrustedMacs,
                    isOnline = parts[6].toBooleanStrictOrNull() ?: true,
                    lastSeen = parts[7].toLongOrNull() ?: System.currentTimeMillis(),
                    dhcpStatus = parts[8].unescape(),
                    comment = parts[9].unescape(),
                    signalStrength = parts[10].unescape(),
                    parentSignalStrength = if (parts.size > 44) parts[44].unescape() else "",
                    parentSignalObservedAt = parts.getOrNull(45)?.toLongOrNull()?.takeIf { it >= 0L } ?: 0L,
                    board = parts[11].unescape(),
                    version = parts[12].unescape(),
                    uptime = parts[13].unescape(),
                    identity = parts[14].unescape(),
                    platform = parts[15].unescape(),
                    txRate = parts[16].unescape(),
                    rxRate = parts[17].unescape(),
                    connectedViaIp = rawEolStatus,
                    connectedViaName = rawEolDate,
                    customUsername = if (parts.size > 20) parts[20].unescape() else "",
                    customPassword = rawSpecialTargetIp,
                    wirelessMode = if (parts.size > 22) parts[22].unescape() else "",
                    frequency = if (parts.size > 23) AccessPointDevice.sanitizeFrequency(parts[23].unescape()) else "",
                    connectedClientMacs = if (parts.size > 24) parts[24].split(",").filter { it.isNotBlank() }.toSet() else emptySet(),
                    deviceType = if (parts.size > 25) parts[25].unescape() else "",
                    deviceTypeSource = if (parts.size > 26) runCatching { DeviceTypeSource.valueOf(parts[26]) }.getOrDefault(DeviceTypeSource.UNKNOWN) else if (parts.getOrNull(3).isNullOrBlank()) DeviceTypeSource.UNKNOWN else DeviceTypeSource.INFERRED,
                    deviceTypeConfidence = if (parts.size > 27) parts[27].toIntOrNull()?.coerceIn(0, 100) ?: 0 else if (parts.getOrNull(3).isNullOrBlank()) 0 else 55,
                    deviceTypeDetectedAt = parts.getOrNull(28)?.toLongOrNull() ?: 0L,
                    networkRole = if (parts.size > 29) runCatching { NetworkDeviceRole.valueOf(parts[29]) }.getOrDefault(NetworkDeviceRole.UNKNOWN) else NetworkDeviceRole.UNKNOWN,
                    roleConfidence = parts.getOrNull(30)?.toIntOrNull()?.coerceIn(0, 100) ?: 0,
                    lastLinkProbeAt = parts.getOrNull(31)?.toLongOrNull() ?: 0L,
                    lastLinkProbeProtocol = if (parts.size > 32) parts[32].unescape() else "",
                    lastLinkProbeError = if (parts.size > 33) parts[33].unescape() else "",
                    linkProbeFailureCount = if (parts.size > 34) parts[34].toIntOrNull()?.coerceAtLeast(0) ?: 0 else 0,
                    nextLinkProbeAfter = if (parts.size > 35) parts[35].toLongOrNull() ?: 0L else 0L,
                    lastLinkEvidence = if (parts.size > 36) parts[36].unescape() else "",
                    supportsLinkProbe = if (parts.size > 37) parts[37].toBooleanStrictOrNull() ?: false else false,
                    clientCount = if (parts.size > 38) parts[38].toIntOrNull()?.coerceAtLeast(0) ?: 0 else 0,
                    deviceId = if (parts.size > 39) parts[39].unescape() else "",
                    knownMacAddresses = if (parts.size > 40) parts[40].split(",").mapNotNull { DeviceIdentity.normalizeMac(it) }.toSet() else emptySet(),
                    knownIpAddresses = if (parts.size > 41) parts[41].split(",").mapNotNull { DeviceIdentity.normalizeIp(it) }.toSet() else emptySet(),
                    reachabilityStatus = if (parts.size > 42) runCatching { DeviceReachabilityStatus.valueOf(parts[42]) }.getOrDefault(DeviceReachabilityStatus.UNKNOWN) else DeviceReachabilityStatus.UNKNOWN,
                    lastReachabilityCheckAt = parts.getOrNull(43)?.toLongOrNull()?.coerceAtLeast(0L) ?: 0L,
                )
                // The list receives the result of withIdentity, not the directly parsed device.
                basic.withIdentity(basic.deviceIdentity)
            }
        }
        // Re-save when any stored line predates the current field layout
        if (raw.lines().any { it.isNotBlank() && it.split("\t").size < 44 }) {
            // The rewrite stores every device in the current 46-field layout. Lines skipped above
            // are dropped from storage here. specialTargetIp is written back as "cipherText|iv"
            // when encryption succeeds, otherwise in escaped plain form.
            saveDevices(scopeAlias, devices)
        }
        // Returns only the lines that parsed, in stored order, whether or not the re-save ran.
        return devices
    }

    /**
     * Encryption runs before the edit, and its failure only selects the plain branch. The username
     * is always stored plain.
     */
    suspend fun saveApPassword(scopeAlias: String?, username: String, password: String) {
        saveScopeOwner(scopeAlias)
        val encrypted = runCatching { cipher.encrypt(password) }.getOrNull()
        context.apDeviceDataStore.edit { prefs ->
            prefs.putScoped("default_ap_username", scopeAlias, username)
            // Only one password form stays under this scope's keys, because the other form's keys
            // are removed in the same edit.
            if (encrypted == null) {
                prefs.putScoped("default_ap_password", scopeAlias, password)
                prefs.removeScoped("default_ap_password_cipher", scopeAlias)
                prefs.removeScoped("default_ap_password_iv", scopeAlias)
            } else {
                prefs.putScoped("default_ap_password_cipher", scopeAlias, encrypted.ciphertext)
                prefs.putScoped("default_ap_password_iv", scopeAlias, encrypted.iv)
                prefs.removeScoped("default_ap_password", scopeAlias)
            }
        }
    }

    /**
     * The parameter is used as a scope alias, as in getScoped.
     */
    suspend fun readDefaultPassword(scopePassword: String): String {
        saveScopeOwner(scopePassword)
        val prefs = context.apDeviceDataStore.data.first()
        val encrypted = prefs.getScoped("default_ap_password_cipher", scopePassword)
        val iv = prefs.getScoped("default_ap_password_iv", scopePassword)
        // The cipher text and IV pair takes precedence. If decryption throws, the result is "" and
        // the plain key is not consulted.
        if (encrypted != null && iv != null) {
            return runCatching {
                cipher.decrypt(EncryptedPayload(ciphertext = encrypted, iv = iv))
            }.getOrDefault("")
        }
        // Reached only when the cipher text or the IV is missing; a missing plain key gives "".
        return prefs.getScoped("default_ap_password", scopePassword).orEmpty()
    }

    /**
     * A null or blank alias writes the unscoped flag.
     */
    suspend fun saveAutoRefresh(scopeAlias: String?, enabled: Boolean) {
        saveScopeOwner(scopeAlias)
        context.apDeviceDataStore.edit { prefs ->
            prefs[autoRefreshKey(scopeAlias?.trim())] = enabled
        }
    }

    suspend fun readAutoRefresh(scopeAlias: String?): Boolean {
        saveScopeOwner(scopeAlias)
        val prefs = context.apDeviceDataStore.data.first()
        val alias = scopeAlias.orEmpty().trim()
        // A blank alias reads the unscoped flag directly and gives false when it is absent.
        if (alias.isBlank()) return prefs[booleanPreferencesKey("ap_auto_refresh")] ?: false
        val scopedKey = autoRefreshKey(alias)
        // Uses the same owner-only legacy fallback as getScoped, applied to the boolean key.
        return prefs[scopedKey] ?: run {
            val legacyValue = prefs[booleanPreferencesKey("ap_auto_refresh")]
            if (prefs[legacyOwnerKey] == alias) legacyValue else null
        } ?: false
    }

    /**
     * The parameter is used as a scope alias. Through getScoped, the owner also sees a legacy
     * unscoped username.
     */
    suspend fun readDefaultUsername(scopePassword: String): String {
        saveScopeOwner(scopePassword)
        return context.apDeviceDataStore.data.first().getScoped("default_ap_username", scopePassword).orEmpty()
    }

    /**
     * Lookup order is: blank alias gives the bare key; otherwise the scoped key, then the bare key
     * only when the trimmed alias equals the legacy owner, else null.
     */
    fun Preferences.getScoped(baseKey: String, scopeAlias: String?): String? {
        val alias = scopeAlias.orEmpty().trim()
        if (alias.isBlank()) return this[stringPreferencesKey(baseKey)]
        val scopedKey = scopedKey(baseKey, alias)
        return this[scopedKey] ?: run {
            val legacyValue = this[stringPreferencesKey(baseKey)]
            if (this[legacyOwnerKey] == alias) legacyValue else null
        }
    }

    /**
     * A non-blank alias never writes the bare key, so legacy values stay readable by the owner
     * wherever no scoped value shadows them.
     */
    private fun MutablePreferences.putScoped(baseKey: String, scopeAlias: String?, value: String) {
        val alias = scopeAlias.orEmpty().trim()
        if (alias.isBlank()) {
            this[stringPreferencesKey(baseKey)] = value
        } else {
            this[scopedKey(baseKey, alias)] = value
        }
    }

    /**
     * Removing a scoped key leaves the bare key in place, so getScoped for the owner may then
     * return the legacy value again.
     */
    private fun MutablePreferences.removeScoped(baseKey: String, scopeAlias: String?) {
        val alias = scopeAlias.orEmpty().trim()
        if (alias.isBlank()) {
            remove(stringPreferencesKey(baseKey))
        } else {
            remove(scopedKey(baseKey, alias))
        }
    }

    /**
     * ("default_ap_username", "home") gives "default_ap_username__home". Aliases are not trimmed
     * here; callers pass them already trimmed.
     */
    private fun scopedKey(baseKey: String, scopeAlias: String?): Preferences.Key<String> =
        stringPreferencesKey(if (scopeAlias != null && !scopeAlias.isBlank()) "${baseKey}__${scopeAlias}" else baseKey)

    /**
     * The alias "home" gives "ap_auto_refresh__home", and a null or blank alias gives the bare
     * "ap_auto_refresh".
     */
    private fun autoRefreshKey(scopeAlias: String?): Preferences.Key<Boolean> =
        booleanPreferencesKey(if (scopeAlias != null && !scopeAlias.isBlank()) "ap_auto_refresh__$scopeAlias" else "ap_auto_refresh")

    /**
     * Backslashes are doubled first, so the backslashes added for tab and newline are not doubled
     * again. A tab between a and b becomes a, backslash, t, b.
     */
    private fun String.escape(): String =
        replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n")

    /**
     * The regex consumes each backslash together with the next character, from left to right. An
     * escaped backslash followed by t therefore decodes to a backslash and t, not a tab.
     */
    private fun String.unescape(): String =
        Regex("""\\(.)""").replace(this) {
            // Unknown pairs are kept unchanged, and a lone trailing backslash does not match, so
            // it stays in the result.
            when (it.groupValues[1]) {
                "n" -> "\n"
                "t" -> "\t"
                "\\" -> "\\"
                else -> it.value
            }
        }
}
