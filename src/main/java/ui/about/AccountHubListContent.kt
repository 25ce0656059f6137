/*
 * Builds the account hub's lazy list by emitting keyed items into a LazyListScope. A hero header
 * is always present, and a server-issue row appears only when the selected account state is an
 * Attention carrying a non-null issue. The section tab row follows, then the sections for the
 * current tab. One instance captures every value and state holder the child composables need and
 * forwards them when invoked. Because selectedState and tabState are read while the list content
 * runs, a change to either one makes Compose rebuild the item set.
 */
package ui.about

import app.dashboard.DetailsMenuContent
import app.dashboard.TextButtonContent
import app.settings2.RouterStore
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.galnemex.mikrotik.GalnemexApplication
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import app.ui.common.Attention
import app.ui.common.AccountHubState

/**
 * Implemented as a function type so an instance can be passed directly as LazyColumn content.
 * Several values are forwarded under other parameter names: intercept as isLoggedIn, linkHandler
 * as setContent, accountUiState as userState and guestState as rentState.
 */
class AccountHubListContent(
    val content: String,
    val composition: String,
    val startRestartGroup: Long,
    val selectedTab: Int,
    val repeat: Int,
    val intercept: Boolean,
    val hub: NavController,
    val titleState: State<DevicesUiState>,
    val subtitleState: State<DevicesUiState>,
    val selectedState: MutableState<AccountHubState>,
    val context: Context,
    val scope: CoroutineScope,
    val application: GalnemexApplication,
    val retry: RouterStore,
    val selected: MutableIntState,
    val tabState: MutableState<Int>,
    val hostingUrl: Long,
    val supportPhoneNumber: Boolean,
    val linkHandler: Boolean,
    val authentication: LocalDate,
    val accountUiState: State<DevicesUiState?>,
    val rentEntries: Int,
    val rentGroups: Int,
    val guestState: State<RentScreenState?>,
    val showPendingChangePassword: MutableState<Boolean>,
    val showPendingChangePhone: MutableState<Boolean>,
    val showPendingChangeCode: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(LazyColumn: androidx.compose.foundation.lazy.LazyListScope) {
        // Distinct string keys let the lazy list keep each item's state and position when the
        // issue row appears or the tab changes.
        LazyColumn.item(key = "account-hero") {
            AccountHubItemContent(
                content = content,
                composition = composition,
                startRestartGroup = startRestartGroup,
                selectedTab = selectedTab,
                repeat = repeat,
                isLoggedIn = intercept,
                hub = hub,
                titleState = titleState,
                subtitleState = subtitleState,
                selectedState = selectedState,
            )
        }
        (selectedState.value as? Attention)?.issue?.let { issue ->
            LazyColumn.item(key = "account-server-issue") {
                // Receives a fixed selectedTab of 0 rather than the constructor's selectedTab,
                // together with both selection state holders.
                ScreenContentLambda2(
                    issue = issue,
                    hub = hub,
                    context = context,
                    scope = scope,
                    application = application,
                    retry = retry,
                    selectedState = selectedState,
                    selected = selected,
                    selectedTab = 0,
                )
            }
        }
        LazyColumn.item(key = "account-section-tabs") {
            TextButtonContent(tabState)
        }
        // The tab index is read once here, so every item below comes from one consistent value for
        // this pass.
        val tab = tabState.value
        // Only 0 and 1 have their own sections. A value of 2, or any other value including
        // negative ones, falls to the support and about branch.
        when (tab) {
            0 -> {
                LazyColumn.item(key = "account-overview") {
                    AccountHubItemContent2(
                        isLoggedIn = intercept,
                        selectedTab = selectedTab,
                        hostingUrl = hostingUrl,
                        supportPhoneNumber = supportPhoneNumber,
                        setContent = linkHandler,
                        authentication = authentication,
                        startRestartGroup = startRestartGroup,
                        titleState = titleState,
                        subtitleState = subtitleState,
                        userState = accountUiState,
                        hub = hub,
                    )
                }
            }
            1 -> {
                LazyColumn.item(key = "account-sync") {
                    ListItemContent(
                        selectedTab = selectedTab,
                        rentEntries = rentEntries,
                        rentGroups = rentGroups,
                        scope = scope,
                        application = application,
                        rentState = guestState,
                    )
                }
            }
            else -> {
                // The support shortcut and the about section reuse content blocks held in
                // RogueDhcpState instead of inline lambdas, with the support and legal menu placed
                // between them.
                LazyColumn.item(key = "account-support-shortcut", content = RogueDhcpState.supportShortcut)
                LazyColumn.item(key = "account-support-and-legal") {
                    DetailsMenuContent(
                        isLoggedIn = intercept,
                        context = context,
                        showPendingChangePassword = showPendingChangePassword,
                        showPendingChangePhone = showPendingChangePhone,
                        showPendingChangeCode = showPendingChangeCode,
                        hub = hub,
                    )
                }
                LazyColumn.item(key = "account-about", content = RogueDhcpState.aboutSection)
            }
        }
    }
}
