/*
 * Lays out the hotspot management screen as one vertical column: an overview card that also
 * selects the tab, a loading bar, animated shared content, an error panel with retry, and then the
 * body of whichever of six tabs is selected. The caller owns all state, including the selected
 * tab, the per-tab selection sets, the pending bulk-delete marker and the editing holders, and
 * this function only reads and writes them through callbacks. Actions that change data go through
 * HotspotViewModel. Selections for every tab except users live in the passed MutableState sets.
 * Switching tabs resets every selection, so no tab acts on ids chosen on another.
 */
package ui.hotspot

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui.common.AppTopLoadingBar
import app.ui.common.SharedUiComponents.errorWithRetry
import app.ui.common.SharedUiComponents.friendlyError
import app.network2.HotspotCookie
import app.network2.HotspotUser
import app.network2.HotspotUserProfile
import app.network2.IpBinding2

/**
 * As a BoxScope extension it can only be called inside a Box, and the Column it emits fills that
 * Box.
 */
@Composable
internal fun BoxScope.HotspotPullToRefreshContent(
    selectedTab: MutableIntState,
    viewModel: HotspotViewModel,
    context: Context,
    navigator: NavController,
    uiState: State<UiState>,
    selectedUsers: MutableState<Set<String>>,
    profiles: MutableState<Set<String>>,
    activeHosts: MutableState<Set<String>>,
    ipBindings: MutableState<Set<String>>,
    selectedProfiles: MutableState<Set<String>>,
    pendingBulkDelete: MutableState<Int?>,
    contentVisible: MutableState<Boolean>,
    sessions: MutableState<Set<String>>,
    editingUser: MutableState<HotspotUser?>,
    editingProfile: MutableState<HotspotUserProfile?>,
    editingBinding: MutableState<IpBinding2?>,
    bindingProfile: MutableState<HotspotCookie?>
) {
Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Selecting a tab clears the view model's user selection, the five local selection
            // sets and any pending bulk delete, so a later delete cannot target ids picked on
            // another tab. editingUser, editingProfile, editingBinding, bindingProfile and
            // sessions are left as they are.
            SubscribersWorkspaceOverviewCard(
                state = uiState.value,
                selectedTab = selectedTab.intValue,
                onTabSelected = { tab ->
                    selectedTab.intValue = tab
                    viewModel.clearUserSelection()
                    selectedUsers.value = emptySet()
                    profiles.value = emptySet()
                    activeHosts.value = emptySet()
                    ipBindings.value = emptySet()
                    selectedProfiles.value = emptySet()
                    pendingBulkDelete.value = null
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            )
            // Driven only by uiState.isLoading, so it shows during loads even while contentVisible
            // hides the content below.
            AppTopLoadingBar(isLoading = uiState.value.isLoading)

            // Hiding collapses the block while fading it out, and showing reverses that. The tab
            // body below stays composed whatever contentVisible is.
            AnimatedVisibility(
                visible = contentVisible.value,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut()
            ) {
                // Receives the State holder rather than its value, so HotspotContent reads uiState
                // itself.
                HotspotContent(viewModel, uiState)
            }

            // Retry reloads everything through the view model's refresh, which clears the error first.
            // The error stays on screen while uiState.error is not null.
            uiState.value.error?.let { err ->
                errorWithRetry(
                    message = friendlyError(err),
                    onRetry = { viewModel.refresh() }
                )
            }

            // Tabs other than users keep their selection locally; a bulk delete stores the
            // requesting tab number until it is confirmed.
            when (selectedTab.intValue) {
                // Each toggle callback adds the id when it is absent and removes it otherwise:
                // with {"a"} selected, toggling "a" gives an empty set and toggling "b" gives
                // {"a", "b"}. Select-all replaces the set with the given ids, with duplicates
                // dropped by toSet.
                0 -> ActiveSessionsTab(
                    uiState.value,
                    selectedUsers.value,
                    { id -> selectedUsers.value = if (id in selectedUsers.value) selectedUsers.value - id else selectedUsers.value + id },
                    { ids -> selectedUsers.value = ids.toSet() },
                    { selectedUsers.value = emptySet() },
                    {
                        // The current set is handed over before it is replaced with an empty one;
                        // reversing the two steps would send an empty set. Unlike tabs 2 to 5,
                        // removal here does not go through pendingBulkDelete.
                        viewModel.removeActiveSessions(selectedUsers.value)
                        selectedUsers.value = emptySet()
                    },
                    { sessions.value = it }
                )
                // User selection and the bulk actions live in the view model instead of local
                // state, and only editingUser is written here. The copy callback does nothing when
                // getSystemService returns null for the clipboard.
                1 -> UsersTab(
                    uiState.value,
                    viewModel::toggleUserDisabled,
                    viewModel::openEditUser,
                    { editingUser.value = it },
                    { viewModel.toggleUserSelection(it) },
                    { text ->
                        context.getSystemService(ClipboardManager::class.java)
                            ?.setPrimaryClip(ClipData.newPlainText("hotspot_user", text))
                    },
                    { viewModel.selectAllUsers(it) },
                    viewModel::clearUserSelection,
                    viewModel::requestBulkDeleteUsers,
                    viewModel::bulkDisableUsers,
                    viewModel::bulkEnableUsers
                )
                // Requesting a delete only writes 2 to pendingBulkDelete and changes no data here.
                2 -> UserProfilesTab(
                    uiState.value,
                    profiles.value,
                    { id -> profiles.value = if (id in profiles.value) profiles.value - id else profiles.value + id },
                    { ids -> profiles.value = ids.toSet() },
                    { profiles.value = emptySet() },
                    { pendingBulkDelete.value = 2 },
                    viewModel::openEditProfile,
                    { editingProfile.value = it }
                )
                // Host taps pass the NavController along with the host to openHostDetails.
                3 -> HostsTab(
                    uiState.value,
                    { host -> viewModel.openHostDetails(host, navigator) },
                    activeHosts.value,
                    { id -> activeHosts.value = if (id in activeHosts.value) activeHosts.value - id else activeHosts.value + id },
                    { ids -> activeHosts.value = ids.toSet() },
                    { activeHosts.value = emptySet() },
                    { pendingBulkDelete.value = 3 },
                    {
                        // Bypass and block both read activeHosts before clearing it, so each call
                        // gets the hosts that were selected when it was pressed.
                        viewModel.bypassHosts(activeHosts.value)
                        activeHosts.value = emptySet()
                    },
                    {
                        viewModel.blockHosts(activeHosts.value)
                        activeHosts.value = emptySet()
                    }
                )
                // Disable, enable and type change each act on the current ipBindings set and then
                // empty it. The type comes from the argument the tab passes to its callback.
                4 -> IpBindingsTab(
                    uiState.value,
                    ipBindings.value,
                    { id -> ipBindings.value = if (id in ipBindings.value) ipBindings.value - id else ipBindings.value + id },
                    { ids -> ipBindings.value = ids.toSet() },
                    { ipBindings.value = emptySet() },
                    { pendingBulkDelete.value = 4 },
                    {
                        viewModel.bulkDisableBindings(ipBindings.value)
                        ipBindings.value = emptySet()
                    },
                    {
                        viewModel.bulkEnableBindings(ipBindings.value)
                        ipBindings.value = emptySet()
                    },
                    { type ->
                        viewModel.bulkSetBindingType(ipBindings.value, type)
                        ipBindings.value = emptySet()
                    },
                    viewModel::toggleBindingDisabled,
                    viewModel::openEditBinding,
                    { editingBinding.value = it }
                )
                // The last callback stores whatever HotspotCookie the tab passes into
                // bindingProfile. Deletion writes 5 to pendingBulkDelete, as the other tabs with
                // local selection do.
                5 -> ProfilesTab(
                    uiState.value,
                    selectedProfiles.value,
                    { id -> selectedProfiles.value = if (id in selectedProfiles.value) selectedProfiles.value - id else selectedProfiles.value + id },
                    { ids -> selectedProfiles.value = ids.toSet() },
                    { selectedProfiles.value = emptySet() },
                    { pendingBulkDelete.value = 5 },
                    { bindingProfile.value = it }
                )
            }
        }
}
