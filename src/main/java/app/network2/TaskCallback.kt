/*
 * Bundles many unrelated one-argument callbacks into a single function object. Each call casts the
 * two stored arguments and the incoming value to the types its case expects, then runs that case's
 * action. The cases stream traceroute hops into a producer channel, download a file over FTP,
 * deliver user lists, clean up after failures, toggle notification settings, edit a card template
 * background, update card-management state and register lazy-list items. Only cases 4 and 13
 * return a new value; every other path returns Unit. Whoever builds an instance must pass
 * arguments that match its caseIndex, or a cast throws ClassCastException.
 */
package app.network2

import app.compose.helpers.asSlot

import android.os.Build
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.MikroTikService
import app.mikrotik.operation.OperationScope
import app.navigation.ScreenLambda2
import app.notification.NotificationCategory
import app.ui.cardmanagement.AutoDeleteStep
import app.ui.cardmanagement.CardManagementActions
import app.ui.cardmanagement.CardManagementUiState
import app.ui.customers.LedgerFilter
import app.ui.customers.CustomerUiState
import app.ui.notificationsettings.NotificationSettingsViewModel
import app.ui.pdf.ListItemLambda
import app.ui.pdf.PdfRendererHandle
import app.ui.pdf.getStateInt
import com.galnemex.mikrotik.data.model.CardElement
import com.galnemex.mikrotik.data.model.CardTemplate
import com.galnemex.mikrotik.data.model.ImageScaleType
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.broadband.AddSecretViewModel
import ui.cardgenerator.CardGenViewModel
import ui.cardgenerator.CardGeneratorViewModel
import ui.cardgenerator.TemplateEditorViewModel
import ui.registration.LazyItemContent
import java.io.OutputStream
import java.util.TreeMap
import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPClient
import kotlinx.coroutines.channels.ProducerScope
import androidx.activity.compose.ManagedActivityResultLauncher

// Several small callbacks in one class; caseIndex selects which one runs.
class TaskCallback(
    val caseIndex: Int,
    val argument1: Any?,
    val argument2: Any?,
) : (Any?) -> Any? {

    /**
     * The meaning of p0 depends on the case: a reply row, an FTP client, a Throwable, a toggle
     * Boolean, a template, a UI state or a LazyListScope.
     */
    override fun invoke(p0: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val service = argument1 as MikroTikService
                val scope = argument2 as ProducerScope<StreamUpdate>
                val data = p0 as Map<String, String>
                // The hop number comes from "hop", then ".section", then "ttl"; if none of them
                // parses as an integer, the row is dropped by returning Unit without sending
                // anything.
                val hop = TracerouteHop(
                    hop = data["hop"]?.toIntOrNull() ?: data[".section"]?.toIntOrNull() ?: data["ttl"]?.toIntOrNull() ?: return Unit,
                    address = UserManagerClient.firstNonBlank(data["address"], data["host"]),
                    loss = UserManagerClient.firstNonBlank(data["loss"], data["packet-loss"]),
                    sent = data["sent"]?.toIntOrNull(),
                    last = UserManagerClient.firstNonBlank(data["last"], data["last-rtt"]),
                    avg = UserManagerClient.firstNonBlank(data["avg"], data["avg-rtt"]),
                    best = UserManagerClient.firstNonBlank(data["best"], data["best-rtt"]),
                    worst = UserManagerClient.firstNonBlank(data["worst"], data["worst-rtt"]),
                    status = UserManagerClient.firstNonBlank(data["status"]),
                    raw = data,
                )
                val summary = listOf(
                    "${hop.hop.toString().padStart(2, ' ') ?: " ?"}  ${hop.address ?: "* * *"}",
                    "last=${hop.last ?: "-"}",
                    hop.avg?.let { "avg=$it" }.orEmpty(),
                    hop.loss?.let { "loss=$it%" }.orEmpty(),
                ).filterNot { it.isBlank() }.joinToString("  ")
                // Loss text such as "100%" or " 100 " parses to 100.0 and counts as a timeout;
                // missing or unparseable loss counts as 0.0.
                val isTimeout = (hop.loss?.trim()?.removeSuffix("%")?.toDoubleOrNull() ?: 0.0) >= 100.0
                val level = when {
                    hop.address == null -> TerminalLevel.WARNING
                    isTimeout -> TerminalLevel.WARNING
                    else -> TerminalLevel.DATA
                }
                // trySend does not suspend, and its result is ignored, so an update is lost if the
                // channel is full or closed.
                scope.trySend(StreamUpdate(item = hop, line = TerminalLine(summary, level)))
            }
            1 -> {
                val destination = argument1 as String
                val outputStream = argument2 as OutputStream
                val ftp = p0 as FTPClient
                // Binary mode copies the bytes unchanged instead of converting line endings as
                // ASCII mode would.
                ftp.setFileType(FTP.BINARY_FILE_TYPE)
                // destination is the remote path given to retrieveFile and the bytes go to
                // outputStream, which this case leaves open; a false result throws
                // IllegalStateException with the server's trimmed reply appended.
                check(ftp.retrieveFile(destination, outputStream)) { "فشل تحميل الملف: ${ftp.replyString?.trim().orEmpty()}" }
            }
            2 -> {
                val callback = argument1 as (List<UserManagerUser>) -> Unit
                val client = argument2 as UserManagerClient
                val rows = p0 as List<Map<String, String>>
                // Rows are converted by UserManagerClient.toUserList before the callback receives
                // them.
                callback.invoke(UserManagerClient.toUserList(rows))
            }
            3 -> {
                val vm = argument1 as AddSecretViewModel
                val profile = argument2 as String
                p0 as Throwable
                // Runs with a failure and drops this profile from the view model's selectedIds.
                vm.selectedIds.remove(profile)
            }
            4 -> {
                val vm = argument1 as TemplateEditorViewModel
                val imageUri = argument2 as String
                val t = p0 as CardTemplate
                // The lowest existing image element is reused along with its scale type; with
                // none, a new ImageElement uses CROP.
                val existingImage = vm.findLowestImageElement(t)
                val baseImage = existingImage ?: CardElement.ImageElement()
                val scaleType = existingImage?.scaleType ?: ImageScaleType.CROP
                // nextZ sits one below the smallest zIndex: elements at 0, 2 and 5 give -1, an
                // empty template gives -1, and a reused image already at -1 moves to -2.
                val nextZ = (t.elements.minOfOrNull(CardElement::zIndex) ?: 0) - 1
                val newBg = baseImage.copy(
                    x = 0f, y = 0f, width = 1f, height = 1f,
                    zIndex = nextZ, uri = imageUri, scaleType = scaleType,
                )
                // An existing image is replaced in place through updateElement; otherwise the new
                // background is appended to elements.
                return if (existingImage != null) {
                    t.updateElement(newBg)
                } else {
                    t.copy(elements = t.elements + newBg)
                }
            }
            5 -> {
                val vm = argument1 as CardGenViewModel
                val deviceId = argument2 as OperationScope
                p0 as Throwable
                // On failure, the operation scope is released from batchService first, then the
                // state is rewritten with printNow carried over.
                vm.batchService.release(deviceId)
                vm.stateFlow.update { it.copy(printNow = it.printNow) }
            }
            6 -> {
                val vm = argument1 as CardGeneratorViewModel
                val opScope = argument2 as OperationScope
                p0 as Throwable
                // Same steps as case 5, for CardGeneratorViewModel and its state flow.
                vm.batchService.release(opScope)
                vm.state.update { it.copy(printNow = it.printNow) }
            }
            7 -> {
                val vm = argument1 as NotificationSettingsViewModel
                val key = argument2 as String
                p0 as Boolean
                // The Boolean is ignored, so the category is toggled rather than set; a key that
                // fromKey does not recognise changes nothing.
                NotificationCategory.fromKey(key)?.let { vm.toggleRouterCategory(it) }
            }
            8 -> {
                val vm = argument1 as NotificationSettingsViewModel
                val category = argument2 as NotificationCategory
                (p0 as Boolean)
                // The category is toggled whatever Boolean arrives.
                vm.toggleQuietException(category)
            }
            9 -> {
                val launcher = argument1 as ManagedActivityResultLauncher<String, Boolean>?
                val vm = argument2 as NotificationSettingsViewModel
                (p0 as Boolean)
                // On Android 13 and later, enabling asks for the POST_NOTIFICATIONS permission
                // instead of enabling directly; with a null launcher nothing happens. Disabling,
                // or older versions, set the value directly.
                if (p0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    launcher?.launch("android.permission.POST_NOTIFICATIONS")
                } else {
                    vm.setNotificationsEnabled(p0)
                }
            }
            10 -> {
                val holder = argument1 as android.os.Handler
                val runnable = argument2 as Runnable
                p0 as Throwable
                // On failure, any pending posts of the runnable are removed from the handler.
                holder.removeCallbacks(runnable)
            }
            11 -> {
                val onUpdate = argument1 as (AutoDeleteStep, Boolean) -> Unit
                val step = argument2 as AutoDeleteStep
                val isActive = p0 as Boolean
                onUpdate.invoke(step, isActive)
            }
            12 -> {
                val actions = argument1 as CardManagementActions
                val uiStateState = argument2 as State<CardManagementUiState>
                // true applies the interval read from the state at call time; false saves the
                // auto-delete settings.
                if (p0 as Boolean) {
                    actions.setInterval(uiStateState.value.autoDeleteInterval)
                } else {
                    actions.saveAutoDeleteSettings()
                }
            }
            13 -> {
                // expiredTotal becomes the element count of chunks, and the TreeMap becomes
                // expiredByProfile, so its entries iterate in sorted key order.
                val chunks = argument1 as List<*>
                val newIntervals = argument2 as TreeMap<*, *>
                // Marks deletion as finished and records the remaining expired ids with their
                // per-profile counts.
                return (p0 as CardManagementUiState).copy(
                    expiredTotal = chunks.size,
                    expiredByProfile = newIntervals as Map<String, Int>,
                    isDeleting = false,
                )
            }
            14 -> {
                val totalPages = argument1 as MutableState<Int>
                val renderer = argument2 as PdfRendererHandle
                val list = p0 as LazyListScope
                // One lazy item is registered per page, with the count read from totalPages
                // through getStateInt and each page drawn by ScreenLambda2 with the renderer.
                list.items(
                    count = getStateInt(totalPages),
                    itemContent = composableLambdaInstance(89132294, true, ScreenLambda2(1, renderer, totalPages)).asSlot<@Composable LazyItemScope.(Int) -> Unit>(),
                )
            }
            else -> {
                val state = argument1 as CustomerUiState
                val onAction = argument2 as (LedgerFilter) -> Unit
                val list = p0 as LazyListScope
                // One item is registered per LedgerFilter entry, in declaration order;
                // ListItemLambda supplies the content type and LazyItemContent draws each item
                // with the state and onAction.
                val channels = LedgerFilter.entries
                list.items(
                    count = channels.size,
                    contentType = ListItemLambda(channels, 2),
                    itemContent = composableLambdaInstance(-632812321, true, LazyItemContent(channels, state, onAction, 7)).asSlot<@Composable LazyItemScope.(Int) -> Unit>(),
                )
            }
        }
        // Every case that has not already returned a value ends here with Unit.
        return Unit
    }
}
