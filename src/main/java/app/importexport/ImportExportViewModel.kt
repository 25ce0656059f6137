/*
 * Backs the backup screen: it turns the stores passed in (routers, access points, links, pinned
 * roots, shortcuts, map preferences, scan interfaces, the "telegram" section and cloud VPN
 * entries) into JSON and writes such JSON back into them. An import runs in this order: the file
 * is read, then decrypted when encrypted, then summarised into a preview, and it is applied only
 * on confirmation. Export runs from exportBackup to confirmExport, which hands the password and
 * chosen options to ExportBackup. All screen state is one MutableStateFlow of UiState, changed
 * only by copying, and it holds the pending JSON between preview and confirmation. Routers are
 * applied before every other section so those sections can remap their per-router keys onto the
 * routers just created.
 */
package app.importexport

import android.content.Context
import android.net.Uri
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings2.AccessPointStore
import app.settings2.ApScanStore
import app.settings2.CloudCredentialStore
import app.settings2.DevicePrefsStore
import app.settings2.ManualTreeLink
import app.settings2.MapPreferencesWriter
import app.settings2.NetworkMapPreferencesSnapshot
import app.settings2.PinnedRootsStore
import app.settings2.MikrotikPreferenceKeys
import app.settings2.enabledAppEvents
import app.settings2.enabledTgEvents
import app.settings2.isValidAddress
import app.settings2.rogueDhcpTgEnabled
import app.settings2.RouterStore
import app.settings2.SavedRouter
import app.settings2.TelegramSecretStore
import app.settings2.VpnEntry
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.AccessPointDevice
import com.galnemex.mikrotik.data.model.MikroTikCredentials
import com.galnemex.mikrotik.data.model.RouterUsageType
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import app.backup.BackupCodec
import app.backup.BackupException
import app.backup.ExportBackup
import kotlinx.coroutines.flow.update

/**
 * Holds no data of its own beyond the UI state; every import writes straight into these injected
 * stores, and context is used to read the picked file and to resolve user-facing strings.
 */
class ImportExportViewModel(
    val credentialStore: RouterStore,
    val apDeviceStore: AccessPointStore,
    val manualTreeLinkStore: PinnedRootsStore,
    internal val bridgePortNameStore: DevicePrefsStore,
    internal val ipScanRangeStore: ApScanStore,
    val telegramPreferenceStore: TelegramSecretStore,
    internal val dashboardShortcutStore: MapPreferencesWriter,
    internal val cloudCredentialStore: CloudCredentialStore,
    val context: Context,
) : ViewModel() {

    /**
     * Single source of UI state. The nine export flags all start true, so a first export includes
     * every category until the user changes the options.
     */
    @JvmField
    val mutableState = MutableStateFlow(
        UiState(
            0, null, false, false, null, null, null, false, null, null, null, false, false, false, false, null,
            ExportOptions(
                true, true,
                true, true,
                true, true,
                true,
                true, true
            )
        )
    )
    /**
     * Read-only view for the UI; all changes go through mutableState.
     */
    val uiState = mutableState.asStateFlow()

    /**
     * Starts two StateFlowCollector coroutines in viewModelScope, with indexes 0 and 1; they end
     * when the view model is cleared.
     */
    init {
        viewModelScope.launch { StateFlowCollector(this@ImportExportViewModel, 0)() }
        viewModelScope.launch { StateFlowCollector(this@ImportExportViewModel, 1)() }
    }

    /**
     * Skips JSON nulls, which toString as "null", and blank entries, and turns other values to
     * text. For example ["a", "", null, 5] gives ["a", "5"], and a null array gives an empty list.
     */
    fun parseStringList(array: JSONArray?): List<String> {
        if (array == null) return emptyList()
        val mutableList = ArrayList<String>()
        val length = array.length()
        for (i in 0 until length) {
            val opt = array.opt(i)
            val string = opt?.toString()
            if (string != null && !string.isBlank() && string != "null") {
                mutableList.add(string)
            }
        }
        return mutableList
    }

    /**
     * Copies every key into a LinkedHashMap, in the order keys() yields them, with values read as
     * strings defaulting to "". A null object gives an empty map.
     */
    fun parseStringMap(obj: JSONObject?): Map<String, String> {
        if (obj == null) {
            return emptyMap()
        }
        val linkedHashMap = LinkedHashMap<String, String>()
        val keys = obj.keys()
        while (keys.hasNext()) {
            val next = keys.next()
            linkedHashMap.put(next, obj.optString(next, ""))
        }
        return linkedHashMap
    }

    /**
     * Returns a trimmed value only when it is a JSON string. A missing key, a JSON null, a number
     * or text that is blank after trimming all give null, so callers can test a single null.
     */
    fun optNonBlankString(obj: JSONObject, str: String): String? {
        if (obj.isNull(str)) {
            return null
        }
        val opt = obj.opt(str)
        val str2 = opt as? String
        if (str2 != null) {
            val string = str2.trim()
            if (string != null && string.length > 0) {
                return string
            }
        }
        return null
    }

    /**
     * A null or partial object still gives a snapshot, with empty maps and sets for each absent
     * part. The "skipScan" array becomes a set, so duplicates collapse.
     */
    fun parseNetworkMapPreferences(obj: JSONObject?): NetworkMapPreferencesSnapshot {
        return NetworkMapPreferencesSnapshot(
            interfaceNames = parseStringMap(obj?.optJSONObject("interfaceNames")),
            deviceNames = parseStringMap(obj?.optJSONObject("deviceNames")),
            branchLabels = parseStringMap(obj?.optJSONObject("branchLabels")),
            skipScanKeys = parseStringList(obj?.optJSONArray("skipScan")).toSet()
        )
    }

    /**
     * Inverse of parseNetworkMapPreferences and uses the same four keys, so an exported map reads
     * back unchanged; the skip set is written as an array in the set's iteration order.
     */
    internal fun networkMapToJson(snapshot: NetworkMapPreferencesSnapshot): JSONObject {
        val obj = JSONObject()
        val interfaceNames = snapshot.interfaceNames
        obj.put("interfaceNames", JSONObject(interfaceNames))
        val deviceNames = snapshot.deviceNames
        obj.put("deviceNames", JSONObject(deviceNames))
        val branchLabels = snapshot.branchLabels
        obj.put("branchLabels", JSONObject(branchLabels))
        val list2 = snapshot.skipScanKeys.toList()
        obj.put("skipScan", JSONArray(list2))
        return obj
    }

    /**
     * Writes each router with its credentials in clear inside the JSON object. Nullable fields are
     * written as JSONObject.NULL, so the key is present even when the value is empty.
     */
    internal fun routersToJson(routers: List<SavedRouter>): JSONArray {
        val jSONArray = JSONArray()
        for (savedRouter in routers) {
            val obj = JSONObject()
            val id = savedRouter.id
            val routerId = savedRouter.routerId
            val serialNumber = savedRouter.serialNumber
            val label = savedRouter.label
            val credentials = savedRouter.credentials
            obj.put("id", id)
            obj.put("label", label)
            obj.put("host", credentials.host)
            obj.put("port", credentials.port)
            obj.put("useTls", credentials.useTls)
            val certFingerprint = credentials.certFingerprint
            obj.put("certFingerprint", certFingerprint ?: JSONObject.NULL)
            obj.put("username", credentials.username)
            obj.put("password", credentials.password)
            obj.put("serialNumber", serialNumber ?: JSONObject.NULL)
            obj.put("routerId", routerId ?: JSONObject.NULL)
            obj.put("usageType", savedRouter.usageType.key)
            // Scope key: router id, else serial number, else the local saved id
            val id2 = savedRouter.id
            var routerId2 = routerId
            // A blank router id counts as missing, the same as null, so it never becomes a scope
            // key.
            if (routerId2 != null && routerId2.isBlank()) {
                routerId2 = null
            }
            if (routerId2 == null) {
                var serialNumber2 = serialNumber
                if (serialNumber2 != null && serialNumber2.isBlank()) {
                    serialNumber2 = null
                }
                // Example: routerId "" and serial "ABC" give "LEGACY_ABC"; with both absent and
                // saved id "7" the key is "LOCAL_7". importBackupObject builds the same key, so
                // per-router sections line up after import.
                routerId2 = if (serialNumber2 != null) "LEGACY_" + serialNumber2 else "LOCAL_$id2"
            }
            obj.put("scopeKey", routerId2)
            jSONArray.put(obj)
        }
        return jSONArray
    }

    /**
     * Each element is parsed inside runCatching, so a non-object entry or a failing constructor
     * drops only that device and never the whole list. A missing "lastSeen" defaults to the
     * current time and a missing "isOnline" defaults to false.
     */
    fun parseAccessPoints(array: JSONArray): List<AccessPointDevice> {
        val mutableList = ArrayList<AccessPointDevice>()
        val length = array.length()
        for (i in 0 until length) {
            runCatching {
                val jSONObject = array.getJSONObject(i)
                val optString = jSONObject.optString("ipAddress")
                val optString2 = jSONObject.optString("macAddress")
                val optString3 = jSONObject.optString("hostname")
                val optString4 = jSONObject.optString("vendor")
                val optString5 = jSONObject.optString("interfaceName")
                val list2 = parseStringList(jSONObject.optJSONArray("discoveryMethods"))
                val accessPointDevice = AccessPointDevice(
                    ipAddress = optString,
                    macAddress = optString2,
                    hostname = optString3,
                    vendor = optString4,
                    interfaceName = optString5,
                    discoveryMethods = list2.toSet(),
                    isOnline = jSONObject.optBoolean("isOnline", false),
                    lastSeen = jSONObject.optLong("lastSeen", System.currentTimeMillis()),
                    dhcpStatus = jSONObject.optString("dhcpStatus"),
                    comment = jSONObject.optString("comment"),
                    signalStrength = jSONObject.optString("signalStrength"),
                    board = jSONObject.optString("board"),
                    version = jSONObject.optString("version"),
                    uptime = jSONObject.optString("uptime"),
                    identity = jSONObject.optString("identity"),
                    platform = jSONObject.optString("platform"),
                    txRate = jSONObject.optString("txRate"),
                    rxRate = jSONObject.optString("rxRate"),
                    connectedViaIp = jSONObject.optString("connectedViaIp"),
                    connectedViaName = jSONObject.optString("connectedViaName"),
                    customUsername = jSONObject.optString("customUsername"),
                    customPassword = jSONObject.optString("customPassword"),
                    wirelessMode = jSONObject.optString("wirelessMode"),
                    frequency = jSONObject.optString("frequency"),
                    connectedClientMacs = parseStringList(jSONObject.optJSONArray("connectedClientMacs")).toSet(),
                    deviceId = jSONObject.optString("deviceId"),
                    knownMacAddresses = parseStringList(jSONObject.optJSONArray("knownMacAddresses")).toSet(),
                    knownIpAddresses = parseStringList(jSONObject.optJSONArray("knownIpAddresses")).toSet()
                )
                // The stored device is the one returned by withIdentity, called with the device's
                // own deviceIdentity, not the raw parsed object.
                mutableList.add(accessPointDevice.withIdentity(accessPointDevice.deviceIdentity))
            }
        }
        return mutableList
    }

    /**
     * Mirrors the keys read by parseAccessPoints, so the two round-trip. Sets are written as
     * arrays, and custom credentials are written in clear.
     */
    internal fun accessPointsToJson(list: List<AccessPointDevice>): JSONArray {
        val jSONArray = JSONArray()
        for (accessPointDevice in list) {
            val obj = JSONObject()
            obj.put("ipAddress", accessPointDevice.ipAddress)
            obj.put("macAddress", accessPointDevice.macAddress)
            obj.put("hostname", accessPointDevice.hostname)
            obj.put("vendor", accessPointDevice.vendor)
            obj.put("interfaceName", accessPointDevice.interfaceName)
            obj.put("discoveryMethods", JSONArray(accessPointDevice.discoveryMethods.toList()))
            obj.put("isOnline", accessPointDevice.isOnline)
            obj.put("lastSeen", accessPointDevice.lastSeen)
            obj.put("dhcpStatus", accessPointDevice.dhcpStatus)
            obj.put("comment", accessPointDevice.comment)
            obj.put("signalStrength", accessPointDevice.signalStrength)
            obj.put("board", accessPointDevice.board)
            obj.put("version", accessPointDevice.version)
            obj.put("uptime", accessPointDevice.uptime)
            obj.put("identity", accessPointDevice.identity)
            obj.put("platform", accessPointDevice.platform)
            obj.put("txRate", accessPointDevice.txRate)
            obj.put("rxRate", accessPointDevice.rxRate)
            obj.put("connectedViaIp", accessPointDevice.connectedViaIp)
            obj.put("connectedViaName", accessPointDevice.connectedViaName)
            obj.put("customUsername", accessPointDevice.customUsername)
            obj.put("customPassword", accessPointDevice.customPassword)
            obj.put("wirelessMode", accessPointDevice.wirelessMode)
            obj.put("frequency", accessPointDevice.frequency)
            obj.put("connectedClientMacs", JSONArray(accessPointDevice.connectedClientMacs.toList()))
            obj.put("deviceId", accessPointDevice.deviceId)
            obj.put("knownMacAddresses", JSONArray(accessPointDevice.knownMacAddresses.toList()))
            obj.put("knownIpAddresses", JSONArray(accessPointDevice.knownIpAddresses.toList()))
            jSONArray.put(obj)
        }
        return jSONArray
    }

    /**
     * Only counts what a backup holds, for the preview; it writes nothing. A bare array reports
     * schema 1 and routers only.
     */
    private fun parseBackupSummary(text: String): ImportPreview {
        val trim = text.trim()
        // A bare JSON array is the old format holding only routers
        if (trim.startsWith("[", false)) {
            return ImportPreview(
                schemaVersion = 1,
                sourceRouter = null,
                routerCount = JSONArray(trim).length(),
                accessPointRouters = 0,
                accessPointDevices = 0,
                manualLinkRouters = 0,
                manualLinkCount = 0,
                dashboardShortcutRouters = 0,
                bridgePortNamesCount = 0,
                ipScanRangesCount = 0,
                hasTelegram = false,
                cloudVpnCount = 0
            )
        }
        // Malformed text throws JSONException here; importBackup(context, uri) turns that into a
        // snackbar message.
        val json = JSONObject(trim)
        val version = json.optInt("version", 1)
        // Versions 1 to 4 are accepted, and a missing "version" counts as 1; anything else throws
        // before any counting.
        if (1 > version || version >= 5) {
            throw IllegalArgumentException("صيغة النسخة الاحتياطية أحدث من هذا التطبيق أو غير مدعومة")
        }
        val rootVersion = json.optInt("version", 1)
        val array = json.optJSONArray("routers")
        val apsSection = json.optJSONObject("accessPoints")
        var apDeviceCount = 0
        // accessPoints maps each router key to an array, so the device count is the sum of the
        // array lengths; a non-array value adds 0.
        if (apsSection != null) {
            val keys = apsSection.keys()
            while (keys.hasNext()) {
                val list = apsSection.optJSONArray(keys.next())
                apDeviceCount += list?.length() ?: 0
            }
        }
        val manualLinksSection = json.optJSONObject("manualLinks")
        var manualLinkCount = 0
        if (manualLinksSection != null) {
            val keys = manualLinksSection.keys()
            while (keys.hasNext()) {
                val list = manualLinksSection.optJSONArray(keys.next())
                manualLinkCount += list?.length() ?: 0
            }
        }
        val devicePrefsSection = json.optJSONObject("bridgePortNames")
        val mapPrefsSection = json.optJSONObject("networkMapPreferences")
        var mapPrefsCount = 0
        // Sums the three label maps of every per-router map preference; skipScan entries are not
        // counted here.
        if (mapPrefsSection != null) {
            val keys = mapPrefsSection.keys()
            while (keys.hasNext()) {
                val obj = mapPrefsSection.optJSONObject(keys.next())
                val labelsSize = obj?.optJSONObject("interfaceNames")?.length() ?: 0
                val labelsSize2 = obj?.optJSONObject("deviceNames")?.length() ?: 0
                val labelsSize3 = obj?.optJSONObject("branchLabels")?.length() ?: 0
                mapPrefsCount += labelsSize + labelsSize2 + labelsSize3
            }
        }
        // Adds the label maps of the single "bridgePortNames" section. Example: one scope with 2
        // interfaceNames and 1 deviceName, plus 3 branchLabels here, gives bridgePortNamesCount 6.
        val mapPrefsSize = devicePrefsSection?.optJSONObject("interfaceNames")?.length() ?: 0
        val mapPrefsSize2 = devicePrefsSection?.optJSONObject("deviceNames")?.length() ?: 0
        val mapPrefsSize3 = devicePrefsSection?.optJSONObject("branchLabels")?.length() ?: 0
        val dashboardShortcutStore = json.optJSONObject("dashboardShortcuts")
        val optJSONArray2 = json.optJSONArray("ipScanRanges")
        return ImportPreview(
            schemaVersion = rootVersion,
            sourceRouter = optNonBlankString(json, "sourceRouter"),
            routerCount = array?.length() ?: 0,
            accessPointRouters = apsSection?.length() ?: 0,
            accessPointDevices = apDeviceCount,
            manualLinkRouters = manualLinksSection?.length() ?: 0,
            manualLinkCount = manualLinkCount,
            dashboardShortcutRouters = dashboardShortcutStore?.length() ?: 0,
            bridgePortNamesCount = mapPrefsCount + mapPrefsSize + mapPrefsSize2 + mapPrefsSize3,
            ipScanRangesCount = optJSONArray2?.length() ?: 0,
            hasTelegram = json.has("telegram"),
            cloudVpnCount = json.optJSONArray("cloudVpn")?.length() ?: 0
        )
    }

    /**
     * Reads the whole file into memory as UTF-8 on the IO dispatcher. It returns null when the
     * resolver gives no stream, which the caller reports as no data.
     */
    private suspend fun importFromUri(context: Context, uri: Uri): String? {
        return withContext(
            Dispatchers.IO
        ) { context.contentResolver.openInputStream(uri)?.use { it.readBytes().toString(Charsets.UTF_8) } }
    }

    /**
     * Replaces each run of characters outside ASCII letters, digits, "_", "-" and the Arabic block
     * U+0600 to U+06FF with one "_". A blank result falls back to the fixed default name, and the
     * result is cut to 40 characters. For example "My Router #1" gives "My_Router_1".
     */
    internal fun sanitizeFileName(str: String): String {
        val trim = str.trim()
        val compile = Pattern.compile("[^A-Za-z0-9_\\-\\u0600-\\u06FF]+")
        val replaceAll = compile.matcher(trim).replaceAll("_")
        return (if (replaceAll.isBlank()) "mikrotik_backup" else replaceAll).take(40)
    }

    /**
     * Applies backup text and returns the summary line. Parse errors and the version check are
     * thrown as they are, while failures during writing come out wrapped in BackupApplyException.
     */
    suspend fun importBackup(text: String): String {
        val trim = text.trim()
        val startsWith = trim.startsWith("[", false)
        // A top-level array is the router-only format and goes to importRouters.
        if (startsWith) {
            val array = JSONArray(trim)
            return try {
                importRouters(array)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine still stops rather than reporting a
                // failed import.
                throw e
            } catch (e2: Exception) {
                throw BackupApplyException(e2)
            }
        }
        val json = JSONObject(trim)
        val version = json.optInt("version", 1)
        // Same accepted range as parseBackupSummary (1 to 4), checked again because this path can
        // run without a preview.
        if (1 > version || version >= 5) {
            val iae = IllegalArgumentException("صيغة النسخة الاحتياطية أحدث من هذا التطبيق أو غير مدعومة")
            throw iae
        } else {
            return try {
                importBackupObject(json, trim)
            } catch (e3: CancellationException) {
                throw e3
            } catch (e4: Exception) {
                throw BackupApplyException(e4)
            }
        }
    }

    // Maps a key from the backup to the scope key of the router it was imported as
    fun resolveRouterId(scopeKeys: Map<String, String?>, routerKeys: Map<String, String>, oldKey: String): String {
        // Lookup order: the scope key of the imported router first, then "LOCAL_" plus the new
        // saved id, and otherwise the key unchanged. For example, with scopeKeys {"old":"RID9"}
        // the key "old" gives "RID9", while a key unknown to both maps is stored under its own
        // name.
        return scopeKeys[oldKey]
            ?: (routerKeys[oldKey]?.let { "LOCAL_" + it } ?: oldKey)
    }

    /**
     * Applies every section it finds and counts what was written under that section's JSON name.
     * Routers go first because their loop fills routerKeys (old id to new saved id) and scopeKeys
     * (old id or old scope key to new scope key), and every later section resolves its keys
     * through these maps.
     */
    suspend fun importBackupObject(obj: JSONObject, str: String): String {
        val linkedHashMap = LinkedHashMap<String, Any>()
        // A name-based UUID of the whole trimmed text, so the same backup text always yields the
        // same router ids at the same indexes.
        val backupId = UUID.nameUUIDFromBytes(str.toByteArray(Charsets.UTF_8)).toString()
        val routerKeys = LinkedHashMap<String, String>()
        val scopeKeys = LinkedHashMap<String, String?>()
        var array = obj.optJSONArray("routers")
        var routerCount = 0
        if (array != null) {
            for (i in 0 until array.length()) {
                // Non-object entries are skipped; later, entries with a blank host or username are
                // skipped without being counted.
                val jSONObject = array.optJSONObject(i) ?: continue
                val obj3 = optNonBlankString(jSONObject, "id")
                var obj4 = jSONObject.optString("label")
                if (obj4.isBlank()) {
                    // The label falls back to the 1-based index, for example "Router 3" for index
                    // 2.
                    obj4 = "Router ${i + 1}"
                }
                val obj5 = jSONObject.optString("host")
                val optString2 = jSONObject.optString("username")
                if (!obj5.isBlank() && !optString2.isBlank()) {
                    val nullFloodCheck = "$backupId:router:$i"
                    // Deterministic id built from the backup id and the index. The store returns
                    // the id actually used, and every later update uses that returned id.
                    val routerId = UUID.nameUUIDFromBytes(nullFloodCheck.toByteArray(Charsets.UTF_8)).toString()
                    // Port defaults to 8728 and TLS defaults to off when the entry omits them.
                    val routerId2 = jSONObject.optInt("port", 8728)
                    val useTls = jSONObject.optBoolean("useTls", false)
                    val optString = jSONObject.optString("password")
                    val mikrotikCredentials = MikroTikCredentials(
                        host = obj5,
                        port = routerId2,
                        useTls = useTls,
                        username = optString2,
                        password = optString,
                        certFingerprint = optNonBlankString(jSONObject, "certFingerprint")
                    )
                    val newRouterId = this.credentialStore.saveRouter(routerId, obj4, mikrotikCredentials)
                    val optNonBlankString = optNonBlankString(jSONObject, "serialNumber")
                    val optNonBlankString2 = optNonBlankString(jSONObject, "routerId")
                    val optNonBlankString3 = optNonBlankString(jSONObject, "usageType")
                    if (optNonBlankString3 != null) {
                        // An unknown usage key is ignored, and the router keeps its default type.
                        val value2 = RouterUsageType.entries.find { it.key == optNonBlankString3 }
                        if (value2 != null) {
                            this.credentialStore.updateRouterUsageType(newRouterId, value2)
                        }
                    }
                    if (optNonBlankString != null) {
                        this.credentialStore.updateRouter(newRouterId) { it.copy(serialNumber = optNonBlankString) }
                    }
                    // Same precedence as the export-side scope key: stored router id, then
                    // "LEGACY_" plus serial, then "LOCAL_" plus the new saved id.
                    val routerId3 = if (optNonBlankString2 != null) {
                        this.credentialStore.updateRouter(newRouterId) { it.copy(routerId = optNonBlankString2) }
                        optNonBlankString2
                    } else if (optNonBlankString != null) {
                        "LEGACY_$optNonBlankString"
                    } else {
                        "LOCAL_$newRouterId"
                    }
                    // Without an "id" the router is still saved, but sections keyed by its old id
                    // cannot find it unless its "scopeKey" matches.
                    if (obj3 != null) {
                        routerKeys[obj3] = newRouterId
                        scopeKeys[obj3] = routerId3
                    }
                    // The exported scope key is also mapped, since per-router sections may be
                    // keyed by it rather than by the saved id.
                    val optNonBlankString4 = optNonBlankString(jSONObject, "scopeKey")
                    if (optNonBlankString4 != null) {
                        scopeKeys[optNonBlankString4] = routerId3
                    }
                    routerCount++
                }
            }
            // Recorded even when zero, so any backup with a "routers" array reports a routers
            // count.
            linkedHashMap.put("routers", routerCount)
        }
        val apsSection = obj.optJSONObject("accessPoints")
        if (apsSection != null) {
            val keys = apsSection.keys()
            var apDeviceCount2 = 0
            while (keys.hasNext()) {
                val next = keys.next()
                val optJSONArray2 = apsSection.optJSONArray(next) ?: continue
                val parseAccessPoints2 = parseAccessPoints(optJSONArray2)
                // Empty or fully unparsable arrays write nothing for that router.
                if (!parseAccessPoints2.isEmpty()) {
                    this.apDeviceStore.saveDevices(resolveRouterId(scopeKeys, routerKeys, next), parseAccessPoints2)
                    apDeviceCount2 += parseAccessPoints2.size
                }
            }
            if (apDeviceCount2 > 0) {
                linkedHashMap.put("accessPoints", apDeviceCount2)
            }
        }
        val apPasswordsSection = obj.optJSONObject("apDefaults")
        // One saved password pair per object entry. Missing username or password fields are stored
        // as "", and each entry adds one to the count.
        if (apPasswordsSection != null) {
            val keys = apPasswordsSection.keys()
            var apPasswordCount = 0
            while (keys.hasNext()) {
                val key = keys.next()
                val passwordEntry = apPasswordsSection.optJSONObject(key) ?: continue
                val resolvedKey = resolveRouterId(scopeKeys, routerKeys, key)
                this.apDeviceStore.saveApPassword(
                    scopeAlias = resolvedKey,
                    username = passwordEntry.optString("username"),
                    password = passwordEntry.optString("password")
                )
                apPasswordCount++
            }
            if (apPasswordCount > 0) {
                linkedHashMap.put("apDefaults", apPasswordCount)
            }
        }
        val manualTreeLinkStore = obj.optJSONObject("manualLinks")
        if (manualTreeLinkStore != null) {
            val keys = manualTreeLinkStore.keys()
            var linkedDeviceCount = 0
            while (keys.hasNext()) {
                val optString3 = keys.next()
                val optJSONArray3 = manualTreeLinkStore.optJSONArray(optString3) ?: continue
                val mutableList2 = ArrayList<ManualTreeLink>()
                for (i4 in 0 until optJSONArray3.length()) {
                    val obj62 = optJSONArray3.optJSONObject(i4)
                    if (obj62 != null) {
                        val obj72 = obj62.optString("childKey")
                        val obj82 = obj62.optString("parentKey")
                        // Links missing either key are dropped. Serials are left empty because the
                        // backup carries only keys.
                        if (!obj72.isBlank() && !obj82.isBlank()) {
                            mutableList2.add(
                                ManualTreeLink(
                                    childKey = obj72,
                                    parentKey = obj82,
                                    childSerial = "",
                                    parentSerial = ""
                                )
                            )
                        }
                    }
                }
                // Stores are written only for non-empty lists; the count adds the number of links
                // written.
                if (!mutableList2.isEmpty()) {
                    this.manualTreeLinkStore.replaceLinks(resolveRouterId(scopeKeys, routerKeys, optString3), mutableList2)
                    linkedDeviceCount += mutableList2.size
                }
            }
            if (linkedDeviceCount > 0) {
                linkedHashMap.put("manualLinks", linkedDeviceCount)
            }
        }
        val obj39 = obj.optJSONObject("pinnedRoots")
        val manualLinkCount2 = if (obj39 != null) {
            val keys = obj39.keys()
            var linkCount = 0
            while (keys.hasNext()) {
                val optString4 = keys.next()
                val optJSONArray4 = obj39.optJSONArray(optString4) ?: continue
                // Duplicates collapse in the set, and the count adds distinct roots.
                val set2 = parseStringList(optJSONArray4).toSet()
                if (!set2.isEmpty()) {
                    this.manualTreeLinkStore.savePinnedRoots(resolveRouterId(scopeKeys, routerKeys, optString4), set2)
                    linkCount += set2.size
                }
            }
            linkCount
        } else 0
        if (manualLinkCount2 > 0) {
            linkedHashMap.put("pinnedRoots", manualLinkCount2)
        }
        val dashboardShortcutStore = obj.optJSONObject("dashboardShortcuts")
        val dashboardShortcutCount = if (dashboardShortcutStore != null) {
            val keys = dashboardShortcutStore.keys()
            var entryCount = 0
            while (keys.hasNext()) {
                val optString5 = keys.next()
                val optJSONArray5 = dashboardShortcutStore.optJSONArray(optString5) ?: continue
                val mutableList3 = ArrayList<String?>()
                for (i2 in 0 until optJSONArray5.length()) {
                    val opt = optJSONArray5.opt(i2)
                    // Null or JSON-null slots stay as null entries, so positions in the list are
                    // kept.
                    mutableList3.add(if (opt != null && opt != JSONObject.NULL) opt.toString() else null)
                }
                // Resolved only through routerKeys (the new saved id), not through
                // resolveRouterId. An updateEntries call is made even for an empty array, and the
                // count is one per router key.
                val obj43 = routerKeys[optString5] ?: optString5
                this.dashboardShortcutStore.updateEntries(obj43, mutableList3)
                entryCount++
            }
            entryCount
        } else 0
        if (dashboardShortcutCount > 0) {
            linkedHashMap.put("dashboardShortcuts", dashboardShortcutCount)
        }
        val obj32 = obj.optJSONObject("networkMapPreferences")
        val mapPrefsCount = if (obj32 != null) {
            val keys = obj32.keys()
            var prefCount = 0
            while (keys.hasNext()) {
                val optString6 = keys.next()
                // A non-object value gives an empty snapshot, which is still saved under the
                // resolved key.
                val jSONObject4 = obj32.optJSONObject(optString6)
                val snapshot = parseNetworkMapPreferences(jSONObject4)
                this.bridgePortNameStore.saveSettings(resolveRouterId(scopeKeys, routerKeys, optString6), snapshot)
                // Unlike the preview, this count includes skipScan keys, so the two numbers can
                // differ.
                prefCount += snapshot.interfaceNames.size + snapshot.deviceNames.size + snapshot.branchLabels.size + snapshot.skipScanKeys.size
            }
            prefCount
        } else 0
        if (mapPrefsCount > 0) {
            linkedHashMap.put("networkMapPreferences", mapPrefsCount)
        }
        val obj26 = obj.optJSONObject("bridgePortNames")
        if (obj26 != null) {
            val optNonBlankString9 = optNonBlankString(obj, "sourceScopeKey")
            val optNonBlankString10 = optNonBlankString(obj, "sourceRouterId")
            // Picks the target router: "sourceScopeKey", else "sourceRouterId", else the first
            // router imported here, else the active router's scope key.
            val mapKey = when {
                optNonBlankString9 != null -> resolveRouterId(scopeKeys, routerKeys, optNonBlankString9)
                optNonBlankString10 != null -> resolveRouterId(scopeKeys, routerKeys, optNonBlankString10)
                else -> {
                    val first = scopeKeys.values.firstOrNull()
                    // first() suspends until the store emits once. When no router is active,
                    // mapKey stays null and the section is skipped.
                    first ?: this.credentialStore.activeRouter.first()?.let { savedRouter ->
                        val rid = savedRouter.routerId
                        val sn = savedRouter.serialNumber
                        if (rid != null && !rid.isBlank()) {
                            rid
                        } else if (sn != null && !sn.isBlank()) {
                            "LEGACY_$sn"
                        } else {
                            "LOCAL_${savedRouter.id}"
                        }
                    }
                }
            }
            if (mapKey != null) {
                val snapshot = parseNetworkMapPreferences(obj26)
                this.bridgePortNameStore.saveSettings(mapKey, snapshot)
                val prefCount = snapshot.interfaceNames.size + snapshot.deviceNames.size + snapshot.branchLabels.size + snapshot.skipScanKeys.size
                if (prefCount > 0) {
                    linkedHashMap.put("bridgePortNames", prefCount)
                }
            }
        }

        val ipScanRanges = obj.optJSONArray("ipScanRanges")
        if (ipScanRanges != null) {
            var scanCount = 0
            for (i in 0 until ipScanRanges.length()) {
                // Each non-blank entry is saved as a scan interface and counted; blanks are
                // ignored.
                val interfaceName = ipScanRanges.optString(i) ?: ""
                if (!interfaceName.isBlank()) {
                    ipScanRangeStore.saveScanInterface(interfaceName)
                    scanCount++
                }
            }
            if (scanCount > 0) {
                linkedHashMap.put("ipScanRanges", scanCount)
            }
        }

        val telegramSection = obj.optJSONObject("telegram")
        if (telegramSection != null) {
            // Each value is saved with its own trio of preference keys. Missing fields are passed
            // as "".
            telegramPreferenceStore.saveCredentials(
                telegramSection.optString("botToken"),
                MikrotikPreferenceKeys.telegramTokenTokenKey,
                MikrotikPreferenceKeys.telegramTokenVectorKey,
                MikrotikPreferenceKeys.telegramBotTokenKey
            )
            telegramPreferenceStore.saveCredentials(
                telegramSection.optString("chatId"),
                MikrotikPreferenceKeys.telegramChatIdTokenKey,
                MikrotikPreferenceKeys.telegramChatIdVectorKey,
                MikrotikPreferenceKeys.telegramChatIdKey
            )

            val appEvents = telegramSection.optJSONArray("enabledAppEvents")
            // Adds each event to the set already stored, so existing enabled events stay, and runs
            // one edit per event.
            for (event in parseStringList(appEvents)) {
                telegramPreferenceStore.dataStore.edit { it[enabledAppEvents] = (it[enabledAppEvents] ?: emptySet()) + event }
            }
            val tgEvents = telegramSection.optJSONArray("enabledTgEvents")
            for (event in parseStringList(tgEvents)) {
                telegramPreferenceStore.dataStore.edit { it[enabledTgEvents] = (it[enabledTgEvents] ?: emptySet()) + event }
            }
            // Defaults to false when absent, and since it is always written, importing a section
            // without it turns the flag off.
            val rogueDhcpEnabled = telegramSection.optBoolean("rogueDhcpEnabled", false)
            telegramPreferenceStore.dataStore.edit { it[rogueDhcpTgEnabled] = rogueDhcpEnabled }
            // The section counts as 1 however many fields it held.
            linkedHashMap.put("telegram", 1)
        }

        val cloudVpnArray = obj.optJSONArray("cloudVpn")
        if (cloudVpnArray != null) {
            var savedVpnCount = 0
            for (i5 in 0 until cloudVpnArray.length()) {
                val vpnObj = cloudVpnArray.optJSONObject(i5) ?: continue
                val vpnId = vpnObj.optString("id")
                // Entries whose id isValidAddress rejects are skipped entirely.
                if (!isValidAddress(vpnId)) continue
                var oldRouterId = vpnObj.opt("routerId")?.toString()
                // The text "null" and blank values count as no router.
                if (oldRouterId != null && (oldRouterId.isBlank() || oldRouterId == "null")) {
                    oldRouterId = null
                }
                val vpnLabel = vpnObj.optString("label")
                val vpnServer = vpnObj.optString("serverAddress")
                val vpnUsername = vpnObj.optString("username")
                val vpnPassword = vpnObj.optString("password")
                // Old router ids are remapped to the new saved id when that router was imported
                // here; otherwise the old value is kept.
                val mappedRouterId = oldRouterId?.let { routerKeys[it] ?: it }
                // Runs at once and treats blank or "null" as absent, the same rule as routerId;
                // the same applies to wireguardConfig below.
                val routerLabel = {
                    val v = vpnObj.opt("routerLabel")?.toString()
                    if (v != null && (v.isBlank() || v == "null")) null else v
                }()
                val wireguardConfig = {
                    val v = vpnObj.opt("wireguardConfig")?.toString()
                    if (v != null && (v.isBlank() || v == "null")) null else v
                }()
                val entry = VpnEntry(
                    id = vpnId,
                    label = vpnLabel,
                    serverAddress = vpnServer,
                    username = vpnUsername,
                    password = vpnPassword,
                    routerId = mappedRouterId,
                    routerLabel = routerLabel,
                    wireguardConfig = wireguardConfig
                )
                cloudCredentialStore.saveEntry(entry)
                savedVpnCount++
            }
            if (savedVpnCount > 0) {
                linkedHashMap.put("cloudVpn", savedVpnCount)
            }
        }

        // Example result: "routers=2, accessPoints=5". A backup that wrote nothing returns the
        // no-data string instead.
        return if (linkedHashMap.isEmpty()) {
            this.context.getString(R.string.import_export_no_data)
        } else {
            linkedHashMap.entries.joinToString(", ") { "${it.key}=${it.value}" }
        }
    }

    /**
     * A compareAndSet loop retries if another update lands between the read and the write, so none
     * of these fields is lost. It clears every pending import field but leaves isImporting and the
     * snackbar to callers.
     */
    fun resetImportProgress() {
        do {
            val current = mutableState.value
        } while (!mutableState.compareAndSet(current, current.copy(
            importPreview = null,
            showImportConfirm = false,
            pendingImportUri = null,
            pendingImportJson = null,
            pendingEncryptedImport = null,
            importWasEncrypted = false,
            showImportPasswordDialog = false,
            backupPasswordError = null
        )))
    }

    /**
     * Closes the password dialog and drops its error, with the same retry loop.
     */
    fun resetExportProgress() {
        do {
            val current = mutableState.value
        } while (!mutableState.compareAndSet(current, current.copy(
            showExportPasswordDialog = false,
            backupPasswordError = null
        )))
    }

    /**
     * Hides the export warning only, with the same retry loop.
     */
    fun resetErrorState() {
        do {
            val current = mutableState.value
        } while (!mutableState.compareAndSet(current, current.copy(
            showExportWarning = false
        )))
    }

    /**
     * Router-only import. The UUID comes from the re-serialised array (array.toString()), not the
     * raw text. Serial, router id and usage type are not read, and no key maps are built.
     */
    suspend fun importRouters(array: JSONArray): String {
        val uuidStr = UUID.nameUUIDFromBytes(array.toString().toByteArray(Charsets.UTF_8)).toString()
        var importCount = 0
        for (i in 0 until array.length()) {
            val obj = array.optJSONObject(i) ?: continue
            var label = obj.optString("label")
            if (label.isBlank()) {
                label = "Router ${i + 1}"
            }
            val host = obj.optString("host")
            val username = obj.optString("username")
            // Same skip rule as the object format: a blank host or username skips the entry
            // without counting it.
            if (host.isBlank() || username.isBlank()) continue
            val routerUuid = UUID.nameUUIDFromBytes("$uuidStr:router:$i".toByteArray(Charsets.UTF_8)).toString()
            val port = obj.optInt("port", 8728)
            val useTls = obj.optBoolean("useTls", false)
            val password = obj.optString("password")
            val certFp = optNonBlankString(obj, "certFingerprint")
            val credentials = MikroTikCredentials(
                host = host,
                port = port,
                useTls = useTls,
                username = username,
                password = password,
                certFingerprint = certFp
            )
            credentialStore.saveRouter(routerUuid, label, credentials)
            importCount++
        }
        // Always reports a count, so this format never returns the no-data string.
        return "routers=$importCount"
    }

    fun setExportOptions(options: ExportOptions) {
        // Replaces all nine flags together; toggleVpnExport changes only the cloud VPN flag.
        mutableState.update { it.copy(exportOptions = options) }
    }

    fun toggleVpnExport() {
        mutableState.update { it.copy(exportOptions = it.exportOptions.copy(cloudVpn = !it.exportOptions.cloudVpn)) }
    }

    /**
     * Export starts with the warning (or asks for a category when none is chosen); its button asks
     * for the backup password, and nothing is written before it is given.
     */
    fun exportBackup() {
        ExportActions(this, 4).invoke()
    }

    /**
     * Checks the password and its confirmation, then writes the encrypted file; both arrays are
     * cleared (the password by ExportBackup once the file is written).
     */
    fun confirmExport(password: CharArray, confirmation: CharArray) {
        val error = when {
            // Minimum length 8, checked before the match so a short password reports length first.
            password.size < 8 -> context.getString(R.string.backup_password_too_short, 8)
            !password.contentEquals(confirmation) -> context.getString(R.string.backup_password_mismatch)
            else -> null
        }
        // The confirmation is wiped on every path, and the password also on errors, before
        // returning.
        confirmation.fill(0.toChar())
        if (error != null) {
            password.fill(0.toChar())
            mutableState.update { it.copy(backupPasswordError = error) }
            return
        }
        // Options are read before launching, so later changes to the options do not affect this
        // export.
        val options = mutableState.value.exportOptions
        mutableState.update { it.copy(showExportPasswordDialog = false, backupPasswordError = null, isExporting = true) }
        viewModelScope.launch { ExportBackup(password, this@ImportExportViewModel, options, context).exportSettings() }
    }

    /**
     * Reads the picked file. An encrypted backup waits for its password; a plain one (older
     * versions) goes straight to the preview.
     */
    suspend fun importBackup(context: Context, uri: Uri) {
        // isImporting is raised before the read, and every branch below lowers it again.
        mutableState.update { it.copy(isImporting = true, pendingImportUri = uri, backupPasswordError = null) }
        try {
            val text = importFromUri(context, uri) ?: throw IllegalArgumentException(context.getString(R.string.import_export_no_data))
            if (BackupCodec.isEncrypted(text)) {
                mutableState.update {
                    // The ciphertext is kept as pendingEncryptedImport for decryptAndImport. No
                    // preview exists until a password is given.
                    it.copy(isImporting = false, pendingImportJson = text, pendingEncryptedImport = text, showImportPasswordDialog = true)
                }
            } else {
                val preview = parseBackupSummary(text)
                mutableState.update {
                    it.copy(isImporting = false, pendingImportJson = text, importWasEncrypted = false, importPreview = preview, showImportConfirm = true)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any read or parse failure clears pending import state, then shows the error text or
            // a generic message.
            resetImportProgress()
            mutableState.update { it.copy(isImporting = false, snackbarMessage = e.message ?: context.getString(R.string.error_generic)) }
        }
    }

    /** Decrypts the pending backup; a wrong password keeps the dialog open with the error. */
    suspend fun decryptAndImport(password: CharArray, encrypted: String) {
        try {
            // Decryption runs on the Default dispatcher, keeping this CPU-bound work off the main
            // thread.
            val text = withContext(Dispatchers.Default) { BackupCodec.decrypt(encrypted, password) }
            val preview = parseBackupSummary(text)
            mutableState.update {
                it.copy(
                    pendingImportJson = text,
                    pendingEncryptedImport = null,
                    importWasEncrypted = true,
                    showImportPasswordDialog = false,
                    backupPasswordError = null,
                    importPreview = preview,
                    showImportConfirm = true
                )
            }
        } catch (e: BackupException) {
            // Only BackupException keeps the pending ciphertext and dialog. Other failures, such
            // as an unparsable decrypted body, reset the whole import.
            mutableState.update { it.copy(backupPasswordError = e.message) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            resetImportProgress()
            mutableState.update { it.copy(snackbarMessage = e.message ?: context.getString(R.string.error_generic)) }
        } finally {
            // Runs for success, failure and cancellation alike, so the password never outlives
            // this call.
            password.fill(0.toChar())
        }
    }

    /** Applies the previewed backup and reports what was stored. */
    fun confirmImport() {
        // Without pending JSON there is nothing to apply, so it returns without touching state.
        val text = mutableState.value.pendingImportJson ?: return
        mutableState.update { it.copy(showImportConfirm = false, isImporting = true) }
        viewModelScope.launch {
            val message = try {
                importBackup(text)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                (e.cause ?: e).message ?: context.getString(R.string.error_generic)
            }
            // Pending state is cleared after both success and failure, so a second confirm cannot
            // re-apply the same backup.
            resetImportProgress()
            mutableState.update { it.copy(isImporting = false, snackbarMessage = message) }
        }
    }

    fun clearSnackbar() {
        // Called after the UI shows the message, so it is not shown again.
        mutableState.update { it.copy(snackbarMessage = null) }
    }

    fun clearShareUri() {
        // Called once the share is handled, so the same URI is not shared twice.
        mutableState.update { it.copy(exportShareUri = null) }
    }
}
