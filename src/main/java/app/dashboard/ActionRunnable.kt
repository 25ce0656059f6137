/*
 * Runs one of many small UI callbacks through a single Unit-returning function object, chosen by
 * `kind`. Four untyped slots carry the inputs, and each branch of `invoke` casts them to the types
 * it needs before acting. The actions are closing dialogs and sheets, resetting text fields,
 * updating view-model state and launching view-model coroutines. The secondary constructors route
 * their arguments into those slots, and some fix `kind` themselves. A slot holding the wrong type
 * fails with a ClassCastException only when the action runs, not when it is built.
 */
@file:Suppress("UNCHECKED_CAST")

package app.dashboard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import app.ui.common.NotificationQueue
import app.ui.common.ToastType
import ui.accesspoints.ApDiscoveryViewModel
import ui.accesspoints.setSheetVisible
import ui.accesspoints.showDevice
import app.account.AccountFormState
import app.account.AccountViewModel
import app.account.LoginError
import app.account.LoginLoading
import app.importexport.ImportExportViewModel
import app.backup.ExportBackup
import app.cards.CardStyle
import app.entries.EntriesViewModel
import app.entries.EntryAction
import app.hotspot.HotspotUser
import app.model.CardMode
import app.model.FontChoice
import app.model.PickerOption
import app.model.PortalTheme
import app.model.RouterEntry
import androidx.navigation.NavController
import app.options.MenuChoice
import app.pdf.PdfLaunchResult
import app.portal.GuestPortalSettings
import app.routers.RouterListViewModel
import ui.cardgenerator.TemplateEditorViewModel
import ui.cardgenerator.onTemplateClicked
import app.users.UsersViewModel
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.AccessPointDevice
import com.galnemex.mikrotik.data.model.CardTemplate
import com.galnemex.mikrotik.ui.pdf.PdfPrintActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The slots have no fixed meaning: the same slot holds a view model in one kind and a dialog flag
 * in another, so the branch for a kind is the only definition of what each slot must hold.
 */
class ActionRunnable(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : () -> Unit {

    /**
     * Each constructor lists its parameters in a different order from the slots and routes them by
     * name, so here `kind` comes first and the MutableState lands in `third`.
     */
    constructor(kind: Int, third: MutableState<*>, first: Any?, second: Any?, fourth: Any?) :
        this(first, second, third, fourth, kind)

    /**
     * Always builds kind 3, which closes the Boolean state in `third` and empties the string
     * states in `fourth`, `first` and `second`.
     */
    constructor(third: MutableState<*>, fourth: MutableState<*>, first: MutableState<*>, second: MutableState<*>) :
        this(first, second, third as Any?, fourth as Any?, 3)

    /**
     * Always builds kind 15: `second` is the submit callback and `first` is the dismiss callback,
     * even though submit is passed first.
     */
    constructor(second: Function1<*, *>, first: Function1<*, *>, third: MutableState<*>, fourth: MutableState<*>) :
        this(first, second, third as Any?, fourth as Any?, 15)

    constructor(second: Function1<*, *>, first: Any?, fourth: Any?, third: MutableState<*>, kind: Int) :
        this(first, second, third, fourth, kind)

    constructor(first: Any?, third: MutableState<*>, fourth: MutableState<*>, second: MutableState<*>, kind: Int) :
        this(first, second as Any?, third as Any?, fourth as Any?, kind)

    constructor(first: Any?, third: MutableState<*>, second: Any?, fourth: MutableState<*>, kind: Int) :
        this(first, second, third, fourth, kind)

    /**
     * Builds kind 20, which has no branch of its own and so runs the final `else` case.
     */
    constructor(first: CardMode, fourth: CardMode, second: Function1<*, *>, third: MutableState<*>) :
        this(first, second, third, fourth, 20)

    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke() {
        when (kind) {
            0 -> {
                // Kind 0 forwards the picked value only when it is non-blank, for example "   " is
                // dropped, but it always closes the dialog and clears the pending option.
                val option = first as PickerOption?
                val onPick = second as (String) -> Unit
                val dialogOpen = third as MutableState<Boolean>
                val pending = fourth as MutableState<PickerOption?>
                val value = option?.value
                if (value != null && !value.isBlank()) {
                    onPick(value)
                }
                dialogOpen.value = false
                pending.value = null
            }
            // Kind 1 closes the confirm dialog and then starts the reboot. The success toast is
            // posted right after the launch, without waiting for `rebootRouter` to finish.
            1 -> {
                val viewModel = first as DashboardViewModel
                val messageHost = second as NotificationQueue
                val context = fourth as Context
                (third as MutableState<Boolean>).value = false
                viewModel.viewModelScope.launch { viewModel.rebootRouter() }
                val message = context.getString(R.string.toast_reboot_sent)
                messageHost.post(message, ToastType.SUCCESS)
            }
            // Kind 2 reads the form, phone and password at tap time. If the phone or the password
            // is blank, it sets LoginError with a localized message and makes no call.
            2 -> {
                val viewModel = first as AccountViewModel
                val form = third as State<AccountFormState>
                val phoneState = fourth as State<String>
                val passwordState = second as State<String>
                val server = form.value.serverAddress
                val phone = phoneState.value
                val password = passwordState.value
                val loginState = viewModel.loginState
                if (!phone.isBlank() && !password.isBlank()) {
                    // LoginLoading is set before the coroutine starts, so the screen shows loading
                    // even before `login` begins.
                    loginState.value = LoginLoading
                    viewModel.viewModelScope.launch { viewModel.login(server, phone, password) }
                } else {
                    val message = viewModel.appContext().getString(R.string.account_login_all_fields_required)
                    loginState.value = LoginError(message)
                }
            }
            3 -> {
                (third as MutableState<Boolean>).value = false
                (fourth as MutableState<String>).value = ""
                (first as MutableState<String>).value = ""
                (second as MutableState<String>).value = ""
            }
            // Kind 4 records a block reason for a user, who is matched by `stableKey` against the
            // current user list.
            4 -> {
                val viewModel = first as UsersViewModel
                val user = second as HotspotUser
                val reasonState = third as State<String>
                val dialogOpen = fourth as MutableState<Boolean>
                val key = user.stableKey()
                val reason = reasonState.value
                val notes = viewModel.blockNotes
                val uiState = viewModel.uiState
                val users = uiState.value.users
                if (users != null) {
                    val match = users.allUsers().firstOrNull { it.stableKey() == key }
                    // A note is stored only if the user is still in the list and the reason is
                    // non-blank. Either way the dialog is closed.
                    if (match != null && !reason.isBlank()) {
                        // The reason is cut to 160 characters, and a second note for the same key
                        // replaces the first.
                        notes[key] = Pair(match.displayName, reason.take(160))
                        // Keep only the 64 most recent notes.
                        while (notes.size > 64) {
                            // This removes the first key in the map's iteration order, one per
                            // loop, so 66 notes lead to two removals.
                            notes.remove(notes.keys.first())
                        }
                        // The UI state gets a `toMap()` copy, so later changes to `notes` do not
                        // alter the map already published.
                        uiState.value = uiState.value.copy(blockNotes = notes.toMap())
                    }
                }
                dialogOpen.value = false
            }
            // Kind 5 dispatches on the enum ordinal, so reordering the EntryAction constants
            // changes which view-model call each one triggers.
            5 -> {
                val action = first as EntryAction
                val viewModel = second as EntriesViewModel
                val id = fourth as String
                val selected = third as MutableState<EntryAction?>
                // The fourth action needs no view-model call.
                when (action.ordinal) {
                    0 -> viewModel.viewModelScope.launch { viewModel.activate(id) }
                    1 -> viewModel.viewModelScope.launch { viewModel.delete(id) }
                    2 -> viewModel.viewModelScope.launch { viewModel.deactivate(id) }
                    3 -> {}
                    else -> throw NoWhenBranchMatchedException()
                }
                // The selection is cleared as soon as the coroutine is launched, not when the call
                // finishes.
                selected.value = null
            }
            // Kind 6 closes the menu, stores the choice's enum name as a string and clears the
            // state in `second`.
            6 -> {
                val choice = first as MenuChoice
                (third as MutableState<Boolean>).value = false
                (fourth as MutableState<String?>).value = choice.name
                (second as MutableState<Any?>).value = null
            }
            // Kind 7 checks the backup password and starts an encrypted settings export.
            7 -> {
                val viewModel = first as ImportExportViewModel
                val context = second as Context
                val passwordState = third as MutableState<String>
                val confirmationState = fourth as MutableState<String>
                val password = passwordState.value
                val confirmation = confirmationState.value
                val appContext = viewModel.context
                val uiState = viewModel.mutableState
                // While an export or import is running, the tap is ignored and the fields keep
                // their text.
                if (!uiState.value.isExporting && !uiState.value.isImporting) {
                    // For example, a 7-character password gets the too-short error, with 8 passed
                    // into the message.
                    if (password.length < 8) {
                        uiState.update {
                            it.copy(backupPasswordError = appContext.getString(R.string.backup_password_too_short, 8))
                        }
                    } else if (password != confirmation) {
                        uiState.update {
                            it.copy(backupPasswordError = appContext.getString(R.string.backup_password_mismatch))
                        }
                    } else {
                        val passwordChars = password.toCharArray()
                        // `isExporting` is set before launching, so a second tap fails the guard
                        // above until the export clears the flag.
                        uiState.update { it.copy(isExporting = true, exportShareUri = null, backupPasswordError = null) }
                        val options = uiState.value.exportOptions
                        viewModel.viewModelScope.launch {
                            ExportBackup(passwordChars, viewModel, options, context).exportSettings()
                        }
                        // Both fields are emptied only when an export actually starts. After a
                        // validation error the user keeps what they typed.
                        passwordState.value = ""
                        confirmationState.value = ""
                    }
                }
            }
            // Kind 8 applies the chosen font to a copy of the card style, hands the copy to the
            // caller and closes the font menu.
            8 -> {
                val onChange = second as (CardStyle) -> Unit
                val style = first as CardStyle
                val font = fourth as FontChoice
                val menuOpen = third as MutableState<Boolean>
                onChange(style.copy(fontName = font.fontName))
                menuOpen.value = false
            }
            // Kind 9 opens the confirmation first, then animates the sheet closed.
            9 -> {
                val scope = first as CoroutineScope
                val confirmOpen = third as MutableState<Boolean>
                val sheetState = second as SheetState
                val sheetOpen = fourth as MutableState<Boolean>
                confirmOpen.value = true
                // `invokeOnCompletion` also runs if the hide is cancelled, so `sheetOpen` is set
                // false only when the sheet really ended up hidden.
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    if (!sheetState.isVisible) {
                        sheetOpen.value = false
                    }
                }
            }
            // Kind 10 closes the sheet and opens the device whose IP matches the entered address.
            // If none is discovered, it falls back to a device built from that IP alone.
            10 -> {
                val viewModel = first as ApDiscoveryViewModel
                val sheetOpen = third as MutableState<Boolean>
                val devices = second as State<List<AccessPointDevice>>
                val ipAddress = fourth as State<String>
                setSheetVisible(sheetOpen, false)
                val device = devices.value.firstOrNull { it.ipAddress == ipAddress.value }
                    ?: AccessPointDevice(ipAddress.value)
                viewModel.showDevice(device)
            }
            // Kind 11 applies the chosen theme key to a copy of the portal settings and closes the
            // theme menu.
            11 -> {
                val onChange = second as (GuestPortalSettings) -> Unit
                val settings = first as GuestPortalSettings
                val theme = fourth as PortalTheme
                val menuOpen = third as MutableState<Boolean>
                onChange(settings.copy(themeKey = theme.key))
                menuOpen.value = false
            }
            // Kind 12 saves a trimmed local comment keyed by the current router id and the
            // router's identity. If either is null, nothing is saved, but editing still ends.
            12 -> {
                val viewModel = first as RouterListViewModel
                val router = second as RouterEntry
                val commentState = third as State<String>
                val editing = fourth as MutableState<RouterEntry?>
                val comment = commentState.value.trim()
                val uiState = viewModel.uiState
                val routerId = viewModel.session.currentRouterId()
                if (routerId != null) {
                    val identity = router.identity
                    if (identity != null) {
                        // On success, `localComments` is rebuilt from the current router list and
                        // a notice is shown. If the store returns false, only an error message is
                        // set.
                        if (viewModel.commentStore.saveComment(routerId, identity, comment)) {
                            uiState.update {
                                it.copy(
                                    localComments = viewModel.withLocalComments(it.routers),
                                    notice = "حُفظ التعليق المحلي لهذا الراوتر"
                                )
                            }
                        } else {
                            uiState.update { it.copy(error = "تعذر حفظ التعليق المحلي") }
                        }
                    }
                }
                editing.value = null
            }
            // Kind 13 hands the template, view model, navigation controller and flag to
            // `onTemplateClicked`.
            13 -> {
                val template = first as CardTemplate
                onTemplateClicked(
                    second as TemplateEditorViewModel,
                    fourth as NavController,
                    third as MutableState<Boolean>,
                    template
                )
            }
            // Kind 14 renames with the name exactly as typed, untrimmed and unchecked, and closes
            // the rename dialog immediately.
            14 -> {
                val viewModel = first as TemplateEditorViewModel
                val template = second as CardTemplate
                val nameState = third as State<String>
                val renaming = fourth as MutableState<CardTemplate?>
                val newName = nameState.value
                viewModel.viewModelScope.launch { viewModel.renameTemplate(template, newName) }
                renaming.value = null
            }
            // Kind 15 appends the suffix to non-blank text, so "10" and "MB" submit "10MB". Blank
            // text submits nothing, and the dismiss callback always receives false.
            15 -> {
                val onSubmit = second as (String) -> Unit
                val onDismiss = first as (Boolean) -> Unit
                val textState = third as State<String>
                val suffixState = fourth as State<String>
                if (!textState.value.isBlank()) {
                    onSubmit(textState.value + suffixState.value)
                }
                onDismiss(false)
            }
            // Kind 16 ends a swipe gesture. With a width of 1000 px the threshold is 300, so an
            // offset of 350 dismisses and 250 snaps back. Any negative, leftward offset also snaps
            // back.
            16 -> {
                val pointerScope = first as PointerInputScope
                val scope = second as CoroutineScope
                val offset = third as MutableFloatState
                val messageHost = fourth as NotificationQueue
                // Dismiss once swiped past 30% of the width, otherwise snap back.
                if (offset.floatValue > pointerScope.size.width * 0.3f) {
                    scope.launch {
                        messageHost.clear()
                        offset.floatValue = 0f
                    }
                } else {
                    offset.floatValue = 0f
                }
            }
            // Kind 17 copies the text to the clipboard and shows the given message as a short
            // toast.
            17 -> {
                val clipboard = first as ClipboardManager
                val text = second as String
                val context = third as Context
                val message = fourth as String
                clipboard.setText(AnnotatedString(text))
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
            // Kind 18 opens a PDF in PdfPrintActivity and writes a failure into `errorState` when
            // that cannot happen.
            18 -> {
                val context = first as Context
                val uriString = second as String?
                val title = fourth as String?
                val errorState = third as MutableState<PdfLaunchResult?>
                // `runCatching` turns a parse exception, including one from a null string, into a
                // null Uri.
                val uri = runCatching { Uri.parse(uriString) }.getOrNull()
                // A blank or null string gives FAILED without any attempt to start the activity.
                val result = if (uri != null && !uriString.isNullOrBlank()) {
                    val name = title ?: "PDF"
                    val launch = runCatching {
                        val intent = Intent(context, PdfPrintActivity::class.java)
                        intent.putExtra("pdf_uri", uri.toString())
                        intent.putExtra("pdf_name", name)
                        // The read grant lets the started activity open the content Uri.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // Android requires NEW_TASK when an activity is started from a context
                        // that is not an Activity.
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        context.startActivity(intent)
                    }
                    // Any exception from building or starting the intent, such as no matching
                    // activity, yields FAILED.
                    if (launch.isSuccess) PdfLaunchResult.LAUNCHED else PdfLaunchResult.FAILED
                } else {
                    PdfLaunchResult.FAILED
                }
                // Only failures are written, so a successful launch leaves any earlier value in
                // `errorState` as it was.
                if (result != PdfLaunchResult.LAUNCHED) {
                    errorState.value = result
                }
            }
            // Kind 19 clears `scrollPending` only after the animated scroll completes. If the
            // coroutine is cancelled mid-scroll, the flag stays true.
            19 -> {
                val scope = first as CoroutineScope
                val listState = second as LazyListState
                val targetIndex = fourth as State<Int>
                val scrollPending = third as MutableState<Boolean>
                scope.launch {
                    listState.animateScrollToItem(targetIndex.value)
                    scrollPending.value = false
                }
            }
            else -> {
                // The `else` branch, reached by kind 20 or any other unmatched kind, switches the
                // card mode.
                val current = first as CardMode
                val selected = fourth as CardMode
                val onSelect = second as (CardMode) -> Unit
                val input = third as MutableState<String>
                // Picking the mode already active does nothing. Otherwise the input is emptied
                // before `onSelect` runs.
                if (current != selected) {
                    input.value = ""
                    onSelect(selected)
                }
            }
        }
    }
}
