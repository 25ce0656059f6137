/*
 * Fills a LazyColumn with a customer's detail screen, in a fixed order. It adds a header item with
 * edit and delete callbacks, then device controls only for auto-login device customers, then an
 * item built from onRetry and onCopy. A device gallery follows only when devices is non-empty,
 * then archive and restore buttons, an entries header, and finally either one row per ledger entry
 * or an empty placeholder. Every single item is added with a null key and a null content type.
 */
package app.ui.customers

import androidx.compose.foundation.lazy.LazyListScope
import com.galnemex.mikrotik.data.db.CustomerProfile
import app.ui.extrasettings.ComposableScreenLambda
import app.ui.usermanager.IndexedMapper
import app.ui.pdf.ListItemLambda
import app.ui.lists.ItemKeySelector
import app.ui.ledger.LazyItemContent
import app.network2.MacDeviceUser
import app.network2.MacLoginServer
import ui.cardgenerator.GalleryItemContent

internal class CustomerLazyColumnContent(
    val customer: CustomerProfile,
    val devices: List<*>,
    val entries: List<*>,
    val onEdit: () -> Unit,
    val onDelete: () -> Unit,
    val deviceStatus: MacDeviceUser?,
    val deviceServerStatus: MacLoginServer?,
    val deviceBusy: Boolean,
    val routerLabel: String,
    val loading: Boolean,
    val onSync: () -> Unit,
    val onToggle: () -> Unit,
    val content: (Boolean) -> Unit,
    val onAddDevice: () -> Unit,
    val onRemoveDevice: () -> Unit,
    val onRetry: () -> Unit,
    val onCopy: () -> Unit,
    val onArchive: () -> Unit,
    val onRestore: () -> Unit,
) : (LazyListScope) -> Unit {

    /**
     * Items appear in the order they are added here, so reordering these calls reorders the
     * screen.
     */
    override fun invoke(p1: LazyListScope) {
        val receiver = p1
        receiver.item(
            content = ComposableScreenLambda(
                customer,
                onEdit,
                onDelete,
                26,
            ),
        )
        // Device controls are only shown for customers with an auto-login device.
        if (customer.isAutoLoginDevice()) {
            // The router label, device status, server status, busy and loading values are used
            // only by this item, so they have no effect when the customer is not an auto-login
            // device.
            receiver.item(
                key = null,
                contentType = null,
                content = AccountDetailItem(
                    customer,
                    onSync,
                    onToggle,
                    onAddDevice,
                    onRemoveDevice,
                    content,
                    routerLabel,
                    deviceStatus,
                    deviceServerStatus,
                    deviceBusy,
                    loading,
                ),
            )
        }
        receiver.item(
            key = null,
            contentType = null,
            content = Severity(onRetry, onCopy),
        )
        // An empty devices list adds no gallery item, so the archive and restore buttons follow
        // the retry and copy item directly.
        if (devices.isNotEmpty()) {
            receiver.item(
                key = null,
                contentType = null,
                content = GalleryItemContent(
                    devices,
                    2,
                ),
            )
        }
        receiver.item(
            key = null,
            contentType = null,
            content = AccountDetailButtons(onArchive, onRestore),
        )
        receiver.item(
            key = null,
            contentType = null,
            content = ComposableSingletons.entriesHeader,
        )
        // With zero entries, the placeholder is added and the early return skips the rows. With 3
        // entries, the entries header is followed by 3 keyed rows instead.
        if (entries.isEmpty()) {
            receiver.item(
                key = null,
                contentType = null,
                content = ComposableSingletons.emptyEntriesPlaceholder,
            )
            return
        }
        // One row per ledger entry, keyed by the entry's key selector.
        receiver.items(
            count = entries.size,
            key = IndexedMapper(27, ItemKeySelector(3), entries),
            contentType = ListItemLambda(entries, 1),
            itemContent = LazyItemContent(entries, 6),
        )
    }
}
