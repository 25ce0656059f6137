package app.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ProfileFilterBar(
    names: Collection<String>,
    memberships: List<Set<String>>,
    selected: String?,
    onSelect: (String?) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    highlight: Boolean,
) {
    // Recomputed only when names or memberships change; keys use equality, so a new list with the
    // same contents keeps the cached options.
    val options = remember(names, memberships) {
        // Count how many memberships each non-blank profile name appears in
        val counts = LinkedHashMap<String, Int>()
        // Seeding with zero keeps listed names that no membership uses, so they still show as a
        // chip with count 0.
        for (name in names.filter { !it.isBlank() }) {
            counts[name] = 0
        }
        for (membership in memberships) {
            for (name in membership.filter { !it.isBlank() }) {
                // A name found only in memberships is added too, so names is not a complete list
                // of chips.
                counts[name] = (counts[name] ?: 0) + 1
            }
        }
        // The null option counts every membership, including unassigned ones, e.g. 5 memberships
        // give a count of 5.
        val allOption = listOf(ProfileFilterOption(null, memberships.size))
        val profileOptions = counts.keys.sorted().map { ProfileFilterOption(it, counts.getValue(it)) } + allOption
        // Memberships without any non-blank profile name are grouped under the empty name
        val unassignedCount = memberships.count { membership -> membership.all { it.isBlank() } }
        // The empty-name chip appears only when at least one membership has no usable name, and it
        // always comes first.
        val unassignedOption = if (unassignedCount > 0) listOf(ProfileFilterOption("", unassignedCount)) else null
        (unassignedOption ?: emptyList()) + profileOptions
    }

    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        content = {
            LazyFilterChipRow(
                items = options,
                selected = selected,
                onSelect = onSelect,
                enabled = enabled,
                highlight = highlight,
            )
        }
    )
    return
}

/**
 * Null matches everything, "" matches only sets whose names are all blank (an empty set included),
 * and any other filter needs an exact name.
 */
fun matchesFilter(filter: String?, profileNames: Set<String>): Boolean {
    if (filter != null) {
        if (filter == "") {
            if (profileNames.any { !it.isBlank() })
                return false
        } else {
            return profileNames.contains(filter)
        }
    }
    return true
}
