/*
 * Draws the User Manager v7 screen: a header with the user count and a refresh button, a row of
 * four tabs, and the selected tab's list. It reads everything from the view model's readOnlyState
 * flow and sends every tap back as a view model call. The saved tab index (0 users, 1 profiles, 2
 * limitations, 3 sessions) decides three things: what gets loaded, which list is drawn and which
 * add form the floating button opens. Editors and confirmations are drawn from fields of the same
 * UiState, so opening or closing a dialog is only a state change in the view model.
 */
package app.ui.usermanager2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.icons.AppIcons
import app.network2.HotspotSession
import app.network2.User
import app.network2.UserLimitation
import app.network2.UserManagerClient
import app.network2.UserProfile
import app.ui.common.AppCard
import app.ui.common.AppIconActionButton
import com.galnemex.mikrotik.R

/**
 * The User Manager v7 screen (route user_manager_v7): users, profiles, limitations and sessions of
 * /user-manager. Bulk actions on users ask the plan check first (UserManagerViewModel.hasProAccess).
 * Without canWrite the lists are read-only.
 */
@Composable
fun UserManagerV7Screen(
    navController: NavController,
    viewModel: UserManagerViewModel,
    contentPadding: PaddingValues,
    canWrite: Boolean,
) {
    // Every part of the screen below reads this one snapshot, so a new state from the view model
    // recomposes the header, the messages, the list and the dialogs together.
    val uiState by viewModel.readOnlyState.collectAsState()
    // rememberSaveable keeps the chosen tab across recreation. The index order must match the
    // label list at 77 and the when at 85.
    val tab = rememberSaveable { mutableIntStateOf(0) }
    // Keyed on the tab index, this effect runs once on first composition and again on every tab
    // switch. Each run loads that tab with false; the refresh button passes true instead.
    LaunchedEffect(tab.intValue) { viewModel.loadTab(tab.intValue, false) }
    Column(Modifier.padding(contentPadding).fillMaxSize()) {
        HeroHeader(uiState, onRefresh = { viewModel.loadTab(tab.intValue, true) })
        TabRow(selectedTabIndex = tab.intValue) {
            listOf(R.string.um_badge_users, R.string.um_badge_profiles, R.string.um_profile_limitations, R.string.um_badge_sessions)
                .forEachIndexed { index, label ->
                    Tab(selected = tab.intValue == index, onClick = { tab.intValue = index }, text = { Text(stringResource(label)) })
                }
        }
        // Error and toast texts sit between the tabs and the list and are shown only while their
        // fields are non-null.
        uiState.error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(12.dp)) }
        uiState.toastMessage?.let { Text(it, color = MaterialTheme.colorScheme.primary, modifier = Modifier.padding(12.dp)) }
        // weight(1f) gives the list all the height left after the header, tabs and messages. This
        // keeps the list scrolling inside the Box while the floating button overlays its
        // bottom-right corner.
        Box(Modifier.weight(1f).fillMaxWidth()) {
            when (tab.intValue) {
                0 -> usersTab(uiState, viewModel, canWrite)
                1 -> profilesTab(uiState, viewModel, canWrite)
                2 -> limitationsTab(uiState, viewModel, canWrite)
                else -> sessionsTab(uiState, viewModel, canWrite)
            }
            // The add button appears only with write access and only on tabs 0 to 2; the sessions
            // tab has nothing to add. openAddForm receives the tab index to decide which form
            // opens.
            if (canWrite && tab.intValue in 0..2) {
                androidx.compose.material3.FloatingActionButton(
                    onClick = { viewModel.openAddForm(tab.intValue) },
                    modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp),
                    shape = RoundedCornerShape(16.dp),
                    containerColor = MaterialTheme.colorScheme.tertiary,
                ) { Icon(AppIcons.add(), contentDescription = null) }
            }
        }
    }
    // Dialogs are composed outside the tab switch, so an open editor or confirmation stays up
    // whatever tab is selected.
    UserManagerV7Dialogs(uiState, viewModel)
}

@Composable
fun HeroHeader(state: UiState, onRefresh: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The count is the size of state.users. The users tab instead lists getFilteredUsers, so
        // the count does not follow the search or the status filter unless the view model changes
        // state.users itself.
        Text(
            stringResource(R.string.um_users_total_count, state.users.size),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
        )
        if (state.isLoading) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
        // The button is disabled while isLoading is true, so it cannot start a second load while
        // one is running.
        IconButton(onClick = onRefresh, enabled = !state.isLoading) { Icon(AppIcons.refreshIcon(), contentDescription = null) }
    }
}

@Composable
fun usersTab(state: UiState, viewModel: UserManagerViewModel, canWrite: Boolean) {
    // The list comes from the view model's filter over the search text, status filter and sort
    // mode held in state, not directly from state.users.
    val users = viewModel.getFilteredUsers()
    // The 96 dp bottom padding leaves room under the last card for the floating add button. The
    // sessions tab, which has no button, uses 24 dp.
    LazyColumn(contentPadding = PaddingValues(12.dp, 8.dp, 12.dp, 96.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item {
            OutlinedTextField(
                value = state.usersSearch,
                onValueChange = viewModel::setUsersSearch,
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                leadingIcon = { Icon(AppIcons.searchIcon(), contentDescription = null) },
                shape = RoundedCornerShape(14.dp),
            )
        }
        item { usersSortRow(state, viewModel) }
        // The card between the sort row and the list is added only with write access.
        if (canWrite) {
            item {
                AppCard(contentPadding = PaddingValues(0.dp)) { with(UsersTabCardContent(state, viewModel)) { invoke() } }
            }
        }
        // Each user is keyed by its id, or by its name when it has no id. Lazy list keys must be
        // unique, so two id-less users may not share a name.
        items(users, key = { it.id ?: it.name }) { user ->
            UserCard(user, state, viewModel, canWrite)
        }
    }
}

/** Status filter chips, then the sort choices; the chosen sort again flips its direction. */
@Composable
fun usersSortRow(state: UiState, viewModel: UserManagerViewModel) {
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
        listOf(
            UserFilter.ALL to R.string.um_filter_all,
            UserFilter.ACTIVE to R.string.um_status_active,
            UserFilter.DISABLED to R.string.um_status_disabled,
        ).forEach { (filter, label) ->
            FilterChip(selected = state.usersFilter == filter, onClick = { viewModel.setUsersFilter(filter) }, label = { Text(stringResource(label)) })
        }
        Spacer(Modifier.weight(1f))
        // Tapping switches between NAME and DEFAULT, whichever is not current. The icon reflects
        // usersSortAscending, which this button does not change itself.
        IconButton(onClick = { viewModel.setSortMode(if (state.usersSortMode == SortMode.NAME) SortMode.DEFAULT else SortMode.NAME) }) {
            Icon(if (state.usersSortAscending) AppIcons.sortAscendingIcon() else AppIcons.sortDescendingIcon(), contentDescription = null)
        }
    }
}

@Composable
fun UserCard(user: User, state: UiState, viewModel: UserManagerViewModel, canWrite: Boolean) {
    // Same fallback as the list key at 138. Selection is stored under this value, so an id-less
    // user is selected by name.
    val userId = user.id ?: user.name
    // Every control on the card shares this flag, so all of them freeze during a load or a bulk
    // delete.
    val enabled = canWrite && !state.isLoading && !state.isBulkDeleting
    AppCard(contentPadding = PaddingValues(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (canWrite) {
                // The box is checked when this user's key is in selectedUserIds; tapping toggles
                // that key.
                Checkbox(checked = userId in state.selectedUserIds, onCheckedChange = { viewModel.toggleUserSelection(userId) }, enabled = enabled)
            }
            Column(Modifier.weight(1f)) {
                Text(user.name, fontWeight = FontWeight.SemiBold)
                user.group?.takeIf { it.isNotBlank() }?.let { Text(it, style = MaterialTheme.typography.labelSmall) }
            }
            // The switch shows the opposite of disabled. Its new checked value goes straight to
            // setUserEnabled: turning it on passes true, so the user is enabled.
            Switch(checked = !user.disabled, onCheckedChange = { viewModel.setUserEnabled(user, it) }, enabled = enabled)
        }
        // The block is added only when at least one of the two fields has text. Each row inside
        // then checks its own field again, so a blank one is left out.
        if (!user.comment.isNullOrBlank() || !user.sharedUsers.isNullOrBlank()) {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                user.sharedUsers?.takeIf { it.isNotBlank() }?.let { InfoRowWithEmoji("\ud83d\udc65", stringResource(R.string.label_shared_users), it) }
                user.comment?.takeIf { it.isNotBlank() }?.let { InfoRowWithEmoji("\ud83d\udcac", stringResource(R.string.um_comment), it) }
            }
        }
        if (canWrite) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                AppIconActionButton(icon = AppIcons.editIcon(), onClick = { viewModel.openUserForm(user) }, tint = MaterialTheme.colorScheme.tertiary, enabled = enabled)
                AppIconActionButton(icon = AppIcons.deleteIcon(), onClick = { viewModel.confirmDeleteUser(user) }, tint = MaterialTheme.colorScheme.error, enabled = enabled)
            }
        }
    }
}

@Composable
fun profilesTab(state: UiState, viewModel: UserManagerViewModel, canWrite: Boolean) {
    LazyColumn(contentPadding = PaddingValues(12.dp, 8.dp, 12.dp, 96.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        items(state.profiles, key = { it.id ?: it.name }) { profile ->
            AppCard(contentPadding = PaddingValues(12.dp)) {
                // The card counts as selected when its name matches selectedProfile's name. Both
                // callbacks do nothing without write access, so a read-only user can tap but
                // nothing opens.
                ButtonContent2(
                    profile,
                    state.selectedProfile?.name == profile.name,
                    { if (canWrite) viewModel.openProfileForm(profile) },
                    { if (canWrite) viewModel.confirmDeleteProfile(profile) },
                )
            }
        }
    }
}

@Composable
fun limitationsTab(state: UiState, viewModel: UserManagerViewModel, canWrite: Boolean) {
    LazyColumn(contentPadding = PaddingValues(12.dp, 8.dp, 12.dp, 96.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Limitations are keyed like users: by id, falling back to name.
        items(state.limitations, key = { it.id ?: it.name }) { limitation ->
            LimitationCard(limitation, viewModel, canWrite)
        }
    }
}

@Composable
fun LimitationCard(item: UserLimitation, viewModel: UserManagerViewModel, canWrite: Boolean) {
    AppCard(contentPadding = PaddingValues(12.dp)) {
        LimitationCardContent(
            item,
            { if (canWrite) StateUpdateAction(viewModel, item, 0)() },
            { if (canWrite) viewModel.confirmDeleteLimitation(item) },
        )
    }
}

@Composable
fun sessionsTab(state: UiState, viewModel: UserManagerViewModel, canWrite: Boolean) {
    // This list is built with a search field whose text is sessionsSearch, and its items are
    // rendered as HotspotSession cards.
    val sessions = viewModel.getFilteredProfiles()
    LazyColumn(contentPadding = PaddingValues(12.dp, 8.dp, 12.dp, 24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item {
            OutlinedTextField(
                value = state.sessionsSearch,
                onValueChange = viewModel::setSessionsSearch,
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                leadingIcon = { Icon(AppIcons.searchIcon(), contentDescription = null) },
                shape = RoundedCornerShape(14.dp),
            )
        }
        // A session without an id is keyed by the string of its hashCode.
        items(sessions, key = { it.id ?: it.hashCode().toString() }) { session ->
            SessionCard(session, viewModel, canWrite)
        }
    }
}

@Composable
fun SessionCard(session: HotspotSession, viewModel: UserManagerViewModel, canWrite: Boolean) {
    AppCard(contentPadding = PaddingValues(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(session.user.orEmpty(), modifier = Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
            session.ipAddress?.let { Text(it, style = MaterialTheme.typography.labelSmall) }
        }
        SessionCardBody(session)
        // Closing needs write access and a session id; a session without an id shows no close
        // button.
        if (canWrite && session.id != null) {
            TextButton(onClick = { viewModel.closeSession(session) }) { Text(stringResource(R.string.um_close_session)) }
        }
    }
}

/** Open editors and confirmations, as the state asks for them. */
@Composable
fun UserManagerV7Dialogs(state: UiState, viewModel: UserManagerViewModel) {
    // An editor opens whenever editingUser is non-null. groupsExpanded is remembered inside this
    // branch, so the group list starts collapsed each time the dialog opens. The title depends on
    // whether the form has an id: no id means a new user. Back and outside taps are ignored while
    // isUserSaving is true. The dialog's own confirm slot is empty, so the save and cancel actions
    // come from the content, which receives saveUser and closeEditors.
    state.editingUser?.let { form ->
        val groupsExpanded = remember { mutableStateOf(false) }
        AlertDialog(
            onDismissRequest = { if (!state.isUserSaving) viewModel.closeEditors() },
            confirmButton = {},
            text = {
                UserEditorDialogContent(
                    stringResource(if (form.id == null) R.string.um_badge_users else R.string.label_username),
                    form, viewModel::updateUserForm, form.id != null, state.isUserSaving, viewModel::saveUser,
                    viewModel::closeEditors, state.groups, groupsExpanded,
                )()
            },
        )
    }
    // Same pattern for profiles: the dialog is shown while editingProfile is set, cannot be
    // dismissed during isProfileSaving, and the content owns the buttons.
    state.editingProfile?.let { form ->
        AlertDialog(
            onDismissRequest = { if (!state.isProfileSaving) viewModel.closeEditors() },
            confirmButton = {},
            text = {
                ProfileEditorContent(
                    stringResource(R.string.um_badge_profiles), form, viewModel::updateProfileForm, form.id != null,
                    state.isProfileSaving, viewModel::closeEditors, viewModel::saveProfile,
                )
            },
        )
    }
    // Same pattern for limitations, guarded by isLimitationSaving.
    state.editingLimitation?.let { form ->
        AlertDialog(
            onDismissRequest = { if (!state.isLimitationSaving) viewModel.closeEditors() },
            confirmButton = {},
            text = {
                LimitationEditorDialogContent(
                    stringResource(R.string.um_profile_limitations), form, viewModel::updateLimitationForm, form.id != null,
                    state.isLimitationSaving, viewModel::saveLimitation, viewModel::closeEditors,
                )
            },
        )
    }
    // One confirmation dialog serves all three kinds of delete. If more than one target is set,
    // the user wins over the profile, and the profile over the limitation. deleteConfirmed and
    // cancelDelete are the same calls whichever kind it is.
    val deleteTitle = state.deleteUserTarget?.name ?: state.deleteProfileTarget?.name ?: state.deleteLimitationTarget?.name
    if (deleteTitle != null) {
        DeleteConfirmDialog(deleteTitle, onConfirm = viewModel::deleteConfirmed, onDismiss = viewModel::cancelDelete)
    }
    // The count shown is the current size of selectedUserIds.
    if (state.bulkDeletePending) {
        BulkDeleteDialog(state.selectedUserIds.size, onConfirm = viewModel::confirmBulkDelete, onDismiss = viewModel::clearDialog)
    }
}

@Composable
fun DeleteConfirmDialog(title: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { DeleteButtonContent() },
        text = { Text(title, fontWeight = FontWeight.SemiBold) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.action_delete)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

/** Bulk delete asks for the sum of two random digits before it can be confirmed. */
@Composable
fun BulkDeleteDialog(count: Int, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Both numbers are remembered, so they stay fixed while the dialog remains in composition and
    // change only when it is shown anew. Their sum is between 2 and 18.
    val first = remember { (1..9).random() }
    val second = remember { (1..9).random() }
    val answer = remember { mutableStateOf("") }
    // The typed text is trimmed before parsing. For 4 and 7, " 11 " counts as correct, while
    // "eleven" or an empty field parse to null and keep delete disabled.
    val correct = answer.value.trim().toIntOrNull() == first + second
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { BulkDeleteTitleContent(count) },
        text = { BulkDeleteConfirmDialog(count, first, second, answer, correct) },
        confirmButton = { TextButton(onClick = onConfirm, enabled = correct) { Text(stringResource(R.string.um_v7_delete)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

@Composable
fun InfoRowWithEmoji(emoji: String, label: String, value: String) {
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(emoji)
        Text("$label:", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(value, style = MaterialTheme.typography.labelSmall, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * Formatting is delegated unchanged to UserManagerClient.formatBytes.
 */
fun formatBytes(bytes: Long): String = UserManagerClient.formatBytes(bytes)

/** A dialog's title row, as the v6 screen draws it. */
@Composable
fun dialogHeader(title: String, icon: ImageVector, colors: List<Color>) = app.ui.usermanager.dialogHeader(title, icon, colors)

@Composable
fun styledField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    icon: ImageVector,
    enabled: Boolean = true,
    isError: Boolean = false,
) = app.ui.usermanager.StyledField(value, onValueChange, label, icon, enabled, isError)

/** A byte limit such as "10M" or "1G": the number, then the unit chosen from K, M, G. */
@Composable
fun byteUnitField(value: String, onValueChange: (String) -> Unit, label: String, icon: ImageVector) {
    // The number is the leading run of digits and dots; the unit is everything after it,
    // uppercased. "10m" splits into "10" and "M". "10 M" keeps " M" as its unit, so no chip is
    // selected.
    val number = value.takeWhile { it.isDigit() || it == '.' }
    val unit = value.drop(number.length).uppercase()
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
        // Edits to the number drop any character that is not a digit or a dot, then re-append the
        // current unit. Typing "15" into "10M" produces "15M".
        Box(Modifier.weight(1f)) { styledField(number, { onValueChange(it.filter { c -> c.isDigit() || c == '.' } + unit) }, label, icon) }
        // Tapping the selected chip removes the unit ("10M" becomes "10"). Tapping another chip
        // replaces it ("10M" becomes "10G").
        listOf("K", "M", "G").forEach { option ->
            FilterChip(selected = unit == option, onClick = { onValueChange(number + if (unit == option) "" else option) }, label = { Text(option) })
        }
    }
}

/** Cancel and save; save shows progress while saving and stays off until saveEnabled. */
@Composable
@JvmName("dialogButtons")
fun dialogButtons(
    isSaving: Boolean,
    isEditing: Boolean,
    onSave: () -> Unit,
    onCancel: () -> Unit,
    accentColor: Color,
    saveEnabled: Boolean = true,
) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
        // Cancel is disabled while saving, so the dialog cannot be closed mid-save from here.
        TextButton(onClick = onCancel, enabled = !isSaving) { Text(stringResource(R.string.cancel)) }
        // While saving, the progress indicator takes the save button's place, so save cannot be
        // pressed twice.
        if (isSaving) {
            CircularProgressIndicator(Modifier.size(20.dp), color = accentColor, strokeWidth = 2.dp)
        } else {
            TextButton(onClick = onSave, enabled = saveEnabled) {
                // The label reads save when editing an existing item and add for a new one.
                Text(stringResource(if (isEditing) R.string.action_save else R.string.action_add), color = accentColor)
            }
        }
    }
}

/** The limits a limitation sets; blank ones are left out. */
@Composable
fun LimitationDetails(item: UserLimitation) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        listOf(
            R.string.label_download_limit to item.downloadLimit,
            R.string.label_upload_limit to item.uploadLimit,
            R.string.label_transfer_limit to item.transferLimit,
            R.string.label_uptime_limit to item.uptimeLimit,
            R.string.label_rate_limit to item.rateLimit,
        ).forEach { (label, value) ->
            if (!value.isNullOrBlank()) InfoRowWithEmoji("\u2022", stringResource(label), value)
        }
    }
}
