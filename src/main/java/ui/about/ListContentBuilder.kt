/*
 * Fills a LazyListScope with one of three lists. The first is a legal page: a hero item, a
 * navigation item, then one item per section. The second is an access point device detail sheet.
 * The third is a secrets list followed by a trailing item. Each constructor stores its arguments
 * in the same set of untyped fields and sets kind, and invoke casts those fields back according to
 * kind. As a (LazyListScope) -> Unit, an instance can be passed wherever lazy list content is
 * expected.
 */
package ui.about

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.vector.ImageVector
import app.dashboard.DeviceExtraInfoItem
import app.dashboard.IndexedInvoker
import app.dashboard.LegalSectionItem
import app.dashboard.ListItemAccessor
import app.network2.LegalNavigationItem
import app.topology2.KeySelector
import ui.broadband.ComposableSingletons
import ui.broadband.SecretsListItem
import ui.broadband.UiState
import app.ui.common.NotificationQueue
import app.ui.usermanager.IndexedMapper
import app.ui.usermanager.ListGetCallback
import com.galnemex.mikrotik.data.model.AccessPointDevice
import kotlinx.coroutines.CoroutineScope
import ui.accesspoints.DeviceQuota
import ui.devices.DeviceExtraInfo
import ui.networktree.DeviceHeader
import ui.networktree.NodeActionButtons
import ui.networktree.NodeDetailSheetItem
import ui.networktree.PositionDetailItem
import ui.networktree.ProbeButtonItem

/** Builds one of three lazy lists; [kind] picks the list and decides what the shared fields hold. */
class ListContentBuilder : (LazyListScope) -> Unit {
    /**
     * The constructors set kind to 1 for the device sheet, 0 for the legal page and 2 for the
     * secrets list. invoke treats any value other than 0 and 1 as the secrets list.
     */
    val kind: Int
    /**
     * The field names fit only the device constructor. The other two constructors reuse these
     * fields for unrelated values, so a field's meaning depends on kind.
     */
    val source: Any?
    val detail: Any?
    val heading: String
    val item: Any?
    val header: Any?
    val subtitle: Any?
    val onDismiss: Any?
    val onLongPress: Any?
    val onRemoveNode: Any?
    val showRawTable: Boolean
    val onToggleRawTable: Any?

    constructor(
        device: AccessPointDevice,
        onDismiss: () -> Unit,
        onLongPress: () -> Unit,
        onRemoveNode: () -> Unit,
        onToggleRawTable: () -> Unit,
        heading: String,
        header: String,
        subtitle: String,
        quota: DeviceQuota,
        extraInfo: DeviceExtraInfo?,
        showRawTable: Boolean,
    ) {
        // The device sheet keeps each field's meaning: source holds the quota, detail holds the
        // optional extra info and item holds the device.
        kind = 1
        source = quota
        detail = extraInfo
        this.heading = heading
        item = device
        this.header = header
        this.subtitle = subtitle
        this.onDismiss = onDismiss
        this.onLongPress = onLongPress
        this.onRemoveNode = onRemoveNode
        this.showRawTable = showRawTable
        this.onToggleRawTable = onToggleRawTable
    }

    constructor(
        sections: List<*>,
        title: String,
        summary: String,
        caption: String,
        footer: String,
        highlights: List<*>,
        icon: ImageVector,
        highlighted: Boolean,
        coroutineScope: CoroutineScope,
        listState: LazyListState,
        expandedState: State<*>,
    ) {
        // The legal mapping is not obvious: onDismiss holds the icon, onLongPress the coroutine
        // scope, onRemoveNode the list state, onToggleRawTable the expanded state and showRawTable
        // the highlighted flag.
        kind = 0
        source = sections
        heading = title
        header = summary
        subtitle = caption
        item = footer
        detail = highlights
        onDismiss = icon
        showRawTable = highlighted
        onLongPress = coroutineScope
        onRemoveNode = listState
        onToggleRawTable = expandedState
    }

    constructor(
        entries: List<*>,
        uiState: UiState,
        query: String,
        onSelect: Function1<*, *>,
        enabled: Boolean,
        onEdit: Function1<*, *>,
        onDelete: Function1<*, *>,
        context: Context,
        notificationQueue: NotificationQueue,
        onCopy: Function1<*, *>,
        onToggle: Function1<*, *>,
    ) {
        // The secrets mapping reuses the fields again: heading carries the query, showRawTable
        // carries enabled, onDismiss the Context and onLongPress the notification queue.
        kind = 2
        source = entries
        detail = uiState
        heading = query
        header = onSelect
        showRawTable = enabled
        subtitle = onEdit
        item = onDelete
        onDismiss = context
        onLongPress = notificationQueue
        onRemoveNode = onCopy
        onToggleRawTable = onToggle
    }

    /**
     * Every cast below must mirror what the matching constructor stored. If the field order is
     * changed in one place only, a cast fails with ClassCastException while the list is being
     * built.
     */
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                val sections = source as List<*>
                val summary = header as String
                val caption = subtitle as String
                val footer = item as String
                val highlights = detail as List<*>
                val icon = onDismiss as ImageVector
                val coroutineScope = onLongPress as CoroutineScope
                val listState = onRemoveNode as LazyListState
                val expandedState = onToggleRawTable as State<*>
                // The fixed string keys keep the hero and navigation items distinct from the
                // per-section items that follow.
                scope.item(key = "legal-hero") {
                    LegalHeroItem(icon, heading, summary, caption, footer, highlights, showRawTable)
                }
                scope.item(key = "legal-navigation") {
                    LegalNavigationItem(sections, coroutineScope, listState, expandedState)
                }
                // One item is emitted per section index. The keys and content types come from
                // IndexedInvoker and ListItemAccessor, built over the same sections list, and each
                // item gets the whole list, the expanded state and its own index.
                scope.items(
                    count = sections.size,
                    key = IndexedInvoker(androidx.compose.ui.text.f_2(4), sections, 25),
                    contentType = ListItemAccessor(25, sections, false),
                ) { index ->
                    LegalSectionItem(sections, expandedState, index)
                }
            }
            1 -> {
                val quota = source as DeviceQuota
                val extraInfo = detail as DeviceExtraInfo?
                val device = item as AccessPointDevice
                val headerText = header as String
                val subtitleText = subtitle as String
                val dismiss = onDismiss as () -> Unit
                val longPress = onLongPress as () -> Unit
                val removeNode = onRemoveNode as () -> Unit
                val toggleRawTable = onToggleRawTable as () -> Unit
                scope.item {
                    // The header combines the heading, the device, the header text and the quota.
                    DeviceHeader(heading, device, headerText, quota)
                }
                scope.item {
                    NodeDetailSheetItem(subtitleText)
                }
                scope.item {
                    NodeActionButtons(dismiss, longPress)
                }
                // The probe button item is added only when the quota grants canManage or
                // canConfigure, and it receives the removeNode callback.
                if (quota.canManage || quota.canConfigure) {
                    scope.item {
                        ProbeButtonItem(removeNode)
                    }
                }
                scope.item {
                    // The raw-table flag and its toggle callback both go to the position item,
                    // which shows or hides the table.
                    PositionDetailItem(device, showRawTable, toggleRawTable)
                }
                // When there is no extra info, its item is left out entirely and the sheet ends at
                // the position item.
                if (extraInfo != null) {
                    scope.item {
                        DeviceExtraInfoItem(extraInfo)
                    }
                }
            }
            else -> {
                // In the secrets branch, onSelect, onEdit, onDelete, onCopy and onToggle are cast
                // only to Function1 with star projections. Their argument types are therefore not
                // checked here.
                val entries = source as List<*>
                val uiState = detail as UiState
                val onSelect = header as Function1<*, *>
                val onEdit = subtitle as Function1<*, *>
                val onDelete = item as Function1<*, *>
                val context = onDismiss as Context
                val notificationQueue = onLongPress as NotificationQueue
                val onCopy = onRemoveNode as Function1<*, *>
                val onToggle = onToggleRawTable as Function1<*, *>
                // A new KeySelector(13) is created on each invoke and passed to IndexedMapper,
                // which supplies the per-entry keys.
                val keySelector = KeySelector(13)
                // Each entry index gets one SecretsListItem. The item receives the whole list plus
                // its index, together with the query in heading and the enabled flag in
                // showRawTable.
                scope.items(
                    count = entries.size,
                    key = IndexedMapper(21, keySelector, entries),
                    contentType = ListGetCallback(entries, 25),
                ) { index ->
                    SecretsListItem(
                        entries,
                        uiState,
                        heading,
                        onSelect,
                        showRawTable,
                        onEdit,
                        onDelete,
                        context,
                        notificationQueue,
                        onCopy,
                        onToggle,
                        index,
                    )
                }
                // The trailing item is always appended after the entries, even when the list is
                // empty.
                scope.item(content = ComposableSingletons.trailingItem)
            }
        }
    }
}
