/*
 * Routes values from several flows through one FlowCollector, with the integer stage choosing the
 * handler: preference reads for account sync, pinned roots and notification digests, navigation on
 * router scope changes, back-gesture progress, ping stream results, notification snapshots, and
 * three pass-through operators (skip repeats, drop a leading run, emit in another context). Each
 * constructor puts its arguments into the slots first, second and third in the order its stage
 * casts them back, so a slot's type depends on the stage. State that must persist across emissions
 * lives in the Ref or Compose state objects passed in, not in this class.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

import androidx.activity.BackEventCompat
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import androidx.navigation.NavController
import app.navigation.resetNavigation
import app.network2.PingResult
import app.network2.StreamUpdate
import app.router2.RouterSessionScope
import app.settings2.NotificationDigestStore
import app.settings2.PinnedRootsStore
import ui.networktools.NetworkToolsViewModel
import app.ui.notifications.NotificationSnapshot
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import java.io.Serializable
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

// One collector shared by several flows; `stage` selects what an emitted value does.
internal class PreferenceFlowCollector(private val first: Any?, private val second: Any?, private val third: Any?, private val stage: Int) : FlowCollector<Any?> {

    /**
     * Moves the collector into the first slot; the caller supplies the stage, which must be one
     * whose handler casts the slots this way.
     */
    constructor(second: Any?, third: Serializable, collector: FlowCollector<*>, stage: Int) : this(collector, second, third, stage)

    /**
     * Stage 8: matched starts false and becomes true once the predicate first rejects a value.
     */
    constructor(matched: Ref.BooleanRef, collector: FlowCollector<*>, predicate: suspend (Any?) -> Boolean) : this(collector, matched, predicate, 8)

    /**
     * Stage 5: counter numbers the recorded replies, and host is the name shown when a reply
     * carries none.
     */
    constructor(counter: Ref.IntRef, host: String, viewModel: NetworkToolsViewModel) : this(counter, viewModel, host, 5)

    /**
     * Stage 2: places ownerId before digestId, the order in which they are joined into the
     * preference key.
     */
    constructor(collector: FlowCollector<*>, store: NotificationDigestStore, digestId: String, ownerId: String) : this(collector, ownerId, digestId, 2)

    /**
     * Any stage not listed in the when falls to the last branch; this keeps the target context,
     * the value threadContextElements computes for it, and the downstream emit reference for
     * withContextUndispatched.
     */
    constructor(downstream: FlowCollector<Any?>, emitContext: CoroutineContext) : this(emitContext, threadContextElements(emitContext), downstream::emit, 9)

    override suspend fun emit(value: Any?) {
        when (stage) {
            0 -> {
                val accountId = third as String
                val repository = second as AccountSyncRepository
                val collector = first as FlowCollector<AccountSyncV2State>
                val prefs = value as androidx.datastore.preferences.core.Preferences
                // A stored state is passed to verifyAccount with the expected accountId before it
                // is emitted; with no stored state, a fresh one holding only accountId is emitted.
                val state = repository.readSyncState(prefs)?.also { repository.verifyAccount(it, accountId) } ?: AccountSyncV2State(accountId = accountId)
                
                collector.emit(state)
            }
            1 -> {
                val store = second as PinnedRootsStore
                val collector = first as FlowCollector<Any?>
                val prefs = value as androidx.datastore.preferences.core.Preferences
                // A missing key reads as an empty string, so splitRoots always receives a non-null
                // value.
                val raw = prefs[store.pinnedRootsKey(third as String)].orEmpty()
                collector.emit(store.splitRoots(raw))
            }
            2 -> {
                val collector = first as FlowCollector<String?>
                val prefs = value as androidx.datastore.preferences.core.Preferences
                // Example: ownerId u1 and digestId d2 read key rs_notif_digest_u1_d2; a missing
                // key emits null.
                collector.emit(prefs[PreferencesKeys.stringKey("rs_notif_digest_" + (second as String) + "_" + (third as String))])
            }
            3 -> {
                val scope: RouterSessionScope? = value as RouterSessionScope?
                val isDashboard = second as MutableState<Boolean>
                val lastScopeKey = third as MutableState<String?>
                val navController = first as NavController
                // Cases: no scope or no key resets navigation; the first key seen off the
                // dashboard only marks the dashboard and remembers the key; a different key while
                // on the dashboard navigates to dashboard and then resets; the same key does
                // nothing.
                val scopeKey = scope?.key
                if (scopeKey == null) {
                    navController.resetNavigation()
                } else if (!isDashboard.value) {
                    isDashboard.value = true
                    lastScopeKey.value = scopeKey
                } else if (scopeKey != lastScopeKey.value) {
                    lastScopeKey.value = scopeKey
                    navController.navigate("dashboard")
                    navController.resetNavigation()
                }
            }
            4 -> {
                val event = value as BackEventCompat
                val state = first as State<List<*>>
                val buffer: List<*> = state.value
                // Progress is tracked only while the list holds at least two entries; otherwise
                // the event leaves both states unchanged.
                if (buffer.size > 1) {
                    (second as MutableState<Boolean>).value = true
                    (third as MutableFloatState).floatValue = event.progress
                }
            }
            5 -> {
                val update = value as StreamUpdate
                val counter = first as Ref.IntRef
                // An error in the update fails the collecting flow with that message.
                update.error?.let { throw IllegalStateException(it) }
                val item = update.item as PingResult? ?: return
                val host = item.host
                val time = item.time
                // A reply with no time, seq or host is dropped unless it has a non-blank status.
                if (time == null && item.seq == null && host == null) {
                    val status = item.raw["status"] as CharSequence?
                    if (status.isNullOrBlank()) return
                }
                // The counter rises before parsing, so replies without a usable time, such as
                // timeouts, still take a sequence number.
                counter.element++
                val timeMs = time?.trim()?.let { parseMillis(it) }
                // With a parsed time, the summary shows the reply's host or else the requested
                // host, plus ttl and the raw time; otherwise it shows the status text or a fixed
                // fallback message.
                val summary = if (timeMs != null) {
                    "${host ?: (third as String)}  ttl=${item.ttl ?: "—"}  time=$time"
                } else item.status?.takeIf { it.isNotBlank() } ?: "انتهت مهلة انتظار الرد"
                (second as NetworkToolsViewModel).recordPingResult(counter.element, timeMs, summary)
            }
            6 -> {
                // Keeps the latest list and unread count in the shared refs before emitting the
                // snapshot.
                val (notifications, unread) = value as Pair<List<*>, Int>
                (second as Ref.ObjectRef<Any?>).element = notifications
                (third as Ref.IntRef).element = unread
                (first as FlowCollector<Any?>).emit(
                    NotificationSnapshot(
                        notifications = notifications,
                        unreadCount = unread,
                    ),
                )
            }
            7 -> {
                val latestRef = third as Ref.ObjectRef<Any?>
                val areEqualBlock = second as Function2<Any?, Any?, Boolean>
                val downstream = first as FlowCollector<Any?>
                val previous = latestRef.element
                // NULL marks that nothing has been forwarded yet, so the first value always
                // passes; later values pass only when areEqualBlock says they differ from the last
                // one forwarded.
                if (previous === NULL || !areEqualBlock.invoke(previous, value)) {
                    latestRef.element = value
                    downstream.emit(value)
                }
            }
            8 -> {
                val predicate = third as suspend (Any?) -> Boolean
                val forwarded = second as Ref.BooleanRef
                val downstream = first as FlowCollector<Any?>
                // Once a value fails the predicate, it and every later value pass without the
                // predicate being called again.
                if (forwarded.element) {
                    downstream.emit(value)
                } else if (!predicate.invoke(value)) {
                    forwarded.element = true
                    downstream.emit(value)
                }
            }
            else -> {
                // Emits in the given context without redispatching.
                withContextUndispatched(first as CoroutineContext, value, second as Any, third as suspend (Any?) -> Unit)
            }
        }
    }

    /**
     * Turns a ping time string into milliseconds, trying in order: a plain number (12.5 gives
     * 12.5), ms with optional us (1ms200us gives 1.2), us alone (500us gives 0.5), and h:m:s
     * (0:00:01.5s gives 1500); anything else gives null.
     */
    private fun parseMillis(raw: String): Double? {
        val value = raw.lowercase(Locale.US)
        value.toDoubleOrNull()?.let { return it }
        Regex("([0-9.]+)ms(?:([0-9.]+)us)?").find(value)?.let {
            val ms = it.groupValues[1].toDoubleOrNull() ?: return null
            // The us group is empty when absent and then counts as 0.
            val us = it.groupValues[2].toDoubleOrNull() ?: 0.0
            return ms + (us / 1000.0)
        }
        Regex("([0-9.]+)us").find(value)?.groupValues?.get(1)?.toDoubleOrNull()?.let { return it / 1000.0 }
        val parts = value.split(':')
        if (parts.size == 3) {
            // A part that is not a number makes the whole result null rather than falling through
            // to another format.
            val h = parts[0].toDoubleOrNull() ?: return null
            val m = parts[1].toDoubleOrNull() ?: return null
            val s = parts[2].removeSuffix("s").toDoubleOrNull() ?: return null
            return (m * 60 + h * 3600 + s) * 1000
        }
        return null
    }
}
