/*
 * Runs one of ten numbered suspend task bodies, or a fallback, depending on caseId when invoke is
 * called. The bodies restore a saved row selection, update stored sync state, clear legacy router
 * preferences, re-filter a search list, tidy up after a navigation transition, render card PDFs or
 * reload a file list. Each secondary constructor decides which of its arguments go into the five
 * generic slots subject, primary, secondary, observed and extra. Each body then casts those slots
 * back to the types its constructor took. Bodies 1 to 3 also need the invoke receiver to be the
 * MutablePreferences being edited. Bodies 6 to 9 return the renderer's result, and every other
 * path returns Unit.
 */
package app.ui.subscribers

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.datastore.preferences.core.MutablePreferences
import com.galnemex.mikrotik.data.model.CardTemplate
import com.galnemex.mikrotik.data.model.PrintConfig
import org.json.JSONArray
import java.io.Serializable
import kotlin.jvm.internal.Ref
import ui.cardgenerator.CardGeneratorState
import ui.cardgenerator.UiState
import ui.pdf.reloadFileList
import app.auth.AccountSyncRepository
import app.auth.AccountSyncV2State
import app.auth.MeSyncV2PushRequest
import app.export.CardPdfRenderer
import app.query.QueryFilter
import app.search.SearchOptions
import app.settings2.RouterStore
import app.settings2.MikrotikPreferenceKeys
import app.subscriber.SymptomType
import app.sync.SyncConflictException
import androidx.navigation.NavController
import androidx.navigation.NavBackStackEntry
import androidx.collection.MutableObjectFloatMap

/**
 * Suspend task bodies shared by several screens.
 * The caseId selects which task body runs.
 */
@Suppress("UNCHECKED_CAST")
class TaskCoroutine private constructor(
    private val caseId: Int,
    private val subject: Any?,
    private val primary: Any?,
    private val secondary: Any?,
    private val observed: Any?,
    private val extra: Any?,
) {
    /**
     * Selects body 5 and fills subject, primary, secondary, observed and extra with transition,
     * navController, zIndices, visibleEntries and navigator, in that order.
     */
    constructor(
        transition: Transition<*>?,
        navController: NavController?,
        zIndices: MutableObjectFloatMap<*>?,
        visibleEntries: State<*>?,
        navigator: p1.i_2?,
    ) : this(5, transition, navController, zIndices, visibleEntries, navigator)

    /**
     * Selects body 0 and reorders its arguments so that selection is subject, query is primary,
     * failureReason is secondary, diagnosis is observed and session is extra.
     */
    constructor(
        selection: MutableState<*>?,
        diagnosis: State<*>?,
        session: SessionViewModel?,
        query: MutableState<*>?,
        failureReason: MutableState<*>?,
    ) : this(0, selection, query, failureReason, diagnosis, session)

    /**
     * Used with caseId 1, 2 or 3. Subject stays null, target becomes primary, key secondary,
     * expected observed and result extra. Bodies 1 and 2 cast result to Ref.ObjectRef, and body 3
     * casts it to Ref.BooleanRef.
     */
    constructor(
        target: Any?,
        key: String?,
        expected: Any?,
        result: Serializable?,
        caseId: Int,
    ) : this(caseId, null, target, key, expected, result)

    /**
     * Selects body 4 with lastQuery as subject, filtered as primary, query as secondary, source as
     * observed and options as extra.
     */
    constructor(
        query: String?,
        lastQuery: MutableState<*>?,
        source: List<*>?,
        options: SearchOptions?,
        filtered: MutableState<*>?,
    ) : this(4, lastQuery, filtered, query, source, options)

    /**
     * Selects caseId 10, which no numbered branch handles, so invoke runs the reloadFileList
     * fallback. Loading, refreshing and files fill subject, primary and secondary, renderer fills
     * observed and fileName fills extra.
     */
    constructor(
        renderer: CardPdfRenderer?,
        fileName: String?,
        loading: MutableState<*>?,
        refreshing: MutableState<*>?,
        files: MutableState<*>?,
    ) : this(10, loading, refreshing, files, renderer, fileName)

    /**
     * Used with caseId 6 to 9, with renderer as subject, cards as primary, layout as secondary,
     * uiState as observed and title as extra. Layout must be a CardTemplate for 6 and 8 and a
     * PrintConfig for 7 and 9, and cards must be an ArrayList for 8 and 9.
     */
    constructor(
        renderer: CardPdfRenderer?,
        cards: List<*>?,
        layout: Any?,
        title: String?,
        uiState: State<*>?,
        caseId: Int,
    ) : this(caseId, renderer, cards, layout, uiState, title)

    /**
     * Only bodies 1 to 3 read receiver. A slot holding the wrong type fails with
     * ClassCastException at the cast inside the chosen body, not when the object is constructed.
     */
    suspend operator fun invoke(receiver: Any?): Any? {
        when (caseId) {
            0 -> {
                // Restore the previously selected row once the matching diagnosis is loaded
                val currentDiag = observed as State<DiagnosisState>
                val selection = subject as MutableState<String?>

                val stored = selection.value

                // Nothing happens until both a stored selection and a diagnosis source exist. The
                // stored text is parsed as a JSON array, and JSONArray throws JSONException if it
                // is not one.
                if (stored != null && currentDiag.value.source != null) {
                    val arr = JSONArray(stored)
                    // A selection saved for another source is cleared. For example, element 0
                    // equal to A while the diagnosis source is B sets selection to null.
                    if (arr.getString(0) != currentDiag.value.source) {
                        selection.value = null
                    } else if (currentDiag.value.notice == null && !currentDiag.value.loading) {
                        // Each row's toLogicInput() is compared with the whole stored string.
                        // singleOrNull gives null for zero matches or for several, and then
                        // nothing is applied.
                        val found = currentDiag.value.rows.singleOrNull { row -> row.toLogicInput() == stored }
                        if (found != null) {
                            val session = extra as SessionViewModel
                            session.selectRow(found)
                            session.onQueryChanged((primary as MutableState<String>).value)
                            // SymptomType.valueOf throws IllegalArgumentException if the
                            // failure-reason text is not exactly the name of a constant.
                            session.setFailureReason(
                                SymptomType.valueOf((secondary as MutableState<String>).value)
                            )
                        }
                    }
                }
            }
            1 -> {
                // Discard the pending sync operation with the expected id
                val accountId = secondary as String?
                val result = extra as Ref.ObjectRef<Any?>
                // Reading the old state and writing the new one both use this same
                // MutablePreferences receiver.
                val prefs = receiver as MutablePreferences
                val repository = primary as AccountSyncRepository
                var current = AccountSyncRepository.readSyncState(repository, prefs)
                if (current != null) {
                    AccountSyncRepository.requireSameAccount(repository, current, accountId)
                } else {
                    current = AccountSyncV2State(accountId)
                }
                val pending = current.pendingOperation
                // Only an operation whose id equals the expected id may be discarded. If nothing
                // is pending and the expected id is null, null equals null and the discard still
                // goes ahead.
                if (pending?.id != observed as String?) {
                    throw IllegalStateException("Cannot discard a different sync operation")
                }
                // Null is passed where body 2 passes the request and its items. The new state goes
                // into the ref before it is written to the preferences.
                val updated = AccountSyncV2State.copyOf(current, 0L, null, null, 7)
                result.element = updated
                AccountSyncRepository.writeSyncState(repository, prefs, updated)
            }
            2 -> {
                // Store a new pending sync operation unless another one is already pending
                val accountId = secondary as String?
                val result = extra as Ref.ObjectRef<Any?>
                val prefs = receiver as MutablePreferences
                val repository = primary as AccountSyncRepository
                var current = AccountSyncRepository.readSyncState(repository, prefs)
                if (current != null) {
                    AccountSyncRepository.requireSameAccount(repository, current, accountId)
                } else {
                    current = AccountSyncV2State(accountId)
                }
                val pending = current.pendingOperation
                val request = observed as MeSyncV2PushRequest?
                if (pending != null && pending != request) {
                    throw SyncConflictException("A sync operation is already pending")
                }
                // A first push takes the request's items and needs a non-null request, because !!
                // throws otherwise. A retry keeps pendingItems, or the pending operation's own
                // items when none are stored.
                val items = if (pending == null) {
                    request!!.items
                } else {
                    current.pendingItems ?: pending.items
                }
                val updated = AccountSyncV2State.copyOf(current, 0L, request, items, 7)
                result.element = updated
                AccountSyncRepository.writeSyncState(repository, prefs, updated)
            }
            3 -> {
                // Clear the legacy preferences when they still hold the migrated values
                val pref = receiver as MutablePreferences
                val oldHost = observed as String?
                val host = secondary as String?
                val repo = primary as RouterStore
                // Both checks must hold: the primary legacy value must equal host, and if oldHost
                // is given the alternate legacy value must equal oldHost. If either check fails,
                // the preferences stay and the flag in extra is left unchanged.
                if (repo.readDecryptedValue(pref, MikrotikPreferenceKeys.legacyHostKey, MikrotikPreferenceKeys.legacyPortKey, MikrotikPreferenceKeys.legacyTokenKey) == host &&
                    (oldHost == null || repo.readDecryptedValue(pref, MikrotikPreferenceKeys.legacyAltHostKey, MikrotikPreferenceKeys.legacyAltPortKey, MikrotikPreferenceKeys.legacyAltTokenKey) == oldHost)
                ) {
                    RouterStore.clearLegacyPreferences(repo, pref)
                    (extra as Ref.BooleanRef).element = true
                }
            }
            4 -> {
                // Re-filter the list when the query changed
                val query = secondary as String?
                val lastQuery = subject as MutableState<String?>
                // Filtering runs only when the query differs from the last one seen, so two calls
                // with the same text, or both null, filter once. lastQuery is set after the
                // filtered list, so a filter that throws leaves lastQuery as it was and the next
                // call filters again.
                if (query != lastQuery.value) {
                    (primary as MutableState<Any?>).value =
                        QueryFilter.filter(observed as List<Any?>, extra as SearchOptions, query)
                    lastQuery.value = query
                }
            }
            5 -> {
                val navController = primary as NavController
                val transition = subject as Transition<NavBackStackEntry>
                // Nothing happens until the transition has settled, with currentState equal to
                // targetState. In addition, navController.b.h() must be null or equal to that
                // target.
                if (transition.currentState == transition.targetState &&
                    (navController.b.h() == null || transition.targetState == navController.b.h())
                ) {
                    val navigator = extra as o1.l0_2
                    for (entry in (observed as State<List<NavBackStackEntry>>).value) {
                        navigator.b().c(entry)
                    }
                    // Remove every z-index entry whose key is not the target entry's id
                    val zIndices = secondary as MutableObjectFloatMap<*>
                    val metadata = zIndices.a
                    // lastGroup is the array size minus 2. An array with fewer than two longs
                    // gives a negative value, so no group is scanned.
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            // Each long packs eight one-byte markers, lowest byte first. The inner
                            // loop shifts right by 8 bits to reach the next slot.
                            var slots = metadata[group]
                            // A group is skipped when every byte has its top bit set and its
                            // lowest bit clear. For example, eight 0x80 bytes make the expression
                            // equal the mask. Any byte below 128 breaks the equality, and the
                            // group is scanned.
                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // count is 7 on the last group and 8 on every other group. On the
                                // last group, group minus lastGroup is 0, its inversion is -1, and
                                // -1 ushr 31 is 1. For earlier groups the difference is negative,
                                // so the shift gives 0.
                                val count = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slotIndex in 0 until count) {
                                    if ((slots and 0xffL) < 128L) {
                                        // The slot's position is group times 8 plus slotIndex. For
                                        // example, group 2 and slot 3 give 19.
                                        val index = (group shl 3) + slotIndex
                                        val key = zIndices.b[index]
                                        // Every occupied slot whose key differs from the target's
                                        // o is removed, so only that key is kept.
                                        if (key != transition.targetState.o) {
                                            zIndices.e--
                                            val table = zIndices.a
                                            val capacity = zIndices.d
                                            val word = index shr 3
                                            val shift = (index and 7) shl 3
                                            // Byte index/8 of the word... more precisely, the byte
                                            // at shift (index and 7) times 8 in word index shr 3
                                            // becomes 254, and the other seven bytes are kept. For
                                            // example, index 10 uses word 1 and shift 16.
                                            val deleted = (table[word] and (255L shl shift).inv()) or (254L shl shift)
                                            table[word] = deleted
                                            // The same updated word is also stored at a second
                                            // word computed from index and d. After that, the key
                                            // at index in b is set to null.
                                            table[(((index - 7) and capacity) + (capacity and 7)) shr 3] = deleted
                                            zIndices.b[index] = null
                                        }
                                    }
                                    slots = slots shr 8
                                }
                                // A group of 7 slots is the last one, so the body returns once it
                                // is scanned. The check below handles a last group that the mask
                                // test skipped.
                                if (count != 8) {
                                    return Unit
                                }
                            }
                            if (group == lastGroup) {
                                return Unit
                            }
                            group++
                        }
                    }
                }
            }
            6 -> {
                val renderer = subject as CardPdfRenderer
                val uiState = observed as State<UiState>
                return renderer.renderWithTemplate(
                    primary as List<Any?>,
                    secondary as CardTemplate,
                    extra as String,
                    uiState.value.line1Text.takeIf { it.isNotBlank() },
                    uiState.value.line2Text.takeIf { it.isNotBlank() },
                    uiState.value.line3Text.takeIf { it.isNotBlank() },
                    uiState.value.line4Text.takeIf { it.isNotBlank() },
                    uiState.value.line5Text.takeIf { it.isNotBlank() },
                    uiState.value.line6Text.takeIf { it.isNotBlank() },
                    "usermanager",
                )
            }
            7 -> {
                val uiState = observed as State<UiState>
                // A hidden line becomes null. A shown line is passed as it is even when blank,
                // unlike in body 6.
                val line1 = if (uiState.value.showLine1) uiState.value.line1Text else null
                val line2 = if (uiState.value.showLine2) uiState.value.line2Text else null
                val line3 = if (uiState.value.showLine3) uiState.value.line3Text else null
                val line4 = if (uiState.value.showLine4) uiState.value.line4Text else null
                val line5 = if (uiState.value.showLine5) uiState.value.line5Text else null
                val line6 = if (uiState.value.showLine6) uiState.value.line6Text else null
                return (subject as CardPdfRenderer).renderWithConfig(
                    primary as List<Any?>,
                    secondary as PrintConfig,
                    extra as String,
                    line1, line2, line3, line4, line5, line6,
                    "usermanager",
                )
            }
            8 -> {
                val renderer = subject as CardPdfRenderer
                val uiState = observed as State<CardGeneratorState>
                val line1 = uiState.value.line1Text.ifBlank { uiState.value.line1Fallback }
                val line2 = uiState.value.line2Text.ifBlank { uiState.value.line2Fallback }
                val line3 = uiState.value.line3Text.ifBlank { uiState.value.line3Fallback }
                val line4 = uiState.value.line4Text.ifBlank { uiState.value.line4Fallback }
                return renderer.renderWithTemplate(
                    primary as ArrayList<Any?>,
                    secondary as CardTemplate,
                    extra as String,
                    line1.takeIf { it.isNotBlank() },
                    line2.takeIf { it.isNotBlank() },
                    line3.takeIf { it.isNotBlank() },
                    line4.takeIf { it.isNotBlank() },
                    uiState.value.line5Text.takeIf { it.isNotBlank() },
                    uiState.value.line6Text.takeIf { it.isNotBlank() },
                    "hotspot",
                )
            }
            9 -> {
                val renderer = subject as CardPdfRenderer
                val uiState = observed as State<CardGeneratorState>
                // Uses the same fallbacks as body 8. In addition, each line becomes null when its
                // show flag is off, whatever its text.
                val line1 = uiState.value.line1Text.ifBlank { uiState.value.line1Fallback }
                val line2 = uiState.value.line2Text.ifBlank { uiState.value.line2Fallback }
                val line3 = uiState.value.line3Text.ifBlank { uiState.value.line3Fallback }
                val line4 = uiState.value.line4Text.ifBlank { uiState.value.line4Fallback }
                return renderer.renderWithConfig(
                    primary as ArrayList<Any?>,
                    secondary as PrintConfig,
                    extra as String,
                    line1.takeIf { it.isNotBlank() && uiState.value.showLine1 },
                    line2.takeIf { it.isNotBlank() && uiState.value.showLine2 },
                    line3.takeIf { it.isNotBlank() && uiState.value.showLine3 },
                    line4.takeIf { it.isNotBlank() && uiState.value.showLine4 },
                    uiState.value.line5Text.takeIf { it.isNotBlank() && uiState.value.showLine5 },
                    uiState.value.line6Text.takeIf { it.isNotBlank() && uiState.value.showLine6 },
                    "hotspot",
                )
            }
            else -> reloadFileList(
                observed as CardPdfRenderer,
                extra as String,
                subject as MutableState<Boolean>,
                primary as MutableState<Boolean>,
                secondary as MutableState<List<java.io.File>>,
            )
        }
        // Bodies 0 to 5 and the reloadFileList fallback end here, so their callers get Unit. The
        // fallback's own return value is discarded.
        return Unit
    }
}
