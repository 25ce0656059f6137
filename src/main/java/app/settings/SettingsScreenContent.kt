/*
 * Lays out the settings screen as one vertically scrolling column: pairs of sections passed to
 * AdaptiveSectionRow with the compact flag, then a single About section and a bottom spacer. The
 * caller owns the dialog flags and the expanded-section state as MutableStates. This function only
 * forwards them to the section composables. It also owns a remembered battery-optimization flag,
 * read on first composition and refreshed on each ON_RESUME by a lifecycle observer, which it
 * hands to the system-integration section.
 */
package app.settings

import android.content.Context
import android.os.PowerManager
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import app.icons.AppIcons
import com.galnemex.mikrotik.R

@Composable
internal fun SettingsScreenContent(
  innerPadding: PaddingValues,
  contentPadding: PaddingValues,
  scrollState: ScrollState,
  compact: Boolean,
  context: Context,
  lifecycleOwner: LifecycleOwner,
  expandedSection: MutableState<String>,
  settingsState: State<UiState>,
  showLanguageDialog: MutableState<Boolean>,
  viewModel: SettingsViewModel,
  onSettingsAction: () -> Unit,
  showNotificationIntervalDialog: MutableState<Boolean>,
  showQuietHoursDialog: MutableState<Boolean>,
  cacheState: State<CacheState>,
  showClearCacheDialog: MutableState<Boolean>,
  showCacheDetails: MutableState<Boolean>,
  navController: NavController,
  deviceId: String,
  accountState: State<AccountRequestState>,
  showAccountDialog: MutableState<Boolean>
) {
  // Padding order: the scaffold's innerPadding and the caller's contentPadding apply outside the
  // scroll. The 16/8dp padding comes after verticalScroll, so it belongs to the scrolled content
  // and scrolls with it.
  Column(
    Modifier.fillMaxSize().padding(innerPadding).padding(contentPadding).verticalScroll(scrollState).padding(horizontal = 16.dp, vertical = 8.dp),
    verticalArrangement = Arrangement.spacedBy(16.dp),
    horizontalAlignment = Alignment.Start
  ) {
    // Each AdaptiveSectionRow call gets the compact flag plus two section lambdas; how the pair is
    // arranged is left to AdaptiveSectionRow.
    AdaptiveSectionRow(
      compact,
      { GeneralSettingsContent(expandedSection, settingsState, showLanguageDialog, viewModel) },
      { SecuritySettingsContent(expandedSection, viewModel, onSettingsAction, settingsState) }
    )
    AdaptiveSectionRow(
      compact,
      { RouterSettingsContent(expandedSection, viewModel, onSettingsAction, settingsState) },
      { MonitoringSettingsContent(expandedSection, viewModel, onSettingsAction, settingsState) }
    )
    AdaptiveSectionRow(
      compact,
      {
        // The notification section is the only one handed the interval and quiet-hours dialog
        // flags, so it can open those dialogs.
        NotificationSettingsContent(
          expandedSection, context, viewModel, onSettingsAction, settingsState,
          showNotificationIntervalDialog, showQuietHoursDialog
        )
      },
      { CacheSettingsContent(cacheState, showClearCacheDialog, showCacheDetails) }
    )
    // Read once so it can serve as a key of the DisposableEffect below.
    val packageName = context.packageName
    // remember has no keys, so the initial check runs only when this composable enters
    // composition. If the PowerManager lookup yields null, the elvis makes it true, so the app is
    // treated as already exempt.
    val batteryOptimizationIgnored = remember {
      mutableStateOf(
        (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)
          ?.isIgnoringBatteryOptimizations(context.packageName) ?: true
      )
    }
    // Re-reads the battery optimization exemption whenever the screen resumes
    DisposableEffect(lifecycleOwner, context, packageName) {
      // Only ON_RESUME is handled and every other event is ignored. For example, if the user
      // grants the exemption in system settings and returns, the resume sets the flag from false
      // to true, and the section recomposes.
      val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
          batteryOptimizationIgnored.value =
            (context.getSystemService(Context.POWER_SERVICE) as? PowerManager)
              ?.isIgnoringBatteryOptimizations(context.packageName) ?: true
        }
      }
      // The observer writes into the remembered state, so it must be registered on the current
      // owner's lifecycle.
      lifecycleOwner.lifecycle.addObserver(observer)
      // Removing it on dispose, or when a key changes, stops a stale observer from writing state
      // after the screen leaves composition or the owner is replaced.
      onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // The system-integration section receives the live state object rather than its value, so it
    // sees each refresh.
    AdaptiveSectionRow(
      compact,
      { SystemIntegrationSettingsContent(context, expandedSection, batteryOptimizationIgnored) },
      { DataSettingsContent(navController) }
    )
    // The About section gets its fixed id "settings_about" and the current expandedSection value.
    // Its subtitle is the app-version string with a fixed version literal appended.
    SettingsSection(
      "settings_about",
      expandedSection.value,
      AppIcons.Info,
      MaterialTheme.colorScheme.primary,
      stringResource(R.string.settings_about_section),
      stringResource(R.string.settings_app_version) + " 3.0.8"
    ) {
      AboutSettingsContent(deviceId, accountState, context, expandedSection, showAccountDialog)
    }
    // Adds bottom room after the last section, on top of the column's 16dp spacing.
    Spacer(Modifier.height(24.dp))
  }
}
