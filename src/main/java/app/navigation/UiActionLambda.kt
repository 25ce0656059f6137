/*
 * Runs one of six UI callbacks from a single Function1 class, chosen by kind, with up to six
 * captured values held in untyped fields and cast back inside each branch. Kind 0 attaches a
 * LockStateObserver to a lifecycle, and kind 1 folds one IP-scan row into a shared device map and
 * publishes it at a throttled rate. Kinds 2 and 5 fill a LazyListScope, kind 3 opens a card sheet
 * from a card's position, and kind 4 launches a coroutine around an image Uri.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import app.ui.cardmanagement.CardManagementStateLambda
import app.network2.IpAddressParser
import app.network2.MacVendorLookup
import app.network2.MultiLambda
import app.ui.DisposableHandle
import ui.accesspoints.ClipboardUtils
import app.ui.common.NotificationQueue
import app.ui.files.LazyItemLambda
import app.ui.lists.ListItemModel
import app.ui.pdf.ListItemLambda
import app.ui.pdf.PdfComposableSingletons
import app.ui.usermanager.IndexedMapper
import app.ui.usermanager.ListGetCallback
import app.update2.AppUpdateViewModel
import com.galnemex.mikrotik.data.model.AccessPointDevice
import com.galnemex.mikrotik.data.model.CardTemplate
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ui.cardgenerator.TemplateEditorViewModel

/**
 * Each branch casts its slots back to real types, so values stored in the wrong slot fail with
 * ClassCastException only when invoke runs.
 */
class UiActionLambda(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val quaternary: Any?,
    @JvmField val quinary: Any?,
    @JvmField val senary: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Builds a kind 5 list filler: deletedTemplateId goes to quaternary and the two hidden-state
     * holders to quinary and senary, matching the reads in the else branch.
     */
    constructor(
        items: List<*>,
        context: Context,
        navController: NavController,
        hiddenCard: MutableState<*>,
        hiddenFaceBackDate: MutableState<*>,
        deletedTemplateId: MutableState<*>
    ) : this(items, context, navController, deletedTemplateId, hiddenCard, hiddenFaceBackDate, 5)

    /**
     * Builds a kind 3 card tap handler: cardTemplate is stored in quaternary and showCardSheet in
     * quinary, the reverse of their parameter order, and the kind 3 branch reads them that way.
     */
    constructor(
        cardId: String?,
        sourceCardX: Ref.FloatRef,
        sourceCardY: Ref.FloatRef,
        showCardSheet: Ref.BooleanRef,
        cardTemplate: State<*>,
        bringToFrontAction: State<*>
    ) : this(cardId, sourceCardX, sourceCardY, cardTemplate, showCardSheet, bringToFrontAction, 3)

    /**
     * p1 is unused by kinds 0 and 3, a scan row for kind 1, a LazyListScope for kinds 2 and 5, and
     * an optional Uri for kind 4.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val owner = primary as LifecycleOwner
                val activity = secondary as Activity?
                val lockManager = tertiary as AppUpdateViewModel
                val lockType = quaternary as State<*>
                val lockActive = quinary as MutableState<*>
                val unlockRequested = senary as MutableState<*>

                @Suppress("UNCHECKED_CAST")
                val observer = LockStateObserver(
                    activity,
                    lockManager,
                    lockType as State<String>,
                    lockActive as MutableState<Boolean>,
                    unlockRequested as MutableState<Boolean>
                )
                // addObserver brings a new observer up to the lifecycle's current state, so
                // attaching while started delivers ON_START at once and runs an update check.
                val lifecycle = owner.lifecycle
                lifecycle.addObserver(observer)
                return DisposableHandle(5, owner, observer)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val entry = p1 as Map<String, String?>
                val range = primary as Pair<*, *>?
                val parser = secondary as IpAddressParser
                @Suppress("UNCHECKED_CAST")
                val devices = tertiary as ConcurrentHashMap<String, AccessPointDevice>
                val ifaceName = quaternary as String
                val lastUiUpdateAt = quinary as Ref.LongRef
                val devicesFlow = senary as MutableStateFlow<*>

                val ip = (entry["address"] ?: entry["ip"])?.trim() ?: ""
                if (ip.isBlank()) return Unit

                // With no range, every address is accepted; otherwise rows that
                // IpAddressParser.isInRange rejects are skipped before the map is touched.
                if (range != null && !IpAddressParser.isInRange(parser, ip, range)) {
                    return Unit
                }

                val mac = IpAddressParser.firstNonBlank(entry["mac-address"], entry["mac"])?.trim() ?: ""
                if (mac.isBlank()) return Unit
                // Only the stored MAC is uppercased with Locale.ROOT; the vendor lookup below gets
                // the trimmed value in its original casing.
                val normalizedMac = mac.uppercase(Locale.ROOT)
                val name = IpAddressParser.firstNonBlank(entry["dns"], entry["netbios"])?.trim() ?: ""
                val vendor = MacVendorLookup.lookupVendor(mac)

                // The map is keyed by IP, so a second row for the same address replaces the first
                // device.
                devices[ip] = AccessPointDevice(
                    ip = ip,
                    mac = normalizedMac,
                    name = name,
                    vendor = vendor,
                    interfaceName = ifaceName,
                    tags = ClipboardUtils.tagsOf("IP-Scan")
                )

                // Publish the device list at most once every 250 ms
                val now = System.currentTimeMillis()
                // With the last publish at 1000 ms, a row at 1200 ms only updates the map, while
                // one at 1250 ms publishes and moves the mark to 1250. Rows held back appear with
                // the next publish.
                if (now - lastUiUpdateAt.element >= 250L) {
                    lastUiUpdateAt.element = now
                    @Suppress("UNCHECKED_CAST")
                    val flow = devicesFlow as MutableStateFlow<List<AccessPointDevice>>
                    // The flow gets a List copy of the map's current values rather than the live
                    // view.
                    flow.value = devices.values.toList()
                }
                return Unit
            }
            2 -> {
                val items = primary as List<*>
                val createdDate = secondary as ListItemModel
                val lastModifiedDate = tertiary as String
                val ownerUsername = quaternary as String
                val snackbarHostState = quinary as SnackbarHostState
                val onRefresh = senary as (Any?) -> Unit

                val lazyListScope = p1 as LazyListScope
                // Emits one lazy item per element of items, with key and content type from helpers
                // built over items, and each row drawn by LazyItemLambda with the captured values.
                lazyListScope.items(
                    count = items.size,
                    key = IndexedMapper(22, MultiLambda(15), items),
                    contentType = ListGetCallback(items, 26),
                    itemContent = LazyItemLambda(
                        items,
                        createdDate,
                        lastModifiedDate,
                        ownerUsername,
                        snackbarHostState,
                        onRefresh,
                        5
                    )
                )
                return Unit
            }
            3 -> {
                val cardId = primary as String?
                val sourceCardX = secondary as Ref.FloatRef
                val sourceCardY = tertiary as Ref.FloatRef
                val showCardSheet = quinary as Ref.BooleanRef
                val cardTemplate = quaternary as State<*>
                val bringToFrontAction = senary as State<*>
                // A null id, or an id that elementById does not find in the current template,
                // leaves the refs and the sheet flag untouched.
                if (cardId == null) return Unit

                @Suppress("UNCHECKED_CAST")
                val cardTemplateValue = (cardTemplate as State<CardTemplate>).value
                val card = cardTemplateValue.elementById(cardId)
                if (card == null) return Unit

                @Suppress("UNCHECKED_CAST")
                val actionState = bringToFrontAction as State<() -> Unit>

                // The card's position is copied before the sheet flag is set, so anything reading
                // the refs after the flag sees this card's coordinates.
                sourceCardX.element = card.x
                sourceCardY.element = card.y

                showCardSheet.element = true
                // The action is read from its State on each call, so the latest lambda runs rather
                // than one captured at construction.
                actionState.value.invoke()
                return Unit
            }
            4 -> {
                // A null Uri returns before any coroutine starts.
                val imageUri = p1 as Uri? ?: return Unit
                val coroutineScope = primary as CoroutineScope
                val context = secondary as Context
                val notificationQueue = tertiary as NotificationQueue
                val userId = quaternary as String
                val templateEditorViewModel = quinary as TemplateEditorViewModel
                val returnRoute = senary as String
                // The coroutine body comes from androidx.lifecycle.n0_2 with the six captured
                // values; launch returns at once and its Job is not kept.
                coroutineScope.launch(
                    block = androidx.lifecycle.n0_2(
                        context,
                        imageUri,
                        notificationQueue,
                        userId,
                        templateEditorViewModel,
                        returnRoute,
                        null,
                        8
                    )
                )
                return Unit
            }
            else -> {
                val items = primary as List<*>
                val context = secondary as Context
                val navController = tertiary as NavController
                val hiddenCard = quinary as MutableState<*>
                val hiddenFaceBackDate = senary as MutableState<*>
                val deletedTemplateId = quaternary as MutableState<*>
                val lazyListScope = p1 as LazyListScope
                lazyListScope.items(
                    count = items.size,
                    key = IndexedMapper(26, CardManagementStateLambda(29), items),
                    contentType = ListItemLambda(items, 0),
                    itemContent = LazyItemLambda(
                        items,
                        context,
                        navController,
                        hiddenCard,
                        hiddenFaceBackDate,
                        deletedTemplateId
                    )
                )
                // One extra item from PdfComposableSingletons.lambda4 is added after all list
                // rows, so it appears even when items is empty.
                lazyListScope.item(content = PdfComposableSingletons.lambda4)
                return Unit
            }
        }
    }
}
