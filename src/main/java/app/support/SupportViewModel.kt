/*
 * Backs the support chat screen: one state flow holds the thread, messages, draft and flags, while
 * ChatApiClient loads the session, thread and messages, pages older ones, marks them read and
 * posts new ones. Each owner and thread pair keeps its draft in its own folder under no-backup
 * storage, written with AtomicFile. A generation counter and ApiScope snapshots let a finished
 * request tell whether the session or thread changed while it ran, and drop its result if so. A
 * session load must attach the owner and thread first, since saving, attaching and sending all
 * need both.
 */
package app.support

import android.content.Context
import android.util.AtomicFile
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.HttpClientFactory
import app.subscription.DisplayNameLoader
import com.galnemex.mikrotik.GalnemexApplication
import java.io.File
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject

class SupportViewModel(context: Context) : ViewModel() {
    /**
     * Holding the application context keeps a passed Activity from being retained for the life of
     * the view model.
     */
    private val appContext = context.applicationContext
    private val container = (appContext.applicationContext as GalnemexApplication).container
    /**
     * callTimeout caps each whole HTTP call, from connecting through reading the body, at 35
     * seconds.
     */
    internal val apiClient = ChatApiClient(
        HttpClientFactory.createClient(container.apiClientFactory).newBuilder()
            .callTimeout(35, TimeUnit.SECONDS).build(),
        DisplayNameLoader(container.settingsRepository),
    )
    internal val draftState = MutableStateFlow(SupportState())
    val uiState = draftState.asStateFlow()
    // Bumped whenever the session changes so that stale requests drop their results.
    internal var generation = 0
    private var resetCount = 0
    internal var draftJob: Job? = null
    internal var sendJob: Job? = null
    private var syncJob: Job? = null
    /**
     * Idempotency key sent with each post; it stays the same across retries and is replaced only
     * after a successful send or when a draft is read.
     */
    private var clientId = UUID.randomUUID().toString()
    /**
     * Server id of an image already uploaded, so a retried send reuses it instead of uploading
     * again; it is saved in the draft file.
     */
    internal var uploadedImage: String? = null
    /**
     * Highest seq reported as read; markThreadRead skips any value not above it, and it drops to 0
     * whenever the session is discarded.
     */
    private var lastReadThrough = 0L

    override fun onCleared() {
        persistDraft()
    }

    fun persistDraft() {
        // Cancels a queued background save, then writes the current state on the calling thread; a
        // failure shows the storage error instead of throwing.
        draftJob?.cancel()
        runCatching { saveDraft() }.onFailure { update { state -> state.copy(error = "storage") } }
    }

    fun setCategory(value: String) {
        // Ignored while a send is pending or for a value outside the known categories.
        if (!draftState.value.pending && value in categories) {
            update { it.copy(category = value) }
            draftJob?.cancel()
            draftJob = viewModelScope.launch { runCatching { saveDraft() }.onFailure {
                update { state -> state.copy(error = "storage") }
            } }
        }
    }

    /**
     * Stops the running refresh and clears the sync status; the message state itself is left to
     * the caller.
     */
    fun resetSession() {
        resetCount++
        syncJob?.cancel()
        update { it.copy(syncStatus = null) }
    }

    suspend fun loadSession() {
        val initial = draftState.value
        // Returns without touching the loading flag if a load or a send is already running.
        if (initial.loading || initial.busy) return
        val requestGeneration = generation
        update { it.copy(loading = true) }
        loadSessionFor(requestGeneration)
    }

    /** The load itself, once loading is set for [requestGeneration]; a stale result is dropped. */
    internal suspend fun loadSessionFor(requestGeneration: Int) {
        try {
            val session = apiClient.validateSession()
            val owner = draftState.value.owner
            // A different user id means another account signed in: its predecessor's draft is
            // saved, the generation moves on and the state starts empty.
            if (owner.isBlank() || owner == session.userId) {
                update { it.copy(owner = session.userId) }
                val state = draftState.value
                // The attached thread is reused; only the first load looks one up by category.
                val thread = state.thread ?: apiClient.fetchThread(session.userId, state.category)
                // Later loads ask only for messages after the newest seq; for example, with seq 12
                // shown only newer ones come back and are merged by id, keeping the old paging
                // cursor.
                val afterSeq = state.messages.lastOrNull()?.seq
                val response = apiClient.fetchMessages(session.userId, thread.id, null, afterSeq)
                if (requestGeneration == generation) {
                    val current = draftState.value
                    val messages = if (afterSeq == null) response.messages else SupportTopics.mergeById(current.messages, response.messages)
                    val loaded = current.copy(thread = response.thread, messages = messages,
                        before = if (afterSeq == null) response.before else current.before,
                        error = if (current.pending) current.error else null)
                    // A freshly attached thread restores any draft saved for it.
                    draftState.value = if (current.thread == null) read(loaded) else loaded
                }
            } else {
                // The state still holds the previous owner here, so the draft lands in that
                // owner's folder.
                saveDraft()
                generation++
                lastReadThrough = 0L
                resetSession()
                draftState.value = SupportState()
            }
        } catch (error: Exception) {
            // Errors from a stale request are dropped, but cancellation is always rethrown.
            if (requestGeneration == generation) handleError(error) else if (error is CancellationException) throw error
        } finally {
            // After a reset the fresh state already has loading false, so only the current
            // generation clears it.
            if (requestGeneration == generation) update { it.copy(loading = false) }
        }
    }

    /**
     * Loads the page of messages before the oldest one shown ([SupportState.before] is the
     * server's cursor; null means there is none). The page is merged in by id and seq.
     */
    fun older() {
        val state = draftState.value
        val thread = state.thread ?: return
        val cursor = state.before ?: return
        // Only one older page is fetched at a time.
        if (state.loadingOlder) return
        val requestGeneration = generation
        update { it.copy(loadingOlder = true) }
        viewModelScope.launch {
            try {
                val page = apiClient.fetchMessages(state.owner, thread.id, cursor, null)
                if (requestGeneration == generation) {
                    // The page's cursor replaces the old one; null ends paging.
                    update { it.copy(messages = SupportTopics.mergeById(it.messages, page.messages), before = page.before) }
                }
            } catch (error: Exception) {
                if (requestGeneration == generation) handleError(error) else if (error is CancellationException) throw error
            } finally {
                if (requestGeneration == generation) update { it.copy(loadingOlder = false) }
            }
        }
    }

    suspend fun markThreadRead() {
        val state = draftState.value
        val thread = state.thread ?: return
        // Taken before the request so the result is only recorded if generation, owner and thread
        // are unchanged afterwards.
        val scope = getSnapshot()
        val through = state.messages.lastOrNull()?.seq ?: return
        // Nothing to report when the newest seq was already marked read.
        if (through <= lastReadThrough) return
        try {
            apiClient.requestJson(state.owner, "POST", listOf("threads", thread.id, "read"), null, JSONObject().put("through", through))
            // maxOf keeps overlapping calls from lowering the mark.
            if (scope.matches(getSnapshot())) lastReadThrough = maxOf(lastReadThrough, through)
        } catch (error: Exception) {
            // Other failures are swallowed; since the mark did not advance, the next call tries
            // again.
            if (error is CancellationException) throw error
        }
    }

    fun handleError(error: Exception) {
        if (error is CancellationException) throw error
        val apiError = error as? SupportApiException
        // 401 and 403 discard the whole session: a new generation and an empty state that carries
        // only the error code.
        if (apiError != null && apiError.status in listOf(401, 403)) {
            generation++
            lastReadThrough = 0L
            resetSession()
            draftState.value = SupportState(error = if (apiError.status == 401) "session" else "forbidden")
            return
        }
        update {
            val code = when {
                apiError?.status == 401 -> "session"
                apiError?.status == 403 -> "forbidden"
                apiError?.status == 404 -> "unavailable"
                apiError?.status == 429 -> "limit"
                // Example: a 409 with code IDEMPOTENCY_CONFLICT gives conflict, a 422 gives
                // invalid, and a 500 or an exception from outside the API gives network.
                apiError != null && apiError.code == "IDEMPOTENCY_CONFLICT" -> "conflict"
                apiError != null && apiError.status in 400..499 -> "invalid"
                else -> "network"
            }
            // pending is left as it was, so a failed send keeps the draft locked.
            it.copy(busy = false, loading = false, error = code)
        }
    }

    fun saveDraft() {
        val state = draftState.value
        synchronized(this) {
            // With no owner or thread nothing is written; the return also releases the lock.
            if (state.owner.isBlank() || state.thread == null) return
            val json = JSONObject().put("text", state.text).put("category", state.category).put("pending", state.pending)
                .put("client_id", clientId).put("uploaded_image", uploadedImage)
            // AtomicFile writes to a separate file and swaps it in on finishWrite; failWrite
            // discards the partial write, and the rethrow lets callers show the storage error.
            AtomicFile(File(draftDir(state), "draft.json")).run {
                val output = startWrite(); try { output.write(json.toString().toByteArray()); finishWrite(output) } catch (error: Exception) { failWrite(output); throw error } }
        }
    }

    // Drafts live in a folder named after the SHA-256 of owner and thread id.
    fun draftDir(state: SupportState): File {
        val owner = state.owner
        val thread = state.thread
        check(!owner.isBlank() && thread != null)
        val root = appContext.noBackupFilesDir
        // The newline separator keeps owner a with thread bc apart from owner ab with thread c.
        val digest = MessageDigest.getInstance("SHA-256").digest("$owner\n${thread.id}".toByteArray())
        // Each digest byte becomes two hex digits, giving a 64-character folder name.
        val dir = File(root, "support-drafts/" + digest.joinToString("") { "%02x".format(it) })
        dir.mkdirs()
        return dir
    }

    fun read(state: SupportState): SupportState {
        // Reset first so a thread without a saved draft gets a fresh client id and no upload.
        clientId = UUID.randomUUID().toString(); uploadedImage = null
        val dir = draftDir(state)
        // A missing or unparsable file yields null, and every field below falls back to defaults.
        val draft = runCatching { JSONObject(AtomicFile(File(dir, "draft.json")).readFully().toString(Charsets.UTF_8)) }.getOrNull()
        if (draft != null) {
            val read = draft.optString("client_id")
            // The saved client id is kept only if it parses as a UUID.
            clientId = (if (runCatching { UUID.fromString(read) }.isFailure) null else read) ?: clientId
            val savedImage = draft.optString("uploaded_image"); uploadedImage = savedImage.takeIf { it.isNotBlank() && it != "null" }
        }
        val text = draft?.optString("text") ?: ""
        val saved = draft?.optString("category")
        // A saved category no longer in the list falls back to the current one.
        val category = saved?.takeIf { it in categories } ?: state.category
        val pending = draft?.optBoolean("pending") ?: false
        // An image counts as ready if its file is still on disk or it was already uploaded.
        return state.copy(category = category, text = text,
            imageReady = File(dir, "attachment.jpg").exists() || uploadedImage != null, pending = pending)
    }
    /** Loads the session, the thread and its messages, then marks them read. */
    suspend fun loadInitial() {
        loadSession()
        markThreadRead()
    }

    suspend fun reload() {
        loadSession()
        markThreadRead()
    }

    /** Keeps the thread fresh while the screen is shown: a reload every 20 s. */
    suspend fun startMonitoring() {
        // The loop ends only by cancellation, which delay throws; while a send is busy a tick
        // skips the load and only marks messages read.
        while (true) {
            reload()
            delay(20_000L)
        }
    }

    /** Restores the saved draft of the current thread. */
    fun loadDraft() {
        val state = draftState.value
        if (state.owner.isBlank() || state.thread == null) return
        draftState.value = read(state)
    }

    fun refreshNow() {
        val state = draftState.value
        if (state.loading || state.busy) return
        syncJob?.cancel()
        // Replacing the previous job keeps repeated taps from stacking reloads.
        syncJob = viewModelScope.launch { reload() }
    }

    fun text(value: String) {
        val state = draftState.value
        // The text is locked while a send is pending; a paste is cut at 4000 characters.
        if (state.pending) return
        update { it.copy(text = value.take(4000)) }
        draftJob?.cancel()
        // Each edit queues a background save and cancels the one before it.
        draftJob = viewModelScope.launch { runCatching { saveDraft() }.onFailure { update { state -> state.copy(error = "storage") } } }
    }

    /** Attaches [image] to the next message; it waits in the draft folder until sent. */
    fun attachImage(image: NormalizedSupportImage) {
        val state = draftState.value
        if (state.pending || state.busy || state.thread == null) return
        // Overwrites any earlier attachment for this thread.
        runCatching { File(draftDir(state), "attachment.jpg").writeBytes(image.bytes) }
            .onSuccess {
                // An earlier upload id belongs to the previous image, so it is dropped.
                uploadedImage = null
                update { it.copy(imageReady = true) }
                persistDraft()
            }
            .onFailure { update { it.copy(error = "storage") } }
    }

    fun removeImage() {
        val state = draftState.value
        if (state.pending || state.busy || state.thread == null) return
        File(draftDir(state), "attachment.jpg").delete()
        uploadedImage = null
        update { it.copy(imageReady = false) }
        persistDraft()
    }

    /**
     * Sends the draft text and image. The message keeps its client id until the server has it,
     * so a retry after a lost reply does not send it twice.
     */
    fun send() {
        val state = draftState.value
        val thread = state.thread ?: return
        // A message needs text or an image.
        if (state.busy || (state.text.isBlank() && !state.imageReady)) return
        sendJob?.cancel()
        update { it.copy(pending = true, busy = true, error = null) }
        sendJob = viewModelScope.launch { deliver(state, thread) }
    }

    /** Sends [state]'s text and image to [thread]; runs once pending and busy are set. */
    internal suspend fun deliver(state: SupportState, thread: SupportThread) {
        // The state now has pending set, so the saved draft records it and read restores the
        // locked text if the process dies.
        persistDraft()
        val scope = getSnapshot()
        try {
            val attachment = File(draftDir(state), "attachment.jpg")
            val attachmentId = uploadedImage ?: if (state.imageReady && attachment.exists()) {
                // The upload id is saved at once, so a retry after a lost reply reuses it.
                apiClient.uploadImage(state.owner, attachment.readBytes(), "image/jpeg").also { uploadedImage = it; persistDraft() }
            } else {
                null
            }
            val message = apiClient.postMessage(state.owner, thread.id, state.text.trim(), attachmentId, clientId)
            // If the session or thread changed meanwhile, the result is dropped and the files are
            // left alone.
            if (!scope.matches(getSnapshot())) return
            attachment.delete()
            clientId = UUID.randomUUID().toString()
            uploadedImage = null
            update {
                it.copy(
                    messages = SupportTopics.mergeById(it.messages, listOf(message)),
                    text = "",
                    imageReady = false,
                    pending = false,
                    busy = false,
                )
            }
            persistDraft()
            // The user's own message counts as read.
            lastReadThrough = maxOf(lastReadThrough, message.seq)
        } catch (error: Exception) {
            if (error is CancellationException) throw error
            // busy is cleared but pending stays set, so the next send retries with the same client
            // id.
            if (scope.matches(getSnapshot())) {
                handleError(error)
                update { it.copy(busy = false) }
            }
        }
    }

    /**
     * MutableStateFlow.update applies the change atomically and may run the lambda more than once
     * under contention.
     */
    private inline fun update(value: (SupportState) -> SupportState) = draftState.update(value)

    /**
     * Records generation, owner and thread id for deliver and markThreadRead to compare before and
     * after a request.
     */
    fun getSnapshot() = ApiScope(generation, draftState.value.owner, draftState.value.thread?.id)

    companion object {
        // setCategory and read accept only these values.
        val categories: List<String> = SupportTopics.categories
    }
}
