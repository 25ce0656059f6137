/*
 * Draws the User Manager screen as a header, a tab row and one tab body, all read from the UiState
 * that UsersViewModel exposes as a flow. The screen itself keeps only the selected tab index and
 * the editor's menu flag. Every tap goes back to the view model through its methods,
 * ScreenActionHandler or ViewModelClickAction, and any change in that state redraws the screen.
 * canWrite is passed down and decides whether selection, switches, edit, delete, close,
 * maintenance and restore controls appear or are enabled. The small composables at the end build
 * rows, headers, fields and buttons for cards and dialogs.
 */
package app.ui.usermanager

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
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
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
import app.network2.UserManagerClient
import app.network2.UserManagerLimitation
import app.network2.UserManagerProfile
import app.network2.UserManagerUser
import app.ui.common.AppCard
import com.galnemex.mikrotik.R

/**
 * The User Manager screen for RouterOS v6 (route user_manager). Tabs: users, profiles,
 * limitations, sessions, routers, customers and maintenance. Without canWrite it is read-only.
 */
@Composable
fun UserManagerContent(
    navController: NavController,
    viewModel: UsersViewModel,
    contentPadding: PaddingValues,
    canWrite: Boolean,
) {
    // collectAsState subscribes while this is composed, so every new UiState recomposes the
    // screen, and reads below always see the latest value.
    val uiState by viewModel.state.collectAsState()
    // rememberSaveable keeps the open tab through configuration changes and recreation; 0 is the
    // users tab.
    val tab = rememberSaveable { mutableIntStateOf(0) }
    // Keyed on Unit, this runs once each time the screen enters composition, not on recomposition.
    // It calls overview, customers and profiles in that order.
    LaunchedEffect(Unit) { viewModel.loadOverview(); viewModel.loadCustomers(); viewModel.loadProfiles() }
    // This restarts whenever the tab index changes, cancelling the previous run, and on entry it
    // also runs for tab 0. Tapping the tab that is already selected keeps the key the same, so
    // nothing reloads.
    LaunchedEffect(tab.intValue) { viewModel.loadTab(tab.intValue) }
    Column(Modifier.padding(contentPadding).fillMaxSize()) {
        // Refresh calls only loadOverview and loadTab for the open tab.
        HeroHeader(uiState) { viewModel.loadOverview(); viewModel.loadTab(tab.intValue) }
        ScrollableTabRow(selectedTabIndex = tab.intValue, edgePadding = 8.dp) {
            // The label order gives each tab its index, and the when below maps the same indexes
            // to bodies, so both must change together.
            listOf(
                stringResource(R.string.um_badge_users), stringResource(R.string.um_badge_profiles),
                stringResource(R.string.um_profile_limitations), stringResource(R.string.um_badge_sessions),
                stringResource(R.string.um_add_router), stringResource(R.string.um_customer), stringResource(R.string.um_action_cleanup),
            ).forEachIndexed { index, label ->
                Tab(selected = tab.intValue == index, onClick = { tab.intValue = index }, text = { Text(label) })
            }
        }
        if (uiState.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
        uiState.error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(12.dp)) }
        // An error hides the toast: with both set, only the error text shows.
        uiState.toastMessage?.takeIf { uiState.error == null }?.let {
            Text(it, color = MaterialTheme.colorScheme.primary, modifier = Modifier.padding(horizontal = 12.dp))
        }
        // weight(1f) gives the body the height left after the header, tabs and messages, so each
        // tab's LazyColumn scrolls inside it.
        Box(Modifier.weight(1f).fillMaxWidth()) {
            // Any index past 5 falls to the maintenance tab.
            when (tab.intValue) {
                0 -> UsersTab(uiState, viewModel, canWrite)
                1 -> ProfilesTab(uiState, viewModel)
                2 -> LimitationsTab(uiState)
                3 -> SessionsTab(uiState, viewModel, canWrite)
                4 -> RoutersTab(uiState)
                5 -> CustomersTab(uiState)
                else -> MaintenanceTab(uiState, viewModel, canWrite)
            }
            // The add button floats at the bottom end over the users list and passes null to
            // editUser instead of a user. UsersTab leaves 96 dp below its last item so the button
            // does not cover it.
            if (canWrite && tab.intValue == 0) {
                androidx.compose.material3.FloatingActionButton(
                    onClick = { viewModel.editUser(null) },
                    modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp),
                    shape = RoundedCornerShape(16.dp),
                ) { Icon(AppIcons.addUser(), contentDescription = null) }
            }
        }
    }
    // These dialogs are composed outside the Column, so they are checked on every tab, and each
    // shows only while its UiState field calls for it.
    UserManagerDialogs(uiState, viewModel)
    // The router refused the saved login: its buttons clear the error and open the router login.
    if (uiState.sessionExpired) {
        // The dismiss action and OK both build ViewModelClickAction from the view model and
        // navController, differing only in kind: 1 on dismiss and 0 on OK.
        AlertDialog(
            onDismissRequest = { ViewModelClickAction(viewModel, navController, 1).invoke() },
            text = { Text(stringResource(R.string.error_session_expired)) },
            confirmButton = { TextButton(onClick = { ViewModelClickAction(viewModel, navController, 0).invoke() }) { Text(stringResource(R.string.ok)) } },
        )
    }
}

/**
 * Each count line appears only when its total is non-null. Refresh is disabled while isLoading, so
 * it can't be pressed again until the load ends.
 */
@Composable
fun HeroHeader(state: UiState, onRefresh: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            state.totalUsersCount?.let { Text(stringResource(R.string.um_users_total_count, it), fontWeight = FontWeight.Bold) }
            state.totalSessionsCount?.let { Text(stringResource(R.string.um_sessions_total_count, it), style = MaterialTheme.typography.labelSmall) }
        }
        IconButton(onClick = onRefresh, enabled = !state.isLoading) { Icon(AppIcons.refreshIcon(), contentDescription = null) }
    }
}

/**
 * Lists the users that UsersViewModel.visibleUsers picks from state, under the search field, the
 * filter chips and, for writers, the bulk card.
 */
@Composable
fun UsersTab(state: UiState, viewModel: UsersViewModel, canWrite: Boolean) {
    val users = UsersViewModel.visibleUsers(state)
    // While any of these flags is set, cards get enabled = false, which disables checkboxes and
    // switches and hides edit and delete.
    val busy = state.isLoading || state.isBulkDeleting || state.isBulkToggleRunning
    // The search field and the filter chips go through the shared handler (kinds 2 and 1).
    val searchAction = remember(viewModel) { ScreenActionHandler(viewModel, 2) }
    // remember(viewModel) keeps one handler per view model across recompositions, so keystrokes
    // and taps do not build new handlers.
    val filterAction = remember(viewModel) { ScreenActionHandler(viewModel, 1) }
    LazyColumn(contentPadding = PaddingValues(12.dp, 8.dp, 12.dp, 96.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item {
            // The field shows state.usersSearch, so typed text appears only once the handler's
            // update comes back in state.
            OutlinedTextField(
                value = state.usersSearch,
                onValueChange = { searchAction(it) },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                leadingIcon = { Icon(AppIcons.searchIcon(), contentDescription = null) },
                shape = RoundedCornerShape(14.dp),
            )
        }
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Only the ALL and ACTIVE chips are offered; a chip is selected when usersFilter
                // equals its value.
                listOf(UserFilter.ALL to R.string.um_filter_all, UserFilter.ACTIVE to R.string.um_status_active).forEach { (filter, label) ->
                    FilterChip(selected = state.usersFilter == filter, onClick = { filterAction(filter) }, label = { Text(stringResource(label)) })
                }
            }
        }
        // Readers get no bulk card, so they cannot select all or run bulk actions.
        if (canWrite) {
            item { BulkActionsCard(state, viewModel, users) }
        }
        // The key falls back to the username when a user has no id. Compose needs every key to be
        // unique within the list, and stable keys keep each card's remembered state with its user
        // as the list changes.
        items(users, key = { it.id ?: it.username }) { user ->
            UserCard(user, state, viewModel, canWrite && !busy)
        }
    }
}

@Composable
fun BulkActionsCard(state: UiState, viewModel: UsersViewModel, users: List<UserManagerUser>) {
    // Select all / none goes through the shared handler's kind 0; the header, its bulk buttons and
    // progress are UsersTabCardContent's.
    val selectAction = remember(viewModel) { ScreenActionHandler(viewModel, 0) }
    AppCard(contentPadding = PaddingValues(4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The box is checked only when the list is non-empty and every visible user's id is
            // selected. For example, 3 shown and all 3 selected gives checked, and an empty list
            // stays unchecked.
            Checkbox(
                checked = users.isNotEmpty() && users.all { it.id in state.selectedUserIds },
                onCheckedChange = { selectAction(it) },
            )
            Column(Modifier.weight(1f)) {
                // UsersTabCardContent is told whether anything is selected, which counts
                // selections the current view hides, and it also gets the visible users.
                with(UsersTabCardContent(state.selectedUserIds.isNotEmpty(), state, users, viewModel)) { invoke() }
            }
        }
    }
}

/**
 * With enabled false, the checkbox and the switch are disabled and the edit and delete buttons are
 * hidden, while the card's text still shows.
 */
@Composable
fun UserCard(user: UserManagerUser, state: UiState, viewModel: UsersViewModel, enabled: Boolean) {
    AppCard(contentPadding = PaddingValues(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            val id = user.id
            // A user without an id gets no checkbox, since selection is kept by id.
            if (id != null) {
                Checkbox(checked = id in state.selectedUserIds, onCheckedChange = { viewModel.toggleUserSelection(id) }, enabled = enabled)
            }
            Column(Modifier.weight(1f)) {
                Text(user.username, fontWeight = FontWeight.SemiBold)
                user.currentProfile?.let { Text(it, style = MaterialTheme.typography.labelSmall) }
            }
            // The switch shows enabled users as on, and toggling it passes the whole user to
            // toggleUserDisabled.
            Switch(checked = !user.disabled, onCheckedChange = { viewModel.toggleUserDisabled(user) }, enabled = enabled)
        }
        // UserCardContent(user) builds the detail content, which is invoked at once with this
        // card's content receiver.
        UserCardContent(user)(this)
        if (enabled) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                IconButton(onClick = { viewModel.editUser(user) }) { Icon(AppIcons.editIcon(), contentDescription = null, tint = MaterialTheme.colorScheme.tertiary) }
                IconButton(onClick = { viewModel.deleteUser(user) }) { Icon(AppIcons.deleteIcon(), contentDescription = null, tint = MaterialTheme.colorScheme.error) }
            }
        }
    }
}

@Composable
fun ProfilesTab(state: UiState, viewModel: UsersViewModel) {
    LazyColumn(contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // A profile is expanded when its name equals selectedProfile's name, so expansion lives in
        // UiState rather than in the row.
        items(state.profiles, key = { it.id ?: it.name }) { profile ->
            ProfileCard(profile, state.limitations, state.selectedProfile?.name == profile.name) { viewModel.toggleProfileExpansion(profile) }
        }
    }
}

@Composable
fun ProfileCard(profile: UserManagerProfile, limitations: List<UserManagerLimitation>, expanded: Boolean, onToggle: () -> Unit) {
    AppCard(contentPadding = PaddingValues(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(profile.name, modifier = Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
            IconButton(onClick = onToggle) { Icon(if (expanded) AppIcons.collapseIcon() else AppIcons.expandIcon(), contentDescription = null) }
        }
        // A blank duration or price shows no row at all.
        profile.duration?.takeIf { it.isNotBlank() }?.let { InfoRow(AppIcons.timeIcon(), stringResource(R.string.label_validity), it) }
        profile.price?.takeIf { it.isNotBlank() }?.let { InfoRow(AppIcons.payments(), stringResource(R.string.label_price), it) }
        // Expanding lists the limitations named in limitationNames, in the order of
        // state.limitations. If state.limitations is empty, an expanded profile shows nothing
        // here.
        if (expanded) {
            limitations.filter { it.name in profile.limitationNames }.forEach { limitation ->
                with(LimitationCardDetails(limitation)) { invoke() }
            }
        }
    }
}

@Composable
fun LimitationsTab(state: UiState) {
    LazyColumn(contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        items(state.limitations, key = { it.id ?: it.name }) { limitation ->
            AppCard(contentPadding = PaddingValues(12.dp)) {
                Text(limitation.name, fontWeight = FontWeight.SemiBold)
                with(LimitationCardDetails(limitation)) { invoke() }
            }
        }
    }
}

@Composable
fun SessionsTab(state: UiState, viewModel: UsersViewModel, canWrite: Boolean) {
    LazyColumn(contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item {
            // The field is controlled by state.sessionsSearch, and each change goes straight to
            // setSessionsSearch.
            OutlinedTextField(
                value = state.sessionsSearch,
                onValueChange = viewModel::setSessionsSearch,
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                leadingIcon = { Icon(AppIcons.searchIcon(), contentDescription = null) },
                shape = RoundedCornerShape(14.dp),
            )
        }
        // Rows come from getVisibleSessions() called during composition, not from a UiState field.
        // A session without an id is keyed by the text of its hashCode.
        items(viewModel.getVisibleSessions(), key = { it.id ?: it.hashCode().toString() }) { session ->
            AppCard(contentPadding = PaddingValues(12.dp)) {
                Text(session.user.orEmpty(), fontWeight = FontWeight.SemiBold)
                with(SessionCardContent(session)) { invoke() }
                // Close appears only for writers, and only on a session with an id whose endTime
                // is null or blank; any end time hides it.
                if (canWrite && session.id != null && session.endTime.isNullOrBlank()) {
                    TextButton(onClick = { viewModel.closeSession(session) }) { Text(stringResource(R.string.um_close_session)) }
                }
            }
        }
    }
}

@Composable
fun RoutersTab(state: UiState) {
    LazyColumn(contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        items(state.routers, key = { it.id ?: it.name }) { router ->
            AppCard(contentPadding = PaddingValues(12.dp)) {
                Text(router.name, fontWeight = FontWeight.SemiBold)
                with(RouterCardDetails(router)) { invoke() }
            }
        }
    }
}

@Composable
fun CustomersTab(state: UiState) {
    LazyColumn(contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each optional customer field gets a row only when it is non-blank, while the login
        // always shows.
        items(state.customers, key = { it.id ?: it.login }) { customer ->
            AppCard(contentPadding = PaddingValues(12.dp)) {
                Text(customer.login, fontWeight = FontWeight.SemiBold)
                customer.permissions?.takeIf { it.isNotBlank() }?.let { InfoRow(AppIcons.key(), stringResource(R.string.um_customer), it) }
                customer.parent?.takeIf { it.isNotBlank() }?.let { InfoRow(AppIcons.parent(), stringResource(R.string.um_parent), it) }
                customer.timeZone?.takeIf { it.isNotBlank() }?.let { InfoRow(AppIcons.timeIcon(), stringResource(R.string.um_timezone), it) }
            }
        }
    }
}

@Composable
fun MaintenanceTab(state: UiState, viewModel: UsersViewModel, canWrite: Boolean) {
    LazyColumn(contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item {
            AppCard(contentPadding = PaddingValues(12.dp)) {
                // The spinner and the summary are checked separately, so a summary already held
                // stays visible while loading.
                if (state.isMaintenanceLoading) CircularProgressIndicator(Modifier.size(20.dp))
                state.maintenanceSummary?.let { summary ->
                    summary.databaseSize?.let { InfoRow(AppIcons.dataIcon(), stringResource(R.string.um_maint_database_size), it) }
                    summary.lastRebuild?.let { InfoRow(AppIcons.historyIcon(), stringResource(R.string.um_maint_action_rebuild_db), it) }
                    summary.lastSave?.let { InfoRow(AppIcons.saveIcon(), stringResource(R.string.um_maint_backup_download), it) }
                }
                state.maintenanceAction?.let { Text(it, style = MaterialTheme.typography.labelSmall) }
            }
        }
        // All three actions and every restore share isMaintenanceRunning, so none can start from
        // here while another runs.
        if (canWrite) {
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TextButton(onClick = viewModel::rebuildDatabase, enabled = !state.isMaintenanceRunning) { Text(stringResource(R.string.um_maint_action_rebuild_db)) }
                    TextButton(onClick = viewModel::rebuildLog, enabled = !state.isMaintenanceRunning) { Text(stringResource(R.string.um_maint_action_rebuild_log)) }
                    TextButton(onClick = viewModel::saveBackup, enabled = !state.isMaintenanceRunning) { Text(stringResource(R.string.um_maint_backup_download)) }
                }
            }
        }
        // Backups have no key, so items are tracked by position. Readers see the list too, but
        // without restore.
        items(state.maintenanceBackups) { name ->
            AppCard(contentPadding = PaddingValues(12.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(name, modifier = Modifier.weight(1f))
                    if (canWrite) {
                        TextButton(onClick = { viewModel.restoreBackup(name) }, enabled = !state.isMaintenanceRunning) {
                            Text(stringResource(R.string.um_maint_backup_restore))
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun UserManagerDialogs(state: UiState, viewModel: UsersViewModel) {
    // The editor shows while editingUser is set, and a null id picks the new-user title and
    // isEditing = false. Its buttons live inside UserEditorContent, which gets saveUser and
    // closeUserEditor, so confirmButton stays empty. menuExpanded is remembered inside this
    // branch, so it starts false each time the editor opens.
    state.editingUser?.let { form ->
        val menuExpanded = remember { mutableStateOf(false) }
        AlertDialog(
            onDismissRequest = viewModel::closeUserEditor,
            confirmButton = {},
            text = {
                UserEditorContent(
                    stringResource(if (form.id == null) R.string.um_badge_users else R.string.label_username),
                    form, viewModel::updateUserForm, form.id != null, state.isUserSaving, viewModel::saveUser,
                    viewModel::closeUserEditor, state.profiles.map { it.name }, menuExpanded,
                )
            },
        )
    }
    // Dismissing and Cancel both call cancelDeleteUser; only the confirm button deletes.
    state.deleteUserTarget?.let { user ->
        AlertDialog(
            onDismissRequest = viewModel::cancelDeleteUser,
            title = { Text(stringResource(R.string.action_delete)) },
            text = { Text(user.username, fontWeight = FontWeight.SemiBold) },
            confirmButton = { TextButton(onClick = viewModel::confirmDeleteUser) { Text(stringResource(R.string.action_delete)) } },
            dismissButton = { TextButton(onClick = viewModel::cancelDeleteUser) { Text(stringResource(R.string.cancel)) } },
        )
    }
    // The count is selectedUserIds.size, which includes selected users that the filter or search
    // hides. For example, 5 selected with 2 visible shows 5.
    if (state.bulkDeletePending) {
        AlertDialog(
            onDismissRequest = viewModel::cancelBulkDelete,
            title = { Text(stringResource(R.string.um_bulk_delete_title, state.selectedUserIds.size)) },
            text = { Text(stringResource(R.string.um_bulk_delete_message, state.selectedUserIds.size)) },
            confirmButton = { TextButton(onClick = viewModel::confirmBulkDelete) { Text(stringResource(R.string.action_delete)) } },
            dismissButton = { TextButton(onClick = viewModel::cancelBulkDelete) { Text(stringResource(R.string.cancel)) } },
        )
    }
}

/** One labelled value with its icon; a null value shows nothing. */
@Composable
fun InfoRow(icon: ImageVector, label: String, value: String?) {
    // A blank but non-null value still draws a row, so the callers above drop blanks themselves.
    // The label gets a colon, so "Price" shows as "Price:".
    if (value == null) return
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(14.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
        Text("$label:", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(value, style = MaterialTheme.typography.labelSmall, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * Delegates to UserManagerClient.formatBytes so byte counts here look the same as elsewhere.
 */
fun formatBytes(bytes: Long): String = UserManagerClient.formatBytes(bytes)

@Composable
fun dialogHeader(title: String, icon: ImageVector, colors: List<Color>) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The tile uses the second color if there is one, otherwise the first, and the icon is
        // tinted with the first. An empty colors list makes first() throw NoSuchElementException.
        Box(
            Modifier.size(36.dp).clip(RoundedCornerShape(10.dp)).background(colors.getOrElse(1) { colors.first() }),
            contentAlignment = Alignment.Center,
        ) { Icon(icon, contentDescription = null, tint = colors.first(), modifier = Modifier.size(20.dp)) }
        Spacer(Modifier.width(10.dp))
        Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
    }
}

@Composable
fun StyledField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    icon: ImageVector,
    enabled: Boolean = true,
    isError: Boolean = false,
) {
    // A full-width, single-line field; isError changes only its look, and enabled = false blocks
    // typing.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        label = { Text(label) },
        leadingIcon = { Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp)) },
        isError = isError,
        singleLine = true,
        shape = RoundedCornerShape(14.dp),
    )
}

/** Save (with progress while saving) and the second action, cancel or delete. */
@Composable
@JvmName("dialogButtons")
fun dialogButtons(
    isSaving: Boolean,
    isEditing: Boolean,
    onSave: () -> Unit,
    onSecondary: () -> Unit,
    accentColor: Color,
    saveEnabled: Boolean = true,
) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
        // The second button always shows the cancel string whatever onSecondary does, and it is
        // disabled while saving.
        TextButton(onClick = onSecondary, enabled = !isSaving) { Text(stringResource(R.string.cancel)) }
        // While saving, a spinner replaces save so it cannot be pressed twice. The label is the
        // save string when editing and the add string otherwise.
        if (isSaving) {
            CircularProgressIndicator(Modifier.size(20.dp), color = accentColor, strokeWidth = 2.dp)
        } else {
            TextButton(onClick = onSave, enabled = saveEnabled) {
                Text(stringResource(if (isEditing) R.string.action_save else R.string.action_add), color = accentColor)
            }
        }
    }
}

/** A limit stored as plain bytes is shown with a unit; any other text stays as it is. */
fun String?.formatIfNumeric(): String? = this?.let { value -> value.trim().toLongOrNull()?.let { formatBytes(it) } ?: value }
