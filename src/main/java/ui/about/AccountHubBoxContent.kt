/*
 * Builds the content lambda for a BoxWithConstraints that lays out the account hub as one
 * full-size LazyColumn. The width measured by the box picks wide or narrow padding. The list items
 * come from AccountHubListContent. It receives every parameter given here, plus the computed wide
 * flag, in its own argument order.
 */
package ui.about

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import com.galnemex.mikrotik.GalnemexApplication
import app.settings2.RouterStore
import java.time.LocalDate
import androidx.navigation.NavController

/**
 * Returns a lambda rather than composing directly, so maxWidth can be read from the receiving
 * BoxWithConstraintsScope when it runs. The width test is against 720dp. For example, 800dp sets
 * isAccountWide and gives 28dp side padding, while 600dp gives 16dp. Top padding is always 16dp,
 * bottom padding 32dp, and items are spaced 14dp apart. isAccountWide is the only value computed
 * here and passed on. The states and callbacks are forwarded unchanged.
 */
fun AccountHubBoxContent(
  isTablet: State<Any?>,
  deviceProfile: State<Any?>,
  installedAppLabel: String,
  installedAppVersion: String,
  versionCode: Long,
  horizontalPadding: Int,
  columnCount: Int,
  navigation: NavController,
  context: Context,
  scope: CoroutineScope,
  app: GalnemexApplication,
  deviceStore: RouterStore,
  routerUiState: MutableState<Any?>,
  accountState: State<Any?>,
  today: Long,
  deviceBusy: Boolean,
  releasePending: Boolean,
  schedulePending: LocalDate,
  syncStatus: State<Any?>,
  statusOverviewRefreshNonce: Int,
  statusOverviewScrollToken: Int,
  accountDataRefreshNonce: MutableState<Any?>,
  accountOverviewScrollState: MutableIntState,
  accountPendingAction: MutableState<Any?>,
  releasePurgeError: MutableState<Any?>,
  lastReleaseTasks: MutableState<Any?>
): @Composable BoxWithConstraintsScope.() -> Unit = {
  val isAccountWide = maxWidth >= 720.dp
  val horizontalContentPadding = if (isAccountWide) 28.dp else 16.dp
  val accountContentPadding = PaddingValues(horizontalContentPadding, 16.dp, horizontalContentPadding, 32.dp)
  LazyColumn(
    modifier = Modifier.fillMaxSize(),
    contentPadding = accountContentPadding,
    verticalArrangement = Arrangement.spacedBy(14.dp),
    content = AccountHubListContent(
      installedAppLabel,
      installedAppVersion,
      versionCode,
      horizontalPadding,
      columnCount,
      isAccountWide,
      navigation,
      isTablet,
      deviceProfile,
      accountDataRefreshNonce,
      context,
      scope,
      app,
      deviceStore,
      accountOverviewScrollState,
      routerUiState,
      today,
      deviceBusy,
      releasePending,
      schedulePending,
      accountState,
      statusOverviewRefreshNonce,
      statusOverviewScrollToken,
      syncStatus,
      accountPendingAction,
      releasePurgeError,
      lastReleaseTasks
    )
  )
}
