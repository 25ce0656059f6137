/*
 * Collects selected app data into one JSON tree, encrypts it with a password, saves it as a
 * private file, and reports the result through the view model's state. ExportBackup.exportSettings
 * reads one snapshot of each store through the view model, adds only the sections enabled in
 * ExportOptions, then hands the tree to BackupCodec and publishes a FileProvider Uri. Per-router
 * sections are keyed by scopeKeyOf, except dashboard shortcuts. The password array is cleared
 * after every run, so each instance serves a single export.
 */
package app.backup

import android.content.Context
import androidx.core.content.FileProvider
import app.importexport.ImportExportViewModel
import app.settings2.isValidAddress
import kotlinx.coroutines.flow.update
import app.importexport.ExportOptions
import app.settings2.SavedRouter
import app.settings2.enabledAppEvents
import app.settings2.enabledTgEvents
import app.settings2.rogueDhcpTgEnabled
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import com.galnemex.mikrotik.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Builds the export JSON, encrypts it with the password, writes it to a
 * private file, publishes a FileProvider Uri in [ImportExportViewModel.mutableState],
 * and always zeroises the password array.
 */
internal class ExportBackup(
    private val password: CharArray,
    private val viewModel: ImportExportViewModel,
    private val options: ExportOptions,
    private val context: Context,
) {
    /**
     * Must be called from a coroutine; both success and failure end with isExporting set to false
     * and a snackbar message, while cancellation is rethrown without a state update.
     */
    suspend fun exportSettings() {
        try {
            // first() takes the current value of each flow once, so later store changes during the
            // export are not reflected.
            val routers = viewModel.credentialStore.routerList.first()
            val activeRouter = viewModel.credentialStore.activeRouter.first()
            val root = JSONObject()
            // These header fields are written before any section, so they are present even when
            // every option is off.
            root.put("version", 4)
            root.put("exportedAt", System.currentTimeMillis())
            // JSONObject.put with a Kotlin null would drop the key, so JSONObject.NULL keeps the
            // key present with a JSON null when there is no active router.
            root.put("sourceRouter", activeRouter?.label ?: JSONObject.NULL)
            root.put("sourceRouterId", activeRouter?.routerId ?: JSONObject.NULL)
            root.put("sourceScopeKey", activeRouter?.let { scopeKeyOf(it) } ?: JSONObject.NULL)

            // A section key is missing when its option is off, but present, possibly as an empty
            // object, when the option is on and nothing was stored.
            if (options.routers)
                root.put("routers", viewModel.routersToJson(routers))
            if (options.accessPoints) {
                val apObj = JSONObject()
                for (rtr in routers) {
                    // For example, a router with a blank routerId and serial number "ABC" is keyed
                    // "LEGACY_ABC".
                    val k = scopeKeyOf(rtr)
                    val devices = viewModel.apDeviceStore.loadDevices(k)
                    if (devices.isNotEmpty()) {
                        apObj.put(k, viewModel.accessPointsToJson(devices))
                    }
                }
                root.put("accessPoints", apObj)
            }
            if (options.apDefaults) {
                val defaultsJson = JSONObject()
                for (rtr in routers) {
                    val k = scopeKeyOf(rtr)
                    val username = viewModel.apDeviceStore.readDefaultUsername(k)
                    val encPwd = viewModel.apDeviceStore.readDefaultPassword(k)
                    // A router is left out only when both the username and the stored password
                    // value are blank; the password is written exactly as the store returns it.
                    if (!username.isBlank() || !encPwd.isBlank()) {
                        defaultsJson.put(
                            k,
                            JSONObject().apply {
                                put("username", username)
                                put("password", encPwd)
                            }
                        )
                    }
                }
                root.put("apDefaults", defaultsJson)
            }
            if (options.manualLinks) {
                val linksJson = JSONObject()
                val pinnedJson = JSONObject()
                for (rtr in routers) {
                    val k = scopeKeyOf(rtr)
                    val links = viewModel.manualTreeLinkStore.observeRouterLinks(k)
                    if (links.isNotEmpty()) {
                        val arr = JSONArray()
                        for (link in links) {
                            arr.put(
                                JSONObject().apply {
                                    put("childKey", link.childKey)
                                    put("parentKey", link.parentKey)
                                }
                            )
                        }
                        linksJson.put(k, arr)
                    }
                    // Pinned roots are checked separately from links, so a router can appear under
                    // pinnedRoots without an entry under manualLinks.
                    val pinned = viewModel.manualTreeLinkStore.getPinnedRoots(k)
                    if (pinned.isNotEmpty()) {
                        pinnedJson.put(k, JSONArray(pinned.toList()))
                    }
                }
                root.put("manualLinks", linksJson)
                root.put("pinnedRoots", pinnedJson)
            }
            if (options.dashboardShortcuts) {
                val shortcutsJson = JSONObject()
                // Unlike the other per-router loops, every router gets an entry here, including an
                // empty array when it has no shortcuts.
                for (rtr in routers) {
                    // Shortcuts are keyed by the saved id, unlike the other per-router sections,
                    // which use scopeKeyOf().
                    val shortcuts = viewModel.dashboardShortcutStore.shortcutsFlow(rtr.id).first()
                    val arr = JSONArray()
                    for (shortcut in shortcuts) {
                        // Null slots are kept as JSON null rather than skipped, so each shortcut
                        // keeps its position in the array.
                        arr.put(shortcut ?: JSONObject.NULL)
                    }
                    shortcutsJson.put(rtr.id, arr)
                }
                root.put("dashboardShortcuts", shortcutsJson)
            }
            if (options.bridgePortNames) {
                val mapPrefsJson = JSONObject()
                for (rtr in routers) {
                    val k = scopeKeyOf(rtr)
                    val prefs = viewModel.bridgePortNameStore.loadSettings(k)
                    // Routers without any stored map preferences are skipped.
                    if (prefs.interfaceNames.isNotEmpty() || prefs.deviceNames.isNotEmpty() || prefs.branchLabels.isNotEmpty() || prefs.skipScanKeys.isNotEmpty()) {
                        mapPrefsJson.put(k, viewModel.networkMapToJson(prefs))
                    }
                }
                root.put("networkMapPreferences", mapPrefsJson)
            }
            if (options.ipScanRanges)
                // listOfNotNull gives an empty array when no scan settings are stored, otherwise
                // an array with that single value.
                root.put("ipScanRanges", JSONArray(listOfNotNull(viewModel.ipScanRangeStore.scanSettingsFlow.first())))
            if (options.telegram) {
                val telegram = JSONObject()
                val settings = viewModel.telegramPreferenceStore
                // A missing bot token or chat id is exported as an empty string, and missing event
                // sets and the rogue DHCP flag become an empty array and false.
                telegram.put("botToken", settings.botTokenFlow.first() ?: "")
                telegram.put("chatId", settings.chatIdFlow.first() ?: "")
                telegram.put("enabledAppEvents", JSONArray((settings.dataStore.data.first()[enabledAppEvents] ?: emptySet()).toList()))
                telegram.put("enabledTgEvents", JSONArray((settings.dataStore.data.first()[enabledTgEvents] ?: emptySet()).toList()))
                telegram.put("rogueDhcpEnabled", settings.dataStore.data.first()[rogueDhcpTgEnabled] ?: false)
                root.put("telegram", telegram)
            }
            if (options.cloudVpn) {
                // Only entries that isValidAddress accepts are written.
                val entries = viewModel.cloudCredentialStore.snapshot.first().entries
                    .filter { isValidAddress(it.id) }
                val arr = JSONArray()
                for (entry in entries) {
                    val obj = JSONObject()
                    obj.put("id", entry.id)
                    obj.put("label", entry.label)
                    obj.put("serverAddress", entry.serverAddress)
                    obj.put("username", entry.username)
                    obj.put("password", entry.password)
                    // Optional fields become JSON null so every entry has the same set of keys.
                    obj.put("routerId", entry.routerId ?: JSONObject.NULL)
                    obj.put("routerLabel", entry.routerLabel ?: JSONObject.NULL)
                    obj.put("wireguardConfig", entry.wireguardConfig ?: JSONObject.NULL)
                    arr.put(obj)
                }
                root.put("cloudVpn", arr)
            }

            // Locale.US keeps the timestamp in ASCII digits regardless of device locale; for
            // example a name like "home_20240105_143002.galnemex.json". Two exports in the same
            // second overwrite the same file.
            val ts = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            // The active router's label goes through sanitizeFileName; when there is no active
            // router, "mikrotik_backup" is used as the base name.
            val base = viewModel.sanitizeFileName(activeRouter?.label ?: "mikrotik_backup")
            val fileName = "${base}_$ts.galnemex.json"

            // Encryption runs on Dispatchers.Default and the write on Dispatchers.IO; only the
            // encrypted text from BackupCodec reaches disk, never the plain JSON tree.
            val json = withContext(Dispatchers.Default) { BackupCodec.encrypt(root, password) }
            // The file goes to the app's private files directory, and writeText replaces any
            // existing content with the same name.
            val tmp = File(context.filesDir, fileName)
            withContext(Dispatchers.IO) { tmp.writeText(json) }

            // getUriForFile throws if this authority or the files directory is not configured for
            // the provider; that exception reaches the Throwable handler and shows the error
            // snackbar.
            val uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                tmp,
            )
            // exportShareUri is set only on this success path, so the error path leaves any
            // earlier Uri unchanged.
            viewModel.mutableState.update {
                it.copy(
                    isExporting = false,
                    exportShareUri = uri,
                    snackbarMessage = viewModel.context.getString(
                        R.string.import_export_file_created,
                        fileName,
                    ),
                )
            }
        } catch (e: CancellationException) {
            // Rethrowing lets coroutine cancellation propagate instead of being reported as an
            // export error.
            throw e
        } catch (e: Throwable) {
            viewModel.mutableState.update {
                it.copy(
                    isExporting = false,
                    snackbarMessage = viewModel.context.getString(
                        R.string.import_export_export_error,
                        e.message ?: "",
                    )
                )
            }
        } finally {
            // Because this runs on success, failure and cancellation alike, callers must not reuse
            // the array after exportSettings returns or throws.
            password.fill(0.toChar())
        }
    }
}

/**
 * The key the per-router sections are stored under: the router id, else "LEGACY_" and the serial
 * number, else "LOCAL_" and the saved id; the same order routersToJson writes as scopeKey.
 */
internal fun scopeKeyOf(router: SavedRouter): String =
    router.routerId?.takeIf { it.isNotBlank() }
        ?: router.serialNumber?.takeIf { it.isNotBlank() }?.let { "LEGACY_$it" }
        ?: "LOCAL_${router.id}"
