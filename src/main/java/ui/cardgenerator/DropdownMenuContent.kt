package ui.cardgenerator

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.galnemex.mikrotik.app.ui.common.rememberDebouncedClick
import com.galnemex.mikrotik.app.ui.usermanager.ProfileLabel
import ui.broadband.FilterChipLabel

/**
 * Renders one dropdown menu item per available profile, or a single disabled
 * empty-state item when the profile list is empty.
 *
 * @param uiState current UI state supplying the profile list
 * @param callbacks presenter callbacks; [CardGeneratorPresenter.updateProfile] is invoked on selection
 * @param profileMenuExpanded mutable flag whose value is reset to `false` after selection
 */
@Composable
internal fun ColumnScope.ProfileDropdownItems(
    uiState: UiState,
    callbacks: CardGeneratorPresenter,
    profileMenuExpanded: MutableState<Boolean>,
) {
    if (uiState.profiles.isEmpty()) {
        // The item is disabled, so this click only closes the menu. Remembering it keeps the same
        // lambda across recompositions.
        val emptyProfileMenuClick = remember { { profileMenuExpanded.value = false } }
        DropdownMenuItem(
            text = { Text("No profiles loaded", color = TextSecondary) },
            onClick = emptyProfileMenuClick,
            enabled = false,
        )
    } else {
        uiState.profiles.forEach { profile ->
            val onProfilePicked =
                remember(callbacks, profile) {
                    {
                        callbacks.updateProfile(profile)
                        profileMenuExpanded.value = false
                    }
                }
            DropdownMenuItem(
                text = { ProfileLabel(profile) },
                onClick = rememberDebouncedClick(onProfilePicked),
            )
        }
    }
}

/**
 * One dropdown menu row per group. Picking a group selects it and closes the menu.
 */
@Composable
internal fun ColumnScope.GroupDropdownItems(
    uiState: UiState,
    callbacks: CardGeneratorPresenter,
    expanded: MutableState<Boolean>,
) {
    uiState.groups.forEach { group ->
        val onGroupPicked =
            remember(callbacks, group) {
                {
                    callbacks.updateGroup(group)
                    expanded.value = false
                }
            }
        DropdownMenuItem(
            text = { FilterChipLabel(group, mono = true) },
            onClick = rememberDebouncedClick(onGroupPicked),
        )
    }
}
