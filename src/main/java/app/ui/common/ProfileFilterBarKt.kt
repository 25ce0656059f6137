/*
 * Turns profile names and per-entry memberships into a row of counted filter chips, and tests
 * entries against the chosen chip. The options, the chips and matchesFilter share one encoding:
 * null means all entries, the empty string means entries with no non-blank profile, and any other
 * string means that exact profile. The caller keeps the selection and gets changes through
 * onSelect.
 */
package app.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R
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
    // Recomputed only when names or memberships change. Example: names {b, a} and memberships
    // [{a}, {a, b}, {}] give the options "" (1), a (2), b (1) and All (3), in that order.
    val options = remember(names, memberships) {
        // Count how many memberships each non-blank profile name appears in
        val counts = LinkedHashMap<String, Int>()
        // Seeding with 0 keeps a chip, with count 0, for each listed profile that no entry uses.
        for (name in names.filter { !it.isBlank() }) {
            counts[name] = 0
        }
        for (membership in memberships) {
            // Names found only in memberships are added too, and an entry with two profiles counts
            // under both.
            for (name in membership.filter { !it.isBlank() }) {
                counts[name] = (counts[name] ?: 0) + 1
            }
        }
        // All counts every entry, including those without a profile, so the profile counts may add
        // up to more than this.
        val allOption = listOf(ProfileFilterCount(null, memberships.size))
        val profileOptions = counts.keys.sorted().map { ProfileFilterCount(it, counts.getValue(it)) } + allOption
        // Memberships without any non-blank profile name are grouped under the empty name
        val unassignedCount = memberships.count { membership -> membership.all { it.isBlank() } }
        // The no-profile chip appears only when at least one such entry exists, and it goes first.
        val unassignedOption = if (unassignedCount > 0) listOf(ProfileFilterCount("", unassignedCount)) else null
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
 * Uses the same encoding as the counts, so a chip's count equals the number of entries it lets
 * through.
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

/**
 * One filter chip per option, labelled with the profile name and its count: the null option is
 * "All", the empty name the memberships without a profile. With [highlight] the selected chip
 * takes the accent colours.
 */
fun LazyListScope.LazyFilterChipRow(
    items: List<ProfileFilterCount>,
    selected: String?,
    onSelect: (String?) -> Unit,
    enabled: Boolean,
    highlight: Boolean,
) {
    // Lazy keys must be unique, so the null option gets a fixed key of its own, apart from the
    // empty-name key.
    items(items, key = { it.name ?: "\u0000all" }) { option ->
        val name = when (option.name) {
            null -> stringResource(R.string.um_filter_all)
            "" -> stringResource(R.string.report_no_profiles)
            else -> option.name
        }
        val ext = LocalExtColors.current
        FilterChip(
            selected = option.name == selected,
            onClick = { onSelect(option.name) },
            label = { Text("$name (${option.count})", style = MaterialTheme.typography.labelMedium) },
            enabled = enabled,
            colors = if (highlight) {
                FilterChipDefaults.filterChipColors(
                    selectedContainerColor = ext.accentPrimary80,
                    selectedLabelColor = ext.accentPrimary10
                )
            } else {
                FilterChipDefaults.filterChipColors()
            }
        )
    }
}
