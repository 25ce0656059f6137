package ui.ipbindings

import app.network2.IpBinding

// Function reference used by withVisibleRecomputed: kind 0 is matchesFilter
// (against the UI state's filter), kind 1 is matchesQuery (against a search string).
class BindingVisibilityPredicate private constructor(
    val kind: Int,
    val subject: Any,
) : (app.network2.IpBinding) -> Boolean {
    /**
     * kind 1 holds a search string and kind 0 holds the UI state, and invoke casts subject back to
     * that type on each call.
     */
    constructor(query: String) : this(1, query)

    constructor(state: IpBindingsUiState) : this(0, state)

    override fun invoke(item: app.network2.IpBinding): Boolean {
        when (kind) {
            0 -> {
                val state = subject as IpBindingsUiState
                // A binding with no disabled flag counts as enabled, so it never appears under
                // Disabled.
                val disabled = item.disabled ?: false
                // The type is compared in lowercase so that mixed-case values from the router
                // still match; a null type matches only the All and Disabled filters.
                val type = item.type?.lowercase()
                return when (state.filter) {
                    BindingsFilter.All -> true
                    BindingsFilter.Disabled -> disabled
                    BindingsFilter.Bypassed -> type == "bypassed"
                    BindingsFilter.Regular -> type == "regular"
                }
            }
            else -> {
                val query = subject as String
                // An empty or whitespace-only query lets every binding through.
                if (query.isBlank()) return true
                // Null fields are dropped before joining, and the " | " separator keeps a query
                // from matching across the end of one field and the start of the next.
                val haystack = listOfNotNull(
                    item.address,
                    item.macAddress,
                    item.server,
                    item.comment,
                    item.type,
                ).joinToString(" | ").lowercase()
                // Only the item text is lowercased here, so a query containing capitals never
                // matches; callers pass an already lowercased query.
                return haystack.contains(query)
            }
        }
    }
}
