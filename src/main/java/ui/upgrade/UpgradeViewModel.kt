package ui.upgrade

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.ApiAuthException
import app.mikrotik.api.RouterOsApiSession
import app.network.ServerEndpoints
import app.network2.FtpUploadTask
import app.network2.RouterOsManager
import com.galnemex.mikrotik.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPSClient

/**
 * The RouterOS upgrade flow. Phase 1 saves a system backup, the User Manager database and a
 * configuration export on the router and copies them to the chosen phone folder; phase 2 downloads
 * the chosen release, uploads it to the router and reboots into it. The steps themselves run in
 * runUpgradeStep.
 */
class UpgradeViewModel(@JvmField val context: Context, api: RouterOsApiSession) : ViewModel() {

    @JvmField
    val repository = RouterOsManager(api)

    @JvmField
    val mutableState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableState.asStateFlow()

    /** Reads the router's facts and installed packages, then waits for the user in READY. */
    fun startUpgrade() {
        viewModelScope.launch {
            mutableState.update { it.copy(phase = UpgradePhase.LOADING, error = null) }
            try {
                val info = repository.getSystemInfo()
                // A version such as "6.49" marks a RouterOS 6 router, whose User Manager lives
                // under /tool.
                val isV6 = info.version.startsWith("6.")
                val packages = repository.getInstalledPackages()
                mutableState.update {
                    it.copy(phase = UpgradePhase.READY, systemInfo = info, isV6 = isV6, installedPackages = packages)
                }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                handleError(e, context.getString(R.string.upgrade_error_fetch_info))
            }
        }
    }

    /** Drops everything done so far, keeping only the chosen backup folder, and starts again. */
    fun restartUpgrade() {
        val current = mutableState.value
        mutableState.value = UiState(backupFolderUri = current.backupFolderUri, backupFolderDisplayName = current.backupFolderDisplayName)
        startUpgrade()
    }

    /** Clears the expired-session flag once the screen has sent the user to log in. */
    fun resetState() {
        mutableState.update { it.copy(sessionExpired = false) }
    }

    /** Clears the toast once the screen has shown it. */
    fun clearToast() {
        mutableState.update { it.copy(toastMessage = null) }
    }

    /** Remembers the phone folder (a document tree) that receives the phase-1 backups. */
    fun setBackupFolder(uri: String, displayName: String) {
        mutableState.update { it.copy(backupFolderUri = uri, backupFolderDisplayName = displayName) }
    }

    fun selectVersion(version: String) {
        mutableState.update { it.copy(selectedVersion = version, useCustomVersion = false) }
    }

    /** Reboots the router into the uploaded firmware (UpgradeActionCallback's reboot action). */
    fun proceedToReboot() {
        UpgradeActionCallback(this, 7).invoke()
    }

    /** Leaves the uploaded firmware on the router; it installs at the next reboot. */
    fun skipReboot() {
        mutableState.update { it.copy(phase = UpgradePhase.PHASE2_FIRMWARE_READY, showRebootDialog = false) }
    }

    /**
     * A rejected login marks the session as expired; any other failure stops the flow in ERROR
     * with the failure's message, or [fallback] when it has none.
     */
    fun handleError(e: Throwable, fallback: String) {
        if (e is ApiAuthException) {
            mutableState.update { it.copy(sessionExpired = true, currentSubStep = null) }
        } else {
            mutableState.update { it.copy(phase = UpgradePhase.ERROR, error = e.message ?: fallback, currentSubStep = null) }
        }
    }

    suspend fun createSystemBackup() {
        mutableState.update { it.copy(currentSubStep = SubStep.SYSTEM_BACKUP, phase1Message = context.getString(R.string.upgrade_step_backup)) }
        val path = repository.createBackup("pre-upgrade-" + stamp())
        mutableState.update { it.copy(systemBackupDone = true, backupPath = path, phase1Progress = 0.25f) }
    }

    /** Saves the User Manager database; a router without the User Manager package skips the step. */
    suspend fun backupUserManager() {
        mutableState.update { it.copy(currentSubStep = SubStep.UM_BACKUP, phase1Message = context.getString(R.string.upgrade_step_um)) }
        val state = mutableState.value
        if (state.installedPackages.none { it == "user-manager" }) {
            mutableState.update { it.copy(umBackupSkipped = true, phase1Progress = 0.5f) }
            return
        }
        val path = repository.saveUserManagerDatabase("um-pre-upgrade-" + stamp(), state.isV6)
            ?: throw IllegalStateException(context.getString(R.string.upgrade_error_phase1))
        mutableState.update { it.copy(umBackupDone = true, umBackupPath = path, umRemotePath = path, phase1Progress = 0.5f) }
    }

    suspend fun exportConfig() {
        mutableState.update { it.copy(currentSubStep = SubStep.CONFIG_EXPORT, phase1Message = context.getString(R.string.upgrade_step_config)) }
        val path = repository.exportConfig("config-pre-upgrade-" + stamp())
        mutableState.update { it.copy(configExportDone = true, configBackupPath = path, phase1Progress = 0.75f) }
    }

    /** Copies every file phase 1 saved on the router into the chosen phone folder. */
    suspend fun downloadBackups() {
        mutableState.update { it.copy(currentSubStep = SubStep.DOWNLOAD_TO_PHONE, phase1Message = context.getString(R.string.upgrade_step_download_backups)) }
        val state = mutableState.value
        val folderUri = state.backupFolderUri ?: throw IllegalStateException(context.getString(R.string.upgrade_err_no_folder))
        val treeUri = Uri.parse(folderUri)
        val folder = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri))
        val files = listOf(state.backupPath, state.umBackupPath, state.configBackupPath).filter { it.isNotBlank() }
        for (remote in files) {
            withContext(Dispatchers.IO) {
                val target = DocumentsContract.createDocument(context.contentResolver, folder, "application/octet-stream", remote.substringAfterLast('/'))
                    ?: throw IllegalStateException(context.getString(R.string.upgrade_err_no_folder))
                context.contentResolver.openOutputStream(target).use { out ->
                    checkNotNull(out) { context.getString(R.string.upgrade_err_no_folder) }
                    repository.withFtps { ftp: FTPSClient ->
                        ftp.setFileType(FTP.BINARY_FILE_TYPE)
                        check(ftp.retrieveFile(remote, out)) { ftp.replyString?.trim().orEmpty() }
                    }
                }
            }
        }
        mutableState.update { it.copy(backupsDownloaded = true, currentSubStep = null) }
    }

    /** Downloads the chosen release and waits for the user to send it to the router. */
    suspend fun runPhaseTwo(version: String) {
        downloadFirmware(version)
        mutableState.update { it.copy(phase = UpgradePhase.PHASE2_FIRMWARE_READY) }
    }

    /**
     * Downloads the package of [version] for the router's architecture into the app's cache, from
     * the `downloads` server setting (MikroTik's download site by default).
     */
    suspend fun downloadFirmware(version: String) {
        val architecture = mutableState.value.systemInfo?.architecture.orEmpty()
        val fileName = RouterOsManager.firmwareFileName(version, architecture)
        val url = RouterOsManager.buildDownloadUrl(ServerEndpoints.url("downloads", RouterOsManager.DOWNLOAD_BASE).trimEnd('/') + "/$version", fileName)
        val target = File(File(context.cacheDir, "firmware").apply { mkdirs() }, fileName)
        mutableState.update { it.copy(downloadedBytes = 0L, totalBytes = -1L, phase2Progress = 0f, firmwareDownloaded = false, error = null) }
        withContext(Dispatchers.IO) {
            val client = OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(5, TimeUnit.MINUTES).build()
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                check(response.isSuccessful) { "HTTP ${response.code}" }
                val body = checkNotNull(response.body)
                // -1 when the server sends no length; progress then stays at 0 until the end.
                val total = body.contentLength()
                FileOutputStream(target).use { out ->
                    body.byteStream().use { input ->
                        val buffer = ByteArray(8192)
                        var written = 0L
                        while (true) {
                            val read = input.read(buffer)
                            if (read == -1) break
                            out.write(buffer, 0, read)
                            written += read
                            val progress = if (total > 0) written.toFloat() / total else 0f
                            mutableState.update { it.copy(downloadedBytes = written, totalBytes = total, phase2Progress = progress) }
                        }
                    }
                }
            }
        }
        mutableState.update { it.copy(firmwarePath = target.absolutePath, firmwareDownloaded = true, phase2Progress = 1f) }
    }

    /** Puts the downloaded package in the router's root folder, where RouterOS installs it on reboot. */
    suspend fun uploadFirmware() {
        val path = mutableState.value.firmwarePath
        check(path.isNotBlank()) { context.getString(R.string.upgrade_select_version_first) }
        val file = File(path)
        withContext(Dispatchers.IO) {
            FileInputStream(file).use { input -> repository.withFtps(FtpUploadTask(file.name, input, 0)) }
        }
        mutableState.update { it.copy(firmwareUploaded = true) }
    }

    private fun stamp(): String = SimpleDateFormat("yyyyMMdd-HHmm", Locale.US).format(Date())
}
