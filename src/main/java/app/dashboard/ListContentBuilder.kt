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
     * Variant 1 builds a card-management state copy from the auto-delete scheduler: text is its
     * interval and pageKey its start time.
     */
    constructor(flag: Boolean, map: Map<*, *>, text: String, pageKey: String) :
        this(1, map, flag, pageKey, text)

    override fun invoke(arg: Any?): Any? = when (variant) {
        0 -> {
            val items = source as List<*>
            val itemContent = extra as (Any?) -> Any?
            val lazyListScope = arg as LazyListScope
            lazyListScope.items(items.size, null, ListItemAccessor(1, items), InterfaceListItem(items as List<app.network2.TrafficInterface>, flag, itemContent as (app.network2.TrafficInterface) -> Unit, text))
        }
        else -> {
            val map = source as Map<*, *>
            val pageKey = extra as String
            val state = arg as CardManagementUiState
            // The schedule is enabled when the scheduler is not disabled.
            val editable = !flag
            // The scheduler needs an upgrade when "on-event" is absent or does not contain the
            // marker. The contains check is case-sensitive.
            val onEvent = map["on-event"] as String?
            state.copy(autoDeleteLoading = false, autoDeleteEnabled = editable, autoDeleteAvailable = true, auditSchedulerUpgradeNeeded = !onEvent.orEmpty().contains("GALNEMEX_AUDIT_V3", false), autoDeleteInterval = text, autoDeleteStartTime = pageKey)
        }
    }
}
