package app.backup

import android.content.Context
import androidx.core.content.FileProvider
import app.importexport.BackupViewModel
import app.importexport.ExportOptions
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
 * private file, publishes a FileProvider Uri via [BackupViewModel.updateState],
 * and always zeroises the password array.
 */
internal class ExportBackup(
    private val password: CharArray,
    private val viewModel: BackupViewModel,
    private val options: ExportOptions,
    private val context: Context,
) {
    suspend fun exportSettings() {
        try {
            val routers = viewModel.routerStore.savedRouters.first()
            val activeRouter = viewModel.routerStore.activeRouter.first()
            val root = JSONObject()
            root.put("version", 4)
            root.put("exportedAt", System.currentTimeMillis())
            root.put("sourceRouter", activeRouter?.name ?: JSONObject.NULL)
            root.put("sourceRouterId", activeRouter?.routerId ?: JSONObject.NULL)
            // The source router fields are written as JSON null, not omitted, when no router is
            // active.
            root.put("sourceScopeKey", activeRouter?.keyForAccessPoints() ?: JSONObject.NULL)

            if (options.routers)
                root.put("routers", viewModel.routersToJson(routers))
            if (options.accessPoints) {
                val apObj = JSONObject()
                for (rtr in routers) {
                    val k = rtr.keyForAccessPoints()
                    val devices = viewModel.accessPointStore.loadDevices(k)
                    if (devices.isNotEmpty()) {
                        apObj.put(k, viewModel.accessPointsToJson(devices))
                    }
                }
                // The section object is written whenever its option is on, even if no router
                // contributed an entry, so it may be an empty object.
                root.put("accessPoints", apObj)
            }
            if (options.apDefaults) {
                val defaultsJson = JSONObject()
                for (rtr in routers) {
                    val k = rtr.keyForAccessPoints()
                    val username = viewModel.accessPointStore.readDefaultUsername(k)
                    val encPwd = viewModel.accessPointStore.readDefaultPassword(k)
                    // An entry is written when either the username or the stored password is
                    // non-blank; routers with both blank are left out.
                    if (!username.isBlank() || !encPwd.isBlank()) {
                        defaultsJson.put(
                            k,
                            JSONObject().apply {
                                put("username", username)
                                // This is the value as readDefaultPassword returns it; no further
                                // processing is done to it here.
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
                    val k = rtr.keyForAccessPoints()
                    val links = viewModel.manualTreeLinkStore.loadLinks(k)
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
                    val pinned = viewModel.manualTreeLinkStore.loadPinnedRoots(k)
                    if (pinned.isNotEmpty()) {
                        // Pinned roots are written as a plain array of their values for routers
                        // that have any.
                        pinnedJson.put(k, JSONArray(pinned.toList()))
                    }
                }
                root.put("manualLinks", linksJson)
                root.put("pinnedRoots", pinnedJson)
            }
            if (options.dashboardShortcuts) {
                val shortcutsJson = JSONObject()
                for (rtr in routers) {
                    // Shortcuts are keyed by routerId, unlike the other per-router sections, which
                    // use keyForAccessPoints().
                    val shortcuts = viewModel.dashboardShortcutStore.shortcutsFlow(rtr.routerId).first()
                    val arr = JSONArray()
                    for (shortcut in shortcuts) {
                        // Null shortcut slots are kept as JSON null so array positions are
                        // preserved.
                        arr.put(shortcut ?: JSONObject.NULL)
                    }
                    // Every router gets an entry here, even when its shortcut array is empty.
                    shortcutsJson.put(rtr.routerId, arr)
                }
                root.put("dashboardShortcuts", shortcutsJson)
            }
            if (options.bridgePortNames) {
                val mapPrefsJson = JSONObject()
                for (rtr in routers) {
                    val k = rtr.keyForAccessPoints()
                    val prefs = viewModel.networkMapPreferencesStore.load(k)
                    // Routers without any stored map preferences are skipped.
                    if (!prefs.isEmpty()) {
                        mapPrefsJson.put(k, viewModel.networkMapPreferencesToJson(prefs))
                    }
                }
                root.put("networkMapPreferences", mapPrefsJson)
            }
            if (options.ipScanRanges)
                root.put("ipScanRanges", JSONArray(viewModel.ipScanRangeStore.ranges.first()))
            if (options.telegram) {
                val telegram = JSONObject()
                val settings = viewModel.telegramSettings
                telegram.put("botToken", settings.botToken.first())
                telegram.put("chatId", settings.chatId.first())
                telegram.put("enabledAppEvents", JSONArray(settings.enabledAppEvents.first().toList()))
                telegram.put("enabledTgEvents", JSONArray(settings.enabledTgEvents.first().toList()))
                telegram.put("rogueDhcpEnabled", settings.rogueDhcpEnabled.first())
                root.put("telegram", telegram)
            }
            if (options.cloudVpn) {
                // Only entries that CloudVpnIds.isExportable accepts are written.
                val entries = viewModel.cloudVpnRepository.entries.first()
                    .filter { CloudVpnIds.isExportable(it.id) }
                val arr = JSONArray()
                for (entry in entries) {
                    val obj = JSONObject()
                    obj.put("id", entry.id)
                    obj.put("label", entry.label)
                    obj.put("serverAddress", entry.serverAddress)
                    obj.put("username", entry.username)
                    obj.put("password", entry.password)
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
            // With no active router the base name falls back to "mikrotik_backup".
            val base = viewModel.sanitizeFileName(activeRouter?.name ?: "mikrotik_backup")
            val fileName = "${base}_$ts.galnemex.json"

            // Encryption runs on Dispatchers.Default and the write on Dispatchers.IO; only the
            // encrypted text from BackupCrypto reaches disk, never the plain JSON tree.
            val json = withContext(Dispatchers.Default) { BackupCrypto.encrypt(root, password) }
            // The file goes in the app's private filesDir and is exposed only through the
            // FileProvider Uri built below, whose authority is the package name plus
            // ".fileprovider".
            val tmp = File(context.filesDir, fileName)
            withContext(Dispatchers.IO) { tmp.writeText(json) }

            val uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                tmp,
            )
            viewModel.updateState {
                it.copy(
                    isExporting = false,
                    exportShareUri = uri,
                    snackbarMessage = viewModel.appContext.getString(
                        R.string.import_export_file_created,
                        fileName,
                    ),
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the Throwable catch so coroutine cancellation is not
            // reported to the user as an export error.
            throw e
        } catch (e: Throwable) {
            viewModel.updateState {
                it.copy(
                    isExporting = false,
                    snackbarMessage = viewModel.appContext.getString(
                        R.string.import_export_export_error,
                        e.message ?: "",
                    )
                )
            }
        } finally {
            // Runs on every exit path, including cancellation and failure, so the caller's
            // password array is always overwritten with zero chars; the instance is single-use
            // after this call.
            password.fill(0.toChar())
        }
    }
}
