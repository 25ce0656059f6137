package ui.automation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.icons.AppIcons
import app.ui.common.LocalNotificationText
import com.galnemex.mikrotik.R

/**
 * The automation_center route: the router's scripts and schedulers, read and changed through the
 * view model's scheduler manager. Tab 0 lists the schedulers, tab 1 the scripts.
 */
@Composable
fun AutomationCenterScreen(
    navController: NavController,
    viewModel: AutomationViewModel,
    padding: PaddingValues,
    canNavigateBack: Boolean,
) {
    val state by viewModel.uiState.collectAsState()
    val notifications = LocalNotificationText.current
    val selectedTab = remember { mutableIntStateOf(0) }
    LaunchedEffect(Unit) { viewModel.refresh() }
    LaunchedEffect(state.toastMessage) {
        val message = state.toastMessage ?: return@LaunchedEffect
        notifications.post(message, state.toastType)
    }
    Column(modifier = Modifier.fillMaxSize().padding(padding)) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            if (canNavigateBack) {
                IconButton(onClick = { navController.popBackStack() }) { Icon(AppIcons.arrowBack(), contentDescription = null) }
            }
            Text(stringResource(R.string.nav_automation), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            if (state.isLoading || state.isBusy) {
                CircularProgressIndicator()
            } else {
                IconButton(onClick = { viewModel.refresh() }) { Icon(AppIcons.refreshIcon(), contentDescription = null) }
            }
        }
        TabRow(selectedTabIndex = selectedTab.intValue) {
            Tab(selected = selectedTab.intValue == 0, onClick = { selectedTab.intValue = 0 }, text = { Text(state.schedulers.size.toString()) }, icon = { Icon(AppIcons.dateRange(), contentDescription = null) })
            Tab(selected = selectedTab.intValue == 1, onClick = { selectedTab.intValue = 1 }, text = { Text(state.scripts.size.toString()) }, icon = { Icon(AppIcons.comment(), contentDescription = null) })
        }
        state.error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(12.dp)) }
        LazyColumn(contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            if (selectedTab.intValue == 0) {
                items(state.schedulers, key = { it.id }) { scheduler ->
                    Card(modifier = Modifier.fillMaxWidth()) {
                        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                            Column(modifier = Modifier.weight(1f)) {
                                Text(scheduler.name, fontWeight = FontWeight.SemiBold)
                                Text(scheduler.startTime, style = MaterialTheme.typography.labelMedium)
                                Text(scheduler.interval, style = MaterialTheme.typography.labelMedium)
                                Text(scheduler.onEvent, style = MaterialTheme.typography.bodySmall, maxLines = 2, overflow = TextOverflow.Ellipsis)
                            }
                            Switch(
                                checked = !scheduler.disabled,
                                enabled = !state.isBusy,
                                onCheckedChange = { on ->
                                    viewModel.executeAction({ viewModel.repo.setSchedulerDisabled(scheduler.id, !on); viewModel.refresh() }, scheduler.name)
                                }
                            )
                            IconButton(enabled = !state.isBusy, onClick = {
                                viewModel.executeAction({ viewModel.repo.removeScheduler(scheduler.id); viewModel.refresh() }, scheduler.name)
                            }) { Icon(AppIcons.deleteIcon(), contentDescription = null) }
                        }
                    }
                }
            } else {
                items(state.scripts, key = { it.id }) { script ->
                    Card(modifier = Modifier.fillMaxWidth()) {
                        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                            Column(modifier = Modifier.weight(1f)) {
                                Text(script.name, fontWeight = FontWeight.SemiBold)
                                Text(script.source, style = MaterialTheme.typography.bodySmall, maxLines = 3, overflow = TextOverflow.Ellipsis)
                            }
                            // The checked removal refuses a script that a scheduler still runs.
                            IconButton(enabled = !state.isBusy, onClick = {
                                viewModel.executeAction({ viewModel.repo.removeScriptChecked(script.id); viewModel.refresh() }, script.name)
                            }) { Icon(AppIcons.deleteIcon(), contentDescription = null) }
                        }
                    }
                }
            }
        }
    }
}
