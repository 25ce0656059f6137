/*
 * Drives the router side of a RouterOS upgrade over one API session. getSystemInfo reads the
 * resource, identity and routerboard rows and stores the architecture, which versionDownloadUrl
 * and discoverFirmwareVersions later use to choose the package file. Backups, exports and User
 * Manager database saves start with one command and are then confirmed by listing /file/print once
 * a second for up to sixty seconds. Firmware feeds and pages are read with OkHttp, and file
 * transfers run on an FTPS connection through withFtps.
 */
package app.network2

import app.backup.coroutines.MultiPurposeSuspendLambda
import app.network.ServerEndpoints
import app.mikrotik.api.RouterOsApiSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.apache.commons.net.ftp.FTPSClient

/**
 * Router side of the RouterOS upgrade: system facts, backups and exports on the router, file
 * polling, the firmware download addresses and the reboot. File transfers run through [withFtps].
 */
class RouterOsManager(val api: RouterOsApiSession) {

    /** Architecture of the router read last by [getSystemInfo]; it picks the firmware package. */
    var architecture: String = ""
        /**
         * Written only by getSystemInfo, and by discoverFirmwareVersions when it is given a
         * non-blank architecture. Until then it is empty, which makes firmwareFileName choose the
         * file without a suffix.
         */
        private set

    suspend fun getSystemInfo(): RouterSystemInfo {
        // Only the first reply row is read. No row gives an empty map, so every string field below
        // falls back to an empty string.
        val resource = api.sendWord("/system/resource/print").firstOrNull().orEmpty()
        val identity = api.fetchIdentity()
        // Routers without a routerboard (CHR, x86) answer with an error here; their firmware
        // fields stay null.
        val board = runCatching { api.sendWord("/system/routerboard/print").firstOrNull().orEmpty() }.getOrDefault(emptyMap())
        // Stored before returning so that a later versionDownloadUrl uses this router's
        // architecture. A reply without architecture-name stores an empty string.
        architecture = resource["architecture-name"].orEmpty()
        return RouterSystemInfo(
            identity = identity,
            version = resource["version"].orEmpty(),
            architecture = architecture,
            boardName = resource["board-name"].orEmpty(),
            currentFirmware = board["current-firmware"],
            upgradeFirmware = board["upgrade-firmware"],
            factoryFirmware = board["factory-firmware"],
            serialNumber = board["serial-number"],
        )
    }

    /**
     * Rows without a name are dropped rather than listed as blanks.
     */
    suspend fun getInstalledPackages(): List<String> =
        api.sendWord("/system/package/print").mapNotNull { it["name"] }

    /**
     * The same first-row read as in getSystemInfo, returned raw. An empty reply gives an empty
     * map.
     */
    suspend fun fetchStatus(): Map<String, String> =
        api.sendWord("/system/resource/print").firstOrNull().orEmpty()

    suspend fun reboot() {
        // Nothing is read from the reply.
        api.sendWord("/system/reboot")
    }

    /** Saves an unencrypted system backup and returns its file name once the router lists it. */
    suspend fun createBackup(name: String): String {
        api.runCommand("/system/backup/save", mapOf("name" to name, "dont-encrypt" to "yes"))
        // The poll looks for the name with .backup added. For example, name nightly is awaited as
        // nightly.backup.
        val fileName = "$name.backup"
        // check throws IllegalStateException with this message when the file is not listed within
        // FILE_TIMEOUT_MS.
        check(waitForFile(fileName, FILE_TIMEOUT_MS)) { "Backup file $fileName did not appear on the router" }
        return fileName
    }

    /** Exports the configuration as a script and returns its file name once the router lists it. */
    suspend fun exportConfig(name: String): String {
        api.runCommand("/export", mapOf("file" to name))
        // For example, name cfg is awaited as cfg.rsc.
        val fileName = "$name.rsc"
        check(waitForFile(fileName, FILE_TIMEOUT_MS)) { "Export file $fileName did not appear on the router" }
        return fileName
    }

    /**
     * Saves the User Manager database (RouterOS 6 keeps it under /tool) and returns the file the
     * router wrote, or null when none appeared in time.
     */
    suspend fun saveUserManagerDatabase(name: String, isV6: Boolean): String? {
        // The file list is captured first, so findFile can tell a newly written file from one that
        // was already there.
        val before = api.sendWord("/file/print").mapNotNull { it["name"] }.toSet()
        if (isV6) {
            api.runCommand("/tool/user-manager/database/save", mapOf("name" to name))
        } else {
            api.runCommand("/user-manager/database/save", mapOf("name" to name))
        }
        // Returns null when nothing appears, where createBackup and exportConfig throw.
        return findFile(name, before, FILE_TIMEOUT_MS)
    }

    /** Polls the file list once a second until [name] is listed; false when the time runs out. */
    suspend fun waitForFile(name: String, timeoutMs: Long): Boolean {
        // The deadline is tested only after each listing. So even a zero timeout makes one
        // listing, and the last listing can start just before the deadline runs out.
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            if (api.sendWord("/file/print").any { it["name"] == name }) return true
            if (System.currentTimeMillis() >= deadline) return false
            // delay suspends without holding a thread, and a cancelled caller ends the wait here.
            delay(1_000)
        }
    }

    /**
     * Polls for a new file whose name contains [name] and that was not in [before]; the router
     * chooses the folder and extension itself. Null when none appears in time.
     */
    suspend fun findFile(name: String, before: Set<String>, timeoutMs: Long): String? {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Matches by substring, and the first new name in list order wins. For example, a new
            // flash/backup1.dat matches name backup1, but a backup1.dat that was listed before the
            // save does not.
            val found = api.sendWord("/file/print").mapNotNull { it["name"] }.firstOrNull { it.contains(name) && it !in before }
            if (found != null) return found
            if (System.currentTimeMillis() >= deadline) return null
            delay(1_000)
        }
    }

    /** The releases whose package for this architecture can be downloaded, newest channels first. */
    suspend fun discoverFirmwareVersions(architecture: String): List<VersionItem> {
        // A blank argument keeps the architecture that getSystemInfo stored, so the fetcher still
        // sees it.
        if (architecture.isNotBlank()) this.architecture = architecture
        // The fetch runs on the IO dispatcher. Its base address is the downloads server setting,
        // with DOWNLOAD_BASE passed as the default.
        return withContext(Dispatchers.IO) { RouterOsVersionFetcher(this@RouterOsManager, ServerEndpoints.url("downloads", DOWNLOAD_BASE)).fetch() }
    }

    /** Download address of the package of [version] for the router's architecture under [base]. */
    fun versionDownloadUrl(version: String, base: String): String =
        buildDownloadUrl("$base/$version", firmwareFileName(version, architecture))

    /**
     * Trims whitespace and every trailing slash so that a path can be joined with a single slash.
     * For example, " base/routeros// " becomes "base/routeros".
     */
    fun normalizeBaseUrl(base: String): String = base.trim().trimEnd('/')

    /** First word of a LATEST feed ("7.15.3 1718000000"), or null when the feed can't be read. */
    fun fetchLatestVersion(client: OkHttpClient, url: String): String? =
        fetchPage(client, url, html = false)?.trim()?.split(' ', '\n')?.firstOrNull()?.takeIf { it.isNotBlank() }

    /** Body of a page, or null on any network error or non-2xx reply. */
    fun fetchPage(client: OkHttpClient, url: String, html: Boolean): String? = runCatching {
        // The Accept header asks for HTML or plain text, depending on html.
        val request = Request.Builder().url(url)
            .header("Accept", if (html) "text/html" else "text/plain")
            .build()
        // use closes the response. A thrown call or a bad URL becomes null through the runCatching
        // around it.
        client.newCall(request).execute().use { if (it.isSuccessful) it.body?.string() else null }
    }.getOrNull()

    /**
     * Runs [block] on a logged-in FTPS connection to the router (port 21, pinned to the certificate
     * of the API's TLS session); transfers use the router's files. The work is MultiPurposeSuspendLambda's
     * kind 17.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun withFtps(block: (FTPSClient) -> Any?): Any? =
        withContext(Dispatchers.IO, MultiPurposeSuspendLambda(this, block, null, 17) as suspend CoroutineScope.() -> Any?)

    /**
     * The helpers are static for Java callers. For example, version 7.15 on arm64 gives
     * routeros-7.15-arm64.npk, while x86_64 or a blank architecture gives routeros-7.15.npk.
     */
    companion object {
        // Sixty seconds of once-a-second polling, about sixty listings, for each backup, export or
        // database save.
        private const val FILE_TIMEOUT_MS = 60_000L
        /** The package files' base address; the `downloads` server setting replaces it. */
        const val DOWNLOAD_BASE = "https://download.mikrotik.com/routeros"

        /** The package file of a RouterOS release; x86 builds carry no architecture suffix. */
        @JvmStatic
        fun firmwareFileName(version: String, architecture: String): String =
            if (architecture.isBlank() || architecture.startsWith("x86")) "routeros-$version.npk" else "routeros-$version-$architecture.npk"

        // Only the base's trailing slashes are removed. For example, "a/7.15/" and
        // "routeros-7.15.npk" give "a/7.15/routeros-7.15.npk".
        @JvmStatic
        fun buildDownloadUrl(baseUrl: String, fileName: String): String = baseUrl.trimEnd('/') + "/" + fileName
    }
}
