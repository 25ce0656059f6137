package app.dashboard

import androidx.compose.foundation.lazy.LazyListScope
import app.ui.cardmanagement.CardManagementUiState

class ListContentBuilder private constructor(
    val variant: Int,
    val source: Any,
    val flag: Boolean,
    val extra: Any,
    val text: String,
) : (Any?) -> Any? {
    /**
     * Variant 0 adds the items to a lazy list.
     */
    constructor(items: List<*>, flag: Boolean, itemContent: (Any?) -> Any?, text: String) :
        this(0, items, flag, itemContent, text)

    /**
     * Variant 1 builds a card-management state copy.
     */
    constructor(flag: Boolean, map: Map<*, *>, text: String, pageKey: String) :
        this(1, map, flag, pageKey, text)

    override fun invoke(arg: Any?): Any? = when (variant) {
        0 -> {
            val items = source as List<*>
            val itemContent = extra as (Any?) -> Any?
            val lazyListScope = arg as LazyListScope
            lazyListScope.items(items.size, null, ListItemAccessor(1, items), ListItemContent(items, flag, itemContent, text))
        }
        else -> {
            val map = source as Map<*, *>
            val pageKey = extra as String
            val state = arg as CardManagementUiState
            // canEdit is always the inverse of flag.
            val editable = !flag
            // isAuditMissing is true when "on-event" is absent or does not contain the marker. The
            // contains check is case-sensitive.
            val onEvent = map["on-event"] as String?
            state.copyCardState(isSaving = false, isDeleting = false, isSyncing = false, isTesting = false, canEdit = editable, isDialogVisible = true, isAuditMissing = !onEvent.orEmpty().contains("GALNEMEX_AUDIT_V3", false), profileName = text, logInPageKey = pageKey)
        }
    }
}
