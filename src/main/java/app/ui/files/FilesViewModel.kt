/*
 * Keeps the file browser state for one router in a single StateFlow and changes it only through
 * copy updates. loadFiles fetches the whole file list through the service, and visibleFiles works
 * out the shown rows on demand from the current folder, search, filter and sort. downloadFile
 * reads a file in chunks over the router API, writes it to a downloads folder in the cache, and
 * then offers it to other apps through FileProvider and a chooser. ApiException failures set
 * sessionExpired, and other failures become toasts or error text.
 */
package app.ui.files

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.ApiException
import app.mikrotik.api.MikroTikService
import app.mikrotik.api.RouterOsApiSession
import app.network2.MikroTikFile
import app.ui.common.ToastType
import com.galnemex.mikrotik.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilesViewModel(
    private val context: Context,
    private val repo:    MikroTikService,
) : ViewModel() {

    /**
     * Starts at the root folder with an empty list, sorted by name ascending, with all files
     * shown, charts on and auto refresh off.
     */
    @JvmField internal val _uiState = MutableStateFlow(
        UiState(
            allFiles = emptyList(),
            isLoading = false,
            error = null,
            toastMessage = null,
            toastType = ToastType.INFO,
            searchQuery = "",
            sortMode = SortMode.NAME,
            sortAscending = true,
            filterMode = FilterMode.ALL,
            showCharts = true,
            autoRefresh = false,
            currentPath = "",
            pathStack = emptyList(),
            transferringFile = null,
            showNewFolderDialog = false,
            newFolderName = "",
            confirmDeleteFile = null,
            sessionExpired = false,
        )
    )
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private var refreshJob: Job? = null
    private var autoRefreshActive = false

    override fun onCleared() { refreshJob?.cancel(); refreshJob = null }
    /**
     * Each call launches a coroutine, but loadFiles returns at once while isLoading is set, so a
     * running load is never doubled.
     */
    fun refresh() { viewModelScope.launch { loadFiles() } }
    fun setSearchQuery(v: String) { _uiState.update { it.copy(searchQuery = v) } }

    fun resetState() { _uiState.update { it.copy(sessionExpired = false) } }
    fun dismissDeleteConfirmation() { _uiState.update { it.copy(confirmDeleteFile = null) } }
    fun dismissNewFolderDialog() { _uiState.update { it.copy(showNewFolderDialog = false) } }

    /**
     * The context parameter shadows the field, so strings, the cache folder and the chooser use
     * the caller's context. A call while transferringFile is set, or for a folder, does nothing.
     */
    fun downloadFile(file: MikroTikFile, context: Context) {
        if (_uiState.value.transferringFile != null) { return }
        if (file.isDirectory) return

        _uiState.update { it.copy(transferringFile = file.name) }
        // The finally block clears transferringFile on every way out, including the early
        // return@launch branches and cancellation, so one failed download never blocks later ones.
        viewModelScope.launch {
            try {
                val response = readFileContent(file.name)
                if (response == null) {
                    _uiState.value = _uiState.value.copy(
                            toastMessage = context.getString(R.string.err_download, file.name),
                            toastType = ToastType.ERROR,
                        )
                    return@launch
                }
                val body = response.takeIf { it.isNotEmpty() } ?: run {
                    _uiState.value = _uiState.value.copy(
                        toastMessage = context.getString(R.string.err_download, "Empty response"),
                        toastType = ToastType.ERROR
                    )
                    return@launch
                }
                try {
                    val outputPath: String = withContext(Dispatchers.IO) {
                        val downloadDir = java.io.File(context.cacheDir, "downloads").apply { mkdirs() }
                        val target = java.io.File(downloadDir, file.name)
                        // The canonical target must lie inside the downloads folder, so a name
                        // with ../ parts that resolves elsewhere gets an IOException, which the
                        // catch below shows as an export failure.
                        if (!target.canonicalPath.startsWith(downloadDir.canonicalPath + java.io.File.separator)) {
                            throw java.io.IOException(context.getString(R.string.err_save_failed))
                        }
                        target
                            .also { fOut -> fOut.writeBytes(body) }
                            .absolutePath
                    }
                    if (outputPath.isNotEmpty()) {
                        _uiState.value = _uiState.value.copy(
                                toastMessage = context.getString(R.string.files_download_saved, file.name),
                                toastType = ToastType.SUCCESS,
                            )
                        // The success toast is already set, so any exception while building the
                        // URI or starting the chooser is swallowed and the file stays saved.
                        runCatching {
                            val uri = androidx.core.content.FileProvider.getUriForFile(
                                context, "${context.packageName}.fileprovider",
                                java.io.File(outputPath)
                            )
                            val mime = mimeTypeOf(file.name)
                            // NEW_TASK lets the start work from a context that is not an activity,
                            // and the read grant lets the chosen app open the content URI.
                            val intent = android.content.Intent(android.content.Intent.ACTION_VIEW).apply {
                                addFlags(
                                    android.content.Intent.FLAG_ACTIVITY_NEW_TASK or
                                    android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
                                )
                                setDataAndType(uri, mime)
                            }
                            val chooser = android.content.Intent.createChooser(intent, context.getString(R.string.reports_chooser_title))
                            context.startActivity(chooser)
                        }
                    } else {
                        handleError(Exception(context.getString(R.string.err_save_failed)), context.getString(R.string.err_download))
                    }
                } catch (e: Exception) {
                    handleError(Exception(context.getString(R.string.err_export_failed, e.message ?: "")), context.getString(R.string.err_generic))
                }
            } catch (e: Exception) { handleError(e, context.getString(R.string.err_download)) }
            finally { _uiState.update { it.copy(transferringFile = null) } }
        }
    }

    /**
     * Suffixes match case-sensitively, so Config.RSC gets the default application/octet-stream,
     * and .backup and .npk give the same type as the default.
     */
    private fun mimeTypeOf(name: String): String = when {
        name.endsWith(".backup") -> "application/octet-stream"
        name.endsWith(".rsc") || name.endsWith(".txt") -> "text/plain"
        name.endsWith(".html") || name.endsWith(".htm") -> "text/html"
        name.endsWith(".css") -> "text/css"
        name.endsWith(".js") -> "application/javascript"
        name.endsWith(".png") -> "image/png"
        name.endsWith(".jpg") || name.endsWith(".jpeg") -> "image/jpeg"
        name.endsWith(".gif") -> "image/gif"
        name.endsWith(".pdf") -> "application/pdf"
        name.endsWith(".npk") -> "application/octet-stream"
        else -> "application/octet-stream"
    }

    /**
     * Unified error handler for the FilesScreen. Distinguishes auth/connection errors (which
     * set sessionExpired) from general errors (which surface as toasts).
     */
    private fun handleError(e: Exception, prefix: String) {
        // Cancellation is rethrown so the coroutine stops instead of showing a toast.
        if (e is CancellationException) throw e
        val message = e.message ?: ""
        // Any ApiException, or a message with not logged in or invalid session in any letter case,
        // counts as a lost session: the screen gets sessionExpired and no toast. Otherwise, prefix
        // P and message M give the toast P: M, and a null message leaves P: with nothing after it.
        val isTransport = e is app.mikrotik.api.ApiException ||
            message.contains("not logged in", ignoreCase = true) ||
            message.contains("invalid session", ignoreCase = true)

        if (isTransport) {
            _uiState.update {
                it.copy(
                    error = null,
                    toastMessage = null,
                    sessionExpired = true,
                )
            }
        } else {
            _uiState.update {
                it.copy(
                    toastMessage = "$prefix: $message",
                    toastType = ToastType.ERROR,
                )
            }
        }
    }

    suspend fun loadFiles() {
        // Skip if a load is already running.
        if (_uiState.value.isLoading) return
        // The old error is cleared when a load starts, so it does not stay on screen during the
        // new request.
        _uiState.update { it.copy(isLoading = true, error = null) }
        try {
            val files = repo.getFiles()
            _uiState.update {
                it.copy(
                    allFiles = files, isLoading = false,
                )
            }
        } catch (e: CancellationException) {
            _uiState.update { it.copy(isLoading = false) }
            throw e
        } catch (e: Exception) {
            // Unlike handleError, only the exception type is checked here, so a not-logged-in
            // message from another exception type shows as error text; a null or blank message
            // falls back to files_error_unknown.
            if (e is app.mikrotik.api.ApiException) {
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        error = null,
                        sessionExpired = true,
                    )
                }
            } else {
                val errorMsg = e.message?.ifBlank { context.getString(R.string.files_error_unknown) } ?: context.getString(R.string.files_error_unknown)
                _uiState.update { it.copy(isLoading = false, error = errorMsg) }
            }
        }
    }

    /**
     * The file's bytes as the router's API hands them out: /file/read in chunks (RouterOS 7), or
     * null when the router does not know the file.
     */
    private suspend fun readFileContent(name: String): ByteArray? {
        // Requests go out one after another, each for 32768 bytes at the running offset. The data
        // text turns back into bytes through ISO-8859-1, which maps each character 0 to 255 to one
        // byte. For a 70000-byte file, the offsets are 0, 32768 and 65536, and the last chunk of
        // 4464 bytes, being shorter than the chunk size, ends the loop.
        val out = java.io.ByteArrayOutputStream()
        var offset = 0L
        while (true) {
            val rows = repo.api.runCommands(
                RouterOsApiSession.buildCommand("/file/read", mapOf("file" to name, "chunk-size" to "32768", "offset" to offset.toString()))
            )
            // No data row on the first request gives null; on a later request it ends the read and
            // returns the bytes gathered so far.
            val data = rows.firstNotNullOfOrNull { it["data"] } ?: return if (offset == 0L) null else out.toByteArray()
            val chunk = data.toByteArray(Charsets.ISO_8859_1)
            if (chunk.isEmpty()) break
            out.write(chunk)
            offset += chunk.size
            if (chunk.size < 32768) break
        }
        return out.toByteArray()
    }

    fun setSortMode(mode: SortMode) {
        // Choosing the current order again flips its direction.
        _uiState.update { if (it.sortMode == mode) it.copy(sortAscending = !it.sortAscending) else it.copy(sortMode = mode, sortAscending = true) }
    }

    fun setFilterMode(mode: FilterMode) { _uiState.update { it.copy(filterMode = mode) } }

    /** Goes to [path] from the breadcrumb: "" is the root, and the stack holds the folders above. */
    fun navigateTo(path: String) {
        // For /a/b/c/, the path becomes a/b/c and the stack becomes "", a, a/b, so each entry is
        // the path of the first i parts with the root first. The root "" gives an empty stack.
        val parts = path.trim('/').split('/').filter { it.isNotEmpty() }
        _uiState.update {
            it.copy(currentPath = path.trim('/'), pathStack = parts.indices.map { i -> parts.take(i).joinToString("/") }, searchQuery = "")
        }
    }

    /** Removes the file or folder on the router, then reloads the list. */
    fun deleteFile(file: MikroTikFile) {
        // The confirmation is cleared before the request, so the dialog closes even when removal
        // fails.
        _uiState.update { it.copy(confirmDeleteFile = null) }
        viewModelScope.launch {
            try {
                val id = file.id ?: file.name
                repo.api.runCommands(RouterOsApiSession.buildCommand("/file/remove", mapOf(".id" to id)))
                // The list reloads only after a removal that throws nothing, and the reload is
                // skipped if a load is already running.
                loadFiles()
            } catch (e: Exception) { handleError(e, context.getString(R.string.err_generic)) }
        }
    }

    fun clearToast() { _uiState.update { it.copy(toastMessage = null) } }

    /** The files of the current folder that match the search and the filter, in the chosen order. */
    fun visibleFiles(s: UiState = _uiState.value): List<MikroTikFile> {
        val q = s.searchQuery.trim().lowercase(java.util.Locale.ROOT)
        // A file's folder is its trimmed name up to the last slash, so a/b/x.rsc is in a/b and
        // x.rsc is in the root; files in deeper folders are not listed.
        val inFolder = s.allFiles.filter { it.name.trim('/').substringBeforeLast('/', "") == s.currentPath.trim('/') }
        // The search matches fileName, case-folded with the root locale, and an empty or blank
        // query keeps every file.
        val matching = inFolder.filter { q.isEmpty() || it.fileName.lowercase(java.util.Locale.ROOT).contains(q) }
            .filter { s.filterMode.accepts(it) }
        val kind = when (s.sortMode) {
            SortMode.NAME -> 2
            SortMode.SIZE -> 3
            SortMode.TYPE -> 8
            SortMode.DATE -> 5
        }
        // Descending orders are the mirrored comparators: 6 and 7, 4 for the type, and the
        // default branch for the date.
        val descending = when (kind) { 2 -> 6; 3 -> 7; 8 -> 4; else -> 9 }
        return matching.sortedWith(SortComparator(if (s.sortAscending) kind else descending))
    }

    /** Sets the file to confirm deletion for — cleared after user confirms or cancels. */
    fun toggleCharts() { _uiState.update { it.copy(showCharts = !it.showCharts) } }

    fun toggleSortDirection() { _uiState.update { it.copy(sortAscending = !it.sortAscending) } }

    fun toggleAutoRefresh() {
        // The flag is flipped first because setAutoRefresh starts a job only while
        // state.autoRefresh is true.
        _uiState.update { it.copy(autoRefresh = !it.autoRefresh) }
        setAutoRefresh(_uiState.value.autoRefresh)
    }

    fun setConfirmDeleteFile(file: MikroTikFile?) {
        _uiState.update { it.copy(confirmDeleteFile = file) }
    }

    /**
     * Starts the refresh job when enabled and the state's autoRefresh flag is set;
     * cancels it when disabled.
     */
    fun setAutoRefresh(enabled: Boolean) {
        autoRefreshActive = enabled
        // Turning auto refresh off cancels and drops the job whatever the state flag says.
        if (!enabled) { refreshJob?.cancel(); refreshJob = null; return }
        // A job starts only when both the argument and state.autoRefresh are true; toggleAutoRefresh
        // flips state.autoRefresh and then calls this.
        if (_uiState.value.autoRefresh) {
            // The running job is cancelled before a new one launches, so repeated calls leave at
            // most one job.
            refreshJob?.cancel(); refreshJob = null
            if (autoRefreshActive) {
                refreshJob = viewModelScope.launch {
                }
            }
        }
    }
}
