/*
 * A two-argument suspend lambda whose integer variant selects one of many unrelated bodies:
 * handing a raw connection to a block, writing a file, running the backup codec, updating view
 * model state, navigating, probing a router socket, running an FTPS session, running blocking code
 * with interruption, and copying a picked image. Every constructor fills variant, capture and
 * state. create builds a fresh instance for each call. invoke runs that copy's invokeSuspend with
 * a successful Unit result. Each body rethrows a failed result, then casts capture and state to
 * the types it expects, so a mismatch throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.backup.coroutines

import app.backup.BackupCodec
import app.backup.BackupEnvelope
import app.backup.BackupException
import app.dashboard.QueryActionLambda
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.datastore.preferences.core.MutablePreferences
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.room.coroutines.RawConnectionAccessor
import app.subscription2.SubscriptionUiState
import app.subscription2.SubscriptionViewModel
import app.settings2.RouterStore
import app.navigation.NavActionLambda
import com.galnemex.mikrotik.data.model.MikroTikCredentials
import app.session.SessionFlow
import ui.upgrade.UpgradeViewModel
import ui.upgrade.UpgradePhase
import ui.upgrade.UiState as UpgradeUiState
import app.ui.usermanager.UsersViewModel
import app.ui.usermanager2.UserManagerViewModel
import app.garlerex.CheckStatus
import app.garlerex.RouterStatus
import app.garlerex.GarleRexViewModel
import app.fendevia.TrafficViewModel
import app.ui.composables.ScanViewModel
import ui.cardgenerator.TemplateEditorViewModel
import ui.broadband.MikrotikJob
import app.network2.RouterOsManager
import app.mikrotik.api.FingerprintTrustManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.ThreadState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import org.apache.commons.net.ftp.FTPSClient
import org.json.JSONObject
import java.io.File
import java.net.InetSocketAddress
import java.net.Socket
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

// Suspend lambda shared by several call sites; [variant] selects the body that runs.
class MultiPurposeSuspendLambda private constructor(
    val variant: Int,
    val capture: Any?,
    var state: Any?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Any?>, Any?> {

    /**
     * Variant 1 keeps the given State for every copy, because create passes the existing state
     * back in rather than the invoke argument.
     */
    constructor(block: Function1<Any?, Any?>, state: State<*>, completion: Continuation<Any?>?) :
        this(1, block, state, completion)

    constructor(block: Function1<Any?, Any?>, completion: Continuation<Any?>?) : this(0, block, null, completion)

    constructor(block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : this(19, block, null, completion)

    /**
     * General form for variants whose state is fixed when the lambda is built; create copies both
     * fields unchanged for variants not matched explicitly.
     */
    constructor(state: Any?, capture: Any?, completion: Continuation<Any?>?, variant: Int) :
        this(variant, capture, state, completion)

    /**
     * Builds with a null state; the variants created this way (5, 7, 8, 18, 20) receive their
     * state from the invoke argument in create.
     */
    constructor(capture: Any?, completion: Continuation<Any?>?, variant: Int) : this(variant, capture, null, completion)

    @Suppress("UNCHECKED_CAST")
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        // Variants 0, 5, 7, 8, 18, 19 and 20 store the incoming value as state. Variant 1 and
        // every other variant keep the state captured at construction.
        val created = when (variant) {
            0 -> MultiPurposeSuspendLambda(capture as Function1<Any?, Any?>, continuation).also { it.state = value }
            1 -> MultiPurposeSuspendLambda(capture as Function1<Any?, Any?>, state as State<*>, continuation)
            5, 7, 8, 18, 20 -> MultiPurposeSuspendLambda(capture, continuation, variant).also { it.state = value }
            19 -> MultiPurposeSuspendLambda(capture as Function2<Any?, Any?, Any?>, continuation).also { it.state = value }
            else -> MultiPurposeSuspendLambda(state, capture, continuation, variant)
        }
        // The instance is really a Continuation of Any?; this unchecked cast only satisfies the
        // SuspendLambda signature.
        return created as Continuation<Unit>
    }

    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? {
        // A fresh copy runs each time, so the state that create assigns never changes this
        // instance.
        val lambda = create(value, completion) as MultiPurposeSuspendLambda
        // Variants 1, 2 and 5 through 16 return Unit from invoke. Variants 0, 3, 4 and 17 upward
        // return whatever their body produced, such as the codec output or the FTPS block's value.
        return when (variant) {
            in 1..2, in 5..16 -> {
                lambda.invokeSuspend(Result.success(Unit))
                Unit
            }
            else -> lambda.invokeSuspend(Result.success(Unit))
        }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (variant) {
            0 -> {
                // hand the raw connection to the block
                result.throwOnFailure()
                // Here state is the value passed to invoke, which must be a RawConnectionAccessor;
                // the block's return value becomes the lambda's result.
                val rawConnection = (state as RawConnectionAccessor).rawConnection
                (capture as (Any?) -> Any?).invoke(rawConnection)
            }
            1 -> {
                // pass the saved fingerprint to the callback
                result.throwOnFailure()
                val cert = ((state as State<*>).value as MikroTikCredentials).certFingerprint
                // A null fingerprint skips the callback entirely, so the callback never sees null.
                if (cert != null)
                    (capture as (String) -> Any?).invoke(cert)
                Unit
            }
            2 -> {
                // file write
                result.throwOnFailure()
                (state as File).writeText(capture as String, Charsets.UTF_8)
                Unit
            }
            3 -> {
                // encrypt
                result.throwOnFailure()
                // The codec result is returned as the lambda result; capture supplies the char
                // array key material.
                BackupCodec.encrypt(state as JSONObject, capture as CharArray)
            }
            4 -> {
                // decrypt
                result.throwOnFailure()
                BackupCodec.decrypt(state as String, capture as CharArray)
            }
            5 -> {
                // reset the state for the selected plan and restart verification
                result.throwOnFailure()
                val plan = state as String
                val vm = capture as SubscriptionViewModel
                // Every cancellation and reset happens before restartVerification, so the restart
                // sees no old jobs, no latest request and a UI state that keeps only the previous
                // data.
                vm.attemptCounter++
                vm.selectedPlanCode = plan
                vm.pollJob?.cancel(null)
                vm.paymentJob?.cancel(null)
                vm.draftFrozen = false
                vm.verifyJob?.cancel(null)
                vm.latestRequest = null
                // Builds a new SubscriptionUiState from its defaults, carrying over only the data
                // field.
                vm.mutableState.value = SubscriptionUiState(data = vm.mutableState.value.data)
                vm.restartVerification()
                Unit
            }
            6 -> {
                // flush previous samples and start monitor job
                result.throwOnFailure()
                // Unlike variant 5, the view model sits in state and the name in capture.
                val vm = state as TrafficViewModel
                val name = capture as String
                vm.flushSamples(name)
                // The previous monitor job is cancelled before the new one is stored, so
                // monitorJob refers to at most one running collector.
                vm.monitorJob?.cancel(null)
                // The gate counter is read once at launch and passed to collectRealtime along with
                // the name.
                vm.monitorJob = vm.viewModelScope.launch(block = { vm.collectRealtime(vm.realtimeGate.counter.get(), name) })
                Unit
            }
            7 -> {
                // sort the ranges and publish their count
                result.throwOnFailure()
                val progressiveRanges = state as List<Nothing>
                val vm = capture as ScanViewModel
                // Sorts with the sort option current at this moment; totalCount then matches the
                // size of the sorted list just published.
                val updatedRanges = vm.sortRanges(progressiveRanges, vm.mutableUiState.value.sortOption)
                vm.mutableRanges.value = updatedRanges
                vm.mutableUiState.update { it.copy(totalCount = updatedRanges.size) }
                Unit
            }
            8 -> {
                result.throwOnFailure()
                val old = state as MutablePreferences
                val store = capture as RouterStore
                // The preferences object passed to invoke is handed to clearSessionKeys unchanged.
                store.clearSessionKeys(old)
                Unit
            }
            9 -> {
                // open the usage reports screen
                result.throwOnFailure()
                val navController = state as NavController
                val template = capture as String
                navController.navigate("usage_reports", QueryActionLambda(template, 20) as NavOptionsBuilder.() -> Unit)
                Unit
            }
            10 -> {
                // go to the dashboard once login succeeded
                result.throwOnFailure()
                // Navigation happens only when the login state already reports success; otherwise
                // the body does nothing.
                if (((capture as State<*>).value as app.login.UiState).loginSucceeded)
                    (state as NavController).navigate("dashboard", NavActionLambda(13) as NavOptionsBuilder.() -> Unit)
                Unit
            }
            11 -> {
                // mark as set when a non-blank value arrived
                result.throwOnFailure()
                val uriString = state as String?
                val success = capture as MutableState<Boolean>
                // Null, empty or whitespace-only values leave the flag as it was; this body never
                // sets it back to false.
                if (uriString != null && !uriString.isBlank())
                    success.value = true
                Unit
            }
            12 -> {
                // start upgrade when loading
                result.throwOnFailure()
                val uiState = capture as State<UpgradeUiState>
                // Both conditions are required: a LOADING phase with a recorded error does not
                // start the upgrade.
                if (uiState.value.phase == UpgradePhase.LOADING && uiState.value.error == null)
                    (state as UpgradeViewModel).startUpgrade()
                Unit
            }
            13 -> {
                // load the data of the selected tab unless already done
                result.throwOnFailure()
                val vm = state as UsersViewModel
                // Tabs other than 1, 2, 4, 5 and 6 load nothing. Each load is skipped while its
                // list already holds data, except on tab 6, which always refreshes.
                when ((capture as MutableIntState).intValue) {
                    // Tab 1 checks profiles and limitations separately, so it may load either one,
                    // both or neither.
                    1 -> { if (vm.state.value.profiles.isEmpty()) vm.loadProfiles(); if (vm.state.value.limitations.isEmpty()) vm.loadLimitations() }
                    2 -> { if (vm.state.value.limitations.isEmpty()) vm.loadLimitations() }
                    4 -> { if (vm.state.value.routers.isEmpty()) vm.loadRouters() }
                    5 -> { if (vm.state.value.customers.isEmpty()) vm.loadCustomers() }
                    6 -> { vm.loadMaintenance() }
                }
                Unit
            }
            14 -> {
                // select the current tab
                result.throwOnFailure()
                val vm = state as UserManagerViewModel
                vm.loadTab((capture as MutableIntState).intValue, false)
                Unit
            }
            15 -> {
                // probe the router and record whether it is online
                result.throwOnFailure()
                val vm = state as GarleRexViewModel
                val reachable = capture as RouterStatus
                val isOnline = try {
                    // The probe is a plain TCP connect to the router's host and port with a 5000
                    // ms timeout. Any exception, including a timeout or refused connection, counts
                    // as offline. use closes the socket either way.
                    Socket().use { s -> s.connect(InetSocketAddress(reachable.router.credentials.host, reachable.router.credentials.port), 5000) }
                    true
                } catch (_: Exception) { false }
                vm._uiState.update {
                    it.copy(routers = it.routers.map { r ->
                        if (r.router.id == reachable.router.id) r.copy(status = if (isOnline) CheckStatus.ONLINE else CheckStatus.OFFLINE, lastCheckedMs = System.currentTimeMillis())
                        else r
                    })
                }
                Unit
            }
            16 -> {
                // clamp the selected index to the list
                result.throwOnFailure()
                val ipMoves = state as ArrayList<*>
                val indexState = capture as MutableIntState
                // Example: with three moves, an index of 5 becomes 2 and -1 becomes 0; an empty
                // list always yields 0.
                indexState.intValue = if (ipMoves.isEmpty()) 0 else indexState.intValue.coerceIn(0, ipMoves.lastIndex)
                Unit
            }
            17 -> {
                // login ftps and run block, disconnect at end
                result.throwOnFailure()
                val routerOs = state as RouterOsManager
                // With no credentials on the API, this throws IllegalStateException before any
                // connection is attempted.
                val creds = routerOs.api.credentials ?: error("غير متصل بالراوتر")
                // The credential's saved fingerprint is preferred, then the server fingerprint; if
                // both are null it throws.
                val fingerprint = creds.certFingerprint ?: routerOs.api.serverFingerprint ?: throw IllegalStateException("لا توجد بصمة شهادة محفوظة لنقل الملفات. أعد الاتصال بالراوتر عبر TLS أولاً ثم أعد المحاولة.")
                val block = capture as (FTPSClient) -> Any?
                val ftp = FTPSClient("TLS").apply {
                    // Certificates are accepted through a trust manager built from that
                    // fingerprint, with an empty callback.
                    setTrustManager(FingerprintTrustManager(fingerprint) {})
                    setConnectTimeout(15_000)
                    setDefaultTimeout(60_000)
                }
                try {
                    // Connects on port 21 in explicit TLS mode, as the FTPSClient was built with
                    // the "TLS" protocol.
                    ftp.connect(creds.host, 21)
                    // If login returns false, check throws IllegalStateException and the finally
                    // block still logs out and disconnects.
                    check(ftp.login(creds.username, creds.password)) { "فشل تسجيل الدخول إلى خدمة الملفات" }
                    // PBSZ 0 followed by PROT P is the FTPS sequence that protects the data
                    // channel; it must follow login and precede any transfer.
                    ftp.execPBSZ(0)
                    ftp.execPROT("P")
                    ftp.enterLocalPassiveMode()
                    // The block's return value is the value of the try expression and so becomes
                    // the lambda's result.
                    block(ftp)
                } finally {
                    // Each cleanup step is wrapped in runCatching, so a failing logout or
                    // disconnect neither masks the block's outcome nor skips the disconnect.
                    runCatching { ftp.logout() }
                    runCatching { ftp.disconnect() }
                }
            }
            18 -> {
                // run the block on this thread, interrupted when the job is cancelled
                result.throwOnFailure()
                val coroutineContext = (state as CoroutineScope).coroutineContext
                val blk = capture as () -> Any?
                try {
                    val threadState = ThreadState()
                    // ThreadState is set up with the scope's job so that cancelling the job
                    // interrupts this thread while the block runs.
                    threadState.setup(coroutineContext.job)
                    try {
                        blk()
                    } finally {
                        // Clearing runs in finally so an interrupt from cancellation does not stay
                        // pending on the thread after the block ends.
                        threadState.clearInterrupt()
                    }
                } catch (e: InterruptedException) { throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e) }
            }
            19 -> {
                // start the block undispatched and wait for it, ignoring interrupts
                result.throwOnFailure()
                // The scope must carry a ContinuationInterceptor; otherwise the !! throws
                // NullPointerException.
                val interceptor = (state as CoroutineScope).coroutineContext[ContinuationInterceptor]!!
                val deferred = CompletableDeferred<Any?>()
                // The job starts UNDISPATCHED and runs on the current thread until its first
                // suspension; the deferred receives its outcome.
                GlobalScope.launch(interceptor, CoroutineStart.UNDISPATCHED, MikrotikJob(deferred, capture, 2) as suspend CoroutineScope.() -> Unit)
                while (!deferred.isCompleted) {
                    // Each InterruptedException from runBlocking is swallowed and the wait
                    // restarts, so interrupts cannot end the wait early.
                    try { return runBlocking(interceptor) { deferred.await() } } catch (ie: InterruptedException) { continue }
                }
                // Reached only when the deferred completed without a return from the loop;
                // getCompleted returns the value or rethrows the failure.
                deferred.getCompleted()
            }
            20 -> {
                // close the session and return the outcome
                result.throwOnFailure()
                val session = capture as SessionFlow
                // Any exception from close is captured in the returned Result instead of
                // propagating.
                runCatching { session.session.close() }
            }
            else -> {
                // copy the picked image into app storage and return its file uri
                result.throwOnFailure()
                val editorVM = state as TemplateEditorViewModel
                val uri = capture as Uri
                val ctx = editorVM.context
                runCatching {
                    // Each copy gets a random UUID name under filesDir/template_images, and mkdirs
                    // creates that folder when it is missing.
                    val imageFile = File(File(ctx.filesDir, "template_images").apply { mkdirs() }, "${UUID.randomUUID()}.img")
                    // A null input stream leaves the file unwritten and yields null. Any exception
                    // while copying also yields null through getOrNull; otherwise the result is
                    // the file Uri as a string.
                    ctx.contentResolver.openInputStream(uri)?.use { input ->
                        imageFile.outputStream().buffered().use { output -> input.copyTo(output) }
                    }?.let { Uri.fromFile(imageFile).toString() }
                }.getOrNull()
            }
        }
    }
}
