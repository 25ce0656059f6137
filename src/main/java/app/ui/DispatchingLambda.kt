/*
 * DispatchingLambda is a one-argument function object that carries up to five captured values and
 * an integer kind, and invoke picks one of several unrelated bodies by that kind. Each body casts
 * the captured slots and the argument to the types it needs and then does its work. Kind 1 fills a
 * lazy list with two sections of search entries. Kind 2 finishes a file download after a
 * storage-permission answer, and kind 3 applies a settings choice, checking biometric support
 * first when asked. Kind 5 registers every navigation destination, and kind 7 merges one IP-scan
 * row into a shared map and sends throttled snapshots to a channel.
 */
package app.ui

import app.compose.helpers.asSlot

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.lifecycle.viewModelScope
import app.dashboard.IndexedInvoker
import app.dashboard.ListItemAccessor
import app.navigation.AppInfoNavLambda
import app.navigation.AppInfoRouteContent
import app.navigation.AppInfoSubscriptionLambda
import app.navigation.AppNavComposable
import app.navigation.AppViewModelFactory
import app.navigation.CardToolsNavLambda
import app.navigation.NavArgumentSpec
import app.navigation.NavDestinationContent
import app.navigation.NavDestinationLambda
import app.navigation.NavGraphContentLambda
import app.navigation.NetworkDiagnosticsNavContent
import app.navigation.NetworkDiagnosticsScreenContent
import app.routes.RouteTable
import app.navigation.StatisticsScreenLambda
import app.navigation.SubscribersDestinationLambda
import app.ui.files.FilesViewModel
import app.ui.files.UiState
import app.settings.SettingsSaveJob
import app.settings.SettingsViewModel
import app.search.ItemContent
import app.search.SearchEntry
import app.search.SearchHeaders
import app.cardbatch.LambdaDispatcher
import app.network2.IpAddressParser
import app.network2.IpScanResult
import app.ui.common.AppNotification
import app.ui.common.NotificationQueue
import app.ui.common.ToastType
import ui.accesspoints.ApDiscoveryViewModel
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.GalnemexApplication
import com.galnemex.mikrotik.data.model.RouterUsageType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import androidx.navigation.navArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.compose.composable
import androidx.navigation.NavController
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import androidx.activity.result.ActivityResultRegistry
import androidx.biometric.BiometricManager

/**
 * Holds five untyped captured slots and a kind, and the kind decides how invoke reads them. The
 * caller must put each value in the slot that the chosen branch casts, or invoke fails with a
 * ClassCastException. A cast to a generic type such as List<*> or MutableState<String?> checks
 * only the raw type, so a wrong element type shows up later, when the value is read. Every branch
 * that does not throw returns Unit.
 */
class DispatchingLambda(
    @JvmField val captured0: Any?,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val captured4: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any {
    /**
     * Builds a kind 2 instance from typed arguments, which keeps callers from filling the slots by
     * hand. The last two parameters are stored swapped: the FilesViewModel goes into captured3 and
     * the State into captured4. This matches the casts kind 2 makes, so the parameter order and
     * the slot order must be changed together.
     */
    constructor(
        onTerminalResult: NotificationQueue,
        controller: Context,
        terminalToggleAction: MutableState<*>,
        onPasteCommand: State<*>,
        backupSessionHandler: FilesViewModel,
    ) : this(onTerminalResult, controller, terminalToggleAction, backupSessionHandler, onPasteCommand, 2)

    /**
     * What the argument must be depends on the kind. Kind 1 takes a LazyListScope, kind 2 a
     * Boolean and kind 3 a String. Kind 5 takes a NavGraphBuilder and kind 7 a Map<String,
     * String>. An argument of the wrong type throws at the cast, before the branch has any side
     * effect.
     */
    override fun invoke(p1: Any?): Any {
        // Any kind without its own branch, including negative values and anything above 7, reaches
        // the else branch and throws.
        when (kind) {
            // Kinds 0 and 6 are activity-compose's launcher registration and NavController's
            // pop dispatch that R8 merged in here; the libraries on the class path run their own
            // copies and nothing in the app builds these kinds.
            0 -> throw UnsupportedOperationException("kind 0 is served by androidx.activity.compose")
            // Kind 1 expects the first section's entries in captured0 and the second section's
            // entries in captured1. It also expects a NavController in captured2, a callback
            // taking one SearchEntry in captured3 and a no-argument callback in captured4. The
            // last three are passed unchanged into the item content of both sections.
            1 -> {
                val backupSessionHandler = captured0 as List<*>
                val controller = captured1 as List<*>
                val terminalToggleAction = captured2 as NavController
                val onPasteCommand = captured3 as (SearchEntry) -> Unit
                val onTerminalResult = captured4 as () -> Unit
                val p0 = p1 as LazyListScope

                // An empty section adds neither its header nor its rows. For example, with an
                // empty first list and three entries in the second, the list gets one header and
                // three rows, all from the second block.
                if (backupSessionHandler.isNotEmpty()) {
                    p0.item(content = SearchHeaders.firstSectionHeader)
                    // The key function reads each entry's id. Compose needs lazy-list keys to be
                    // unique across the whole list, so no id may repeat, within a section or
                    // across the two. The trailing 0 passed to ItemContent tells the shared item
                    // content that these rows belong to the first section.
                    p0.items(
                        count = backupSessionHandler.size,
                        key = IndexedInvoker({ entry: Any? -> (entry as SearchEntry).id }, backupSessionHandler, 3) as (Int) -> Any,
                        contentType = ListItemAccessor(4, backupSessionHandler, false),
                        itemContent = composableLambdaInstance(
                            -632812321,
                            true,
                            ItemContent(
                                backupSessionHandler as List<SearchEntry>,
                                terminalToggleAction,
                                onPasteCommand,
                                onTerminalResult,
                                0
                            )
                        ).asSlot<@Composable LazyItemScope.(Int) -> Unit>()
                    )
                }

                // Mirrors the first section but reads from captured1 and passes section index 1 to
                // ItemContent. It also uses its own numbers for the key and content-type helpers,
                // so rows of the two sections are told apart.
                if (controller.isNotEmpty()) {
                    p0.item(content = SearchHeaders.secondSectionHeader)
                    p0.items(
                        count = controller.size,
                        key = IndexedInvoker({ entry: Any? -> (entry as SearchEntry).id }, controller, 4) as (Int) -> Any,
                        contentType = ListItemAccessor(5, controller, false),
                        itemContent = composableLambdaInstance(
                            -632812321,
                            true,
                            ItemContent(
                                controller as List<SearchEntry>,
                                terminalToggleAction,
                                onPasteCommand,
                                onTerminalResult,
                                1
                            )
                        ).asSlot<@Composable LazyItemScope.(Int) -> Unit>()
                    )
                }
                // Both sections are added to the LazyListScope while this call runs; nothing is
                // returned.
                return Unit
            }
            // Kind 2 receives the permission answer as a Boolean. It uses a notification queue, a
            // Context, a mutable state holding the file name waiting for download, the
            // FilesViewModel and the state carrying the files UiState.
            2 -> {
                val onTerminalResult = captured0 as NotificationQueue
                val controller = captured1 as Context
                val terminalToggleAction = captured2 as MutableState<String?>
                val backupSessionHandler = captured3 as FilesViewModel
                val onPasteCommand = captured4 as State<*>
                val isGranted = p1 as Boolean
                // The pending name is read and then cleared before the answer is checked. This way
                // neither a denial nor an unmatched name leaves it set for a later permission
                // result to act on.
                val fileName = terminalToggleAction.value
                terminalToggleAction.value = null
                if (isGranted) {
                    val uiState = onPasteCommand.value as UiState
                    // The file is looked up by name in the current UiState's allFiles list. A null
                    // name, or a name no longer in the list, matches nothing, so the call ends
                    // quietly with no download and no message. When the name matches, the download
                    // is handed the Context.
                    uiState.allFiles.find { it.name == fileName }?.let { file ->
                        backupSessionHandler.downloadFile(file, controller)
                    }
                } else {
                    // A denial adds an error notification to the shared queue, using a localized
                    // string.
                    onTerminalResult.enqueue(
                        AppNotification(
                            controller.getString(R.string.error_storage_permission),
                            ToastType.ERROR
                        )
                    )
                }
                return Unit
            }
            // Kind 3 receives the chosen type as a String. It uses a Context, the
            // SettingsViewModel, a no-argument callback, a state holding an optional message and a
            // Boolean state flag. On every path it writes both states.
            3 -> {
                val backupSessionHandler = captured0 as Context
                val controller = captured1 as SettingsViewModel
                val terminalToggleAction = captured2 as () -> Any?
                val onPasteCommand = captured3 as MutableState<String?>
                val onTerminalResult = captured4 as MutableState<Boolean>
                val type = p1 as String
                // Only the "biometric" choice is checked against the device first. Any other
                // string, an empty one included, is saved right away through the else branch.
                if (type == "biometric") {
                    // 0 = available, 11 = nothing enrolled, 12 = no hardware
                    when (BiometricManager.from(backupSessionHandler).canAuthenticate()) {
                        // The success case does the same as a non-biometric choice. It clears the
                        // message and the flag, starts the save and calls the callback.
                        0 -> {
                            onPasteCommand.value = null
                            onTerminalResult.value = false
                            // launch returns at once, so the callback on the next line runs before
                            // the save job has finished. Because the job runs in viewModelScope,
                            // it is cancelled if the view model is cleared.
                            controller.viewModelScope.launch {
                                SettingsSaveJob(5, controller, "biometric").run()
                            }
                            terminalToggleAction.invoke()
                        }
                        11 -> {
                            // This is the only branch that sets the flag to true. It sets the flag
                            // before writing the no-enrolment message.
                            onTerminalResult.value = true
                            onPasteCommand.value =
                                backupSessionHandler.getString(R.string.settings_biometric_no_enrolled)
                        }
                        12 -> {
                            // No hardware and any other failure code both clear the flag and set a
                            // message, but each uses its own string. Nothing is saved and the
                            // callback is not called.
                            onTerminalResult.value = false
                            onPasteCommand.value =
                                backupSessionHandler.getString(R.string.settings_biometric_no_hardware)
                        }
                        else -> {
                            onTerminalResult.value = false
                            onPasteCommand.value =
                                backupSessionHandler.getString(R.string.settings_biometric_unavailable)
                        }
                    }
                } else {
                    // Non-biometric choices skip the check and pass the raw string on to
                    // SettingsSaveJob. They clear any message or flag left from an earlier
                    // biometric failure.
                    onPasteCommand.value = null
                    onTerminalResult.value = false
                    controller.viewModelScope.launch {
                        SettingsSaveJob(5, controller, type).run()
                    }
                    terminalToggleAction.invoke()
                }
                return Unit
            }
            // Kind 4 (a file written to a picked document) and the last branch (an encrypted
            // backup written to a picked document) have no caller left in the tree: the screens
            // that used them register their own launchers, and their coroutine bodies are not in it.
            4 -> throw UnsupportedOperationException("kind 4 has no caller")
            // Kind 5 adds every app destination to the NavGraphBuilder it receives. It uses a
            // NavController, an AppViewModelFactory, a RouterUsageType, an ApDiscoveryViewModel
            // and the application object. Each destination's content wraps one of these, in the
            // argument order its constructor takes. Which destination opens first is set by
            // whoever builds the NavHost, not here.
            5 -> {
                val backupSessionHandler = captured0 as NavController
                val controller = captured1 as AppViewModelFactory
                val terminalToggleAction = captured2 as RouterUsageType
                val onPasteCommand = captured3 as ApDiscoveryViewModel
                val onTerminalResult = captured4 as GalnemexApplication
                val p0 = p1 as NavGraphBuilder
                // read only for its side effect of loading the route set
                RouteTable.routeNames
                // Plain routes take no argument list, so they are matched only by their exact
                // name.
                p0.composable(
                    "splash",
                    content = composableLambdaInstance(-376159725, true, NavGraphContentLambda(backupSessionHandler, 2)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                // Onboarding passes the NavController before the factory, the opposite of most
                // AppNavComposable calls below. Customer management does the same. When adding a
                // destination, copy the order from a neighbour with the same constructor.
                p0.composable(
                    "onboarding",
                    content = composableLambdaInstance(-1319446404, true, AppNavComposable(backupSessionHandler, controller, 2)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                // Destinations with query arguments pass an argument list; the ones without
                // arguments pass none.
                p0.composable(
                    "account_login?notice={notice}&returnTo={returnTo}",
                    listOf(
                        navArgument("notice", NavArgumentSpec(5)),
                        navArgument("returnTo", NavArgumentSpec(6))
                    ),
                    content = composableLambdaInstance(-197167205, true, AppNavComposable(controller, backupSessionHandler, 3)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                // The NavGraphContentLambda destinations get only the NavController; their kind
                // number picks the screen.
                p0.composable(
                    "forgot_password",
                    content = composableLambdaInstance(925111994, true, NavGraphContentLambda(backupSessionHandler, 3)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "registration?returnTo={returnTo}",
                    listOf(navArgument("returnTo", NavArgumentSpec(7))),
                    content = composableLambdaInstance(2047391193, true, AppNavComposable(controller, backupSessionHandler, 4)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                // Every route with a query template here passes one navArgument for each name in
                // braces. Login declares startupError and skipAutoConnect to match its two
                // placeholders.
                p0.composable(
                    "login?startupError={startupError}&skipAutoConnect={skipAutoConnect}",
                    listOf(
                        navArgument("startupError", NavArgumentSpec(9)),
                        navArgument("skipAutoConnect", LambdaDispatcher(27) as NavArgumentBuilder.() -> Unit)
                    ),
                    content = composableLambdaInstance(504415130, true, AppNavComposable(controller, backupSessionHandler, 22)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                // The dashboard is the only destination that also receives the RouterUsageType
                // first-hand, through the three-argument NavDestinationContent constructor.
                p0.composable(
                    "dashboard",
                    content = composableLambdaInstance(-260050493, true, NavDestinationContent(controller, backupSessionHandler, terminalToggleAction)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                // These three routes share one content class and one composable key number. Each
                // still gets its own instance that carries its route string, so the screen can
                // tell which route opened it.
                val diagnosticsRoutes = listOf("cards_workspace", "network_workspace", "advanced_tools")
                diagnosticsRoutes.forEach { route ->
                    p0.composable(
                        route,
                        content = composableLambdaInstance(-2138326112, true, NetworkDiagnosticsScreenContent(backupSessionHandler, route, controller)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                    )
                }
                p0.composable(
                    "network_diagnosis?mac={mac}",
                    listOf(navArgument("mac", NavArgumentSpec(3))),
                    content = composableLambdaInstance(2068507648, true, AppNavComposable(controller, backupSessionHandler, 11)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "dns_settings",
                    content = composableLambdaInstance(1562726377, true, AppNavComposable(controller, backupSessionHandler, 12)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                // Access points and network tree both receive the same ApDiscoveryViewModel from
                // captured3. Both screens therefore work on one shared instance instead of each
                // creating its own.
                p0.composable(
                    "access_points",
                    content = composableLambdaInstance(1147399560, true, NetworkDiagnosticsNavContent(0, backupSessionHandler, onPasteCommand)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "network_tree",
                    content = composableLambdaInstance(732072743, true, NetworkDiagnosticsNavContent(1, backupSessionHandler, onPasteCommand)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "neighbors",
                    content = composableLambdaInstance(316745926, true, AppNavComposable(controller, backupSessionHandler, 13)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "ip_scan",
                    content = composableLambdaInstance(-98580891, true, AppNavComposable(controller, backupSessionHandler, 14)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "ip_bindings",
                    content = composableLambdaInstance(-513907708, true, AppNavComposable(controller, backupSessionHandler, 15)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "interface_graph?interface={interface}",
                    listOf(navArgument("interface", NavArgumentSpec(4))),
                    content = composableLambdaInstance(-929234525, true, AppNavComposable(controller, backupSessionHandler, 6)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "network_tools",
                    content = composableLambdaInstance(-1344561342, true, AppNavComposable(controller, backupSessionHandler, 7)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "network_ping",
                    content = composableLambdaInstance(-1759888159, true, AppNavComposable(controller, backupSessionHandler, 8)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                // This form of NavDestinationContent takes the RouterUsageType, the NavController,
                // the factory and a kind. It is used for bridge hosts, the user manager variants,
                // the card screens and the template graph.
                p0.composable(
                    "bridge_hosts",
                    content = composableLambdaInstance(-60601227, true, NavDestinationContent(terminalToggleAction, backupSessionHandler, controller, 8)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "rogue_dhcp",
                    content = composableLambdaInstance(-475928044, true, AppNavComposable(controller, backupSessionHandler, 9)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "vlan_management",
                    content = composableLambdaInstance(-891254861, true, AppNavComposable(controller, backupSessionHandler, 10)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                // The hotspot, hotspot-server, active-client, host and broadband screens share
                // NavDestinationLambda, told apart by kinds 3 to 7. Firewall, queues and logs
                // below use kinds 0 to 2.
                p0.composable(
                    "hotspot",
                    content = composableLambdaInstance(398168255, true, NavDestinationLambda(controller, backupSessionHandler, 3)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "hotspot_servers",
                    content = composableLambdaInstance(370312680, true, NavDestinationLambda(controller, backupSessionHandler, 4)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "subscribers",
                    content = composableLambdaInstance(237988935, true, SubscribersDestinationLambda(controller, backupSessionHandler)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "hotspot_active_clients",
                    content = composableLambdaInstance(105665190, true, NavDestinationLambda(controller, backupSessionHandler, 5)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "hotspot_hosts",
                    content = composableLambdaInstance(-26658555, true, NavDestinationLambda(controller, backupSessionHandler, 6)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "broadband",
                    content = composableLambdaInstance(-158982300, true, NavDestinationLambda(controller, backupSessionHandler, 7)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                // Each plain route and its _v7 twin are separate destinations with their own kind
                // numbers. The caller picks which one to navigate to.
                p0.composable(
                    "user_manager",
                    content = composableLambdaInstance(-291306045, true, NavDestinationContent(terminalToggleAction, backupSessionHandler, controller, 10)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "user_manager_v7",
                    content = composableLambdaInstance(-423629790, true, NavDestinationContent(terminalToggleAction, backupSessionHandler, controller, 11)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "card_generator",
                    content = composableLambdaInstance(-924818924, true, NavDestinationContent(terminalToggleAction, backupSessionHandler, controller, 0)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "card_generator/direct",
                    content = composableLambdaInstance(1091376971, true, NavDestinationContent(terminalToggleAction, backupSessionHandler, controller, 1)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "classic_templates",
                    content = composableLambdaInstance(-842829428, true, NavGraphContentLambda(backupSessionHandler, 4)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                // nested "templates" graph that starts at the template gallery
                val provider = p0.provider
                // Makes a nested graph with route "templates" and start destination
                // "template_gallery". Navigating to "templates" opens the gallery, and the editor
                // is reached from inside that graph.
                val templatesBuilder = NavGraphBuilder(provider, "template_gallery", "templates")
                templatesBuilder.composable(
                    "template_gallery",
                    content = composableLambdaInstance(-271007552, true, NavDestinationContent(terminalToggleAction, backupSessionHandler, controller, 2)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                templatesBuilder.composable(
                    "advanced_editor",
                    content = composableLambdaInstance(935686519, true, NavDestinationContent(terminalToggleAction, backupSessionHandler, controller, 3)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                // The nested graph is built only after both of its destinations are added, and it
                // is then added to the parent as a single destination. Later composable calls on
                // this builder are not part of it.
                val templatesGraph = templatesBuilder.build()
                p0.addDestination(templatesGraph)
                p0.composable(
                    "card_management",
                    content = composableLambdaInstance(1517931469, true, NavDestinationContent(terminalToggleAction, backupSessionHandler, controller, 4)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "card_management_v7",
                    content = composableLambdaInstance(-416274930, true, NavDestinationContent(terminalToggleAction, backupSessionHandler, controller, 5)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "card_generator_v7",
                    content = composableLambdaInstance(1944485967, true, NavDestinationContent(terminalToggleAction, backupSessionHandler, controller, 6)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "card_generator_v7/direct",
                    content = composableLambdaInstance(10279568, true, NavDestinationContent(terminalToggleAction, backupSessionHandler, controller, 7)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "hotspot_card_generator",
                    content = composableLambdaInstance(-1923926831, true, AppNavComposable(controller, backupSessionHandler, 5)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                // The pdf_archive type argument, the pdf_viewer uri argument, the login
                // skipAutoConnect argument and the customer-management ledgerPrefill argument are
                // set up with LambdaDispatcher. The other arguments use NavArgumentSpec.
                p0.composable(
                    "pdf_archive?type={type}",
                    listOf(navArgument("type", LambdaDispatcher(28) as NavArgumentBuilder.() -> Unit)),
                    content = composableLambdaInstance(436834066, true, CardToolsNavLambda(terminalToggleAction, backupSessionHandler, 0)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "pdf_viewer?uri={uri}&name={name}",
                    listOf(
                        navArgument("uri", LambdaDispatcher(29) as NavArgumentBuilder.() -> Unit),
                        navArgument("name", NavArgumentSpec(0))
                    ),
                    content = composableLambdaInstance(-1497372333, true, CardToolsNavLambda(terminalToggleAction, backupSessionHandler, 1)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "suggestion_form?routerVersion={routerVersion}",
                    listOf(navArgument("routerVersion", NavArgumentSpec(8))),
                    content = composableLambdaInstance(821572949, true, NavGraphContentLambda(backupSessionHandler, 6)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "extra_settings",
                    content = composableLambdaInstance(1355577548, true, AppNavComposable(controller, backupSessionHandler, 26)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "extra_settings_v7",
                    content = composableLambdaInstance(-1990900019, true, AppNavComposable(controller, backupSessionHandler, 27)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "files",
                    content = composableLambdaInstance(-1042410290, true, AppNavComposable(controller, backupSessionHandler, 28)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "backup",
                    content = composableLambdaInstance(-93920561, true, AppNavComposable(controller, backupSessionHandler, 29)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "firewall",
                    content = composableLambdaInstance(854569168, true, NavDestinationLambda(controller, backupSessionHandler, 0)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "queues",
                    content = composableLambdaInstance(1803058897, true, NavDestinationLambda(controller, backupSessionHandler, 1)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "logs",
                    content = composableLambdaInstance(-1543418670, true, NavDestinationLambda(controller, backupSessionHandler, 2)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "routeros_upgrade",
                    content = composableLambdaInstance(-594928941, true, AppNavComposable(controller, backupSessionHandler, 23)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                // Statistics and statistics_v7 share one content class and key, and each instance
                // carries the route it serves.
                val telemetryRoutes = listOf("statistics", "statistics_v7")
                telemetryRoutes.forEach { route ->
                    p0.composable(
                        route,
                        content = composableLambdaInstance(-1604107851, true, StatisticsScreenLambda(0, route, backupSessionHandler)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                    )
                }
                p0.composable(
                    "alerts",
                    content = composableLambdaInstance(353560788, true, AppNavComposable(controller, backupSessionHandler, 24)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "usage_reports",
                    content = composableLambdaInstance(389640384, true, AppNavComposable(controller, backupSessionHandler, 25)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "remote_access_hub",
                    content = composableLambdaInstance(-1313364555, true, AppNavComposable(controller, backupSessionHandler, 20)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "multi_router_dashboard",
                    content = composableLambdaInstance(1016709918, true, AppNavComposable(controller, backupSessionHandler, 21)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "notification_center",
                    content = composableLambdaInstance(-347869333, true, AppNavComposable(controller, backupSessionHandler, 16)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "notification_settings",
                    content = composableLambdaInstance(-1130004702, true, AppNavComposable(controller, backupSessionHandler, 17)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "automation_center",
                    content = composableLambdaInstance(-1402440989, true, AppNavComposable(controller, backupSessionHandler, 18)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                // Customer management takes three optional query arguments. It passes the
                // NavController before the factory, like onboarding.
                p0.composable(
                    "customer_management?ledgerPrefill={ledgerPrefill}&addDevice={addDevice}&hostPrefill={hostPrefill}",
                    listOf(
                        navArgument("ledgerPrefill", LambdaDispatcher(26) as NavArgumentBuilder.() -> Unit),
                        navArgument("addDevice", NavArgumentSpec(1)),
                        navArgument("hostPrefill", NavArgumentSpec(2))
                    ),
                    content = composableLambdaInstance(-1674877276, true, AppNavComposable(backupSessionHandler, controller, 19)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "revenue_dashboard",
                    content = composableLambdaInstance(-1947313563, true, NavGraphContentLambda(backupSessionHandler, 5)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "app_settings",
                    content = composableLambdaInstance(-700019037, true, AppNavComposable(controller, backupSessionHandler, 0)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                // About and account security get the application object from captured4, and the
                // kind number picks which screen to show.
                p0.composable(
                    "about",
                    content = composableLambdaInstance(-166014438, true, AppInfoNavLambda(0, onTerminalResult, backupSessionHandler)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "account_security",
                    content = composableLambdaInstance(782475291, true, AppInfoNavLambda(1, onTerminalResult, backupSessionHandler)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                // The public and signed-in subscription screens take the NavController, the
                // application object and the factory. A kind of 0 or 1 tells them apart.
                p0.composable(
                    "subscription_public",
                    content = composableLambdaInstance(1730965020, true, AppInfoSubscriptionLambda(backupSessionHandler, onTerminalResult, controller, 0)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "subscription",
                    content = composableLambdaInstance(-1615512547, true, AppInfoSubscriptionLambda(backupSessionHandler, onTerminalResult, controller, 1)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "privacy_policy",
                    content = composableLambdaInstance(-667022818, true, NavGraphContentLambda(backupSessionHandler, 0)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "terms_of_service",
                    content = composableLambdaInstance(281466911, true, NavGraphContentLambda(backupSessionHandler, 1)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "user_guide",
                    content = composableLambdaInstance(1229956640, true, AppInfoRouteContent(controller, backupSessionHandler)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                p0.composable(
                    "import_export",
                    content = composableLambdaInstance(-2116520927, true, AppNavComposable(controller, backupSessionHandler, 1)).asSlot<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                // The registrations above are the whole graph, and all of them happen during this
                // one call.
                return Unit
            }
            6 -> throw UnsupportedOperationException("kind 6 is served by androidx.navigation")
            // Kind 7 handles one scan row, a map of field names to values. It uses an optional
            // Pair of numeric bounds, an IpAddressParser, a ConcurrentHashMap of results keyed by
            // address, a LongRef holding the last publish time and a ProducerScope used as the
            // output channel.
            7 -> {
                val invoke = captured0 as Pair<*, *>?
                val targetComponentName = captured1 as IpAddressParser
                val invoke2 = captured2 as ConcurrentHashMap<String, IpScanResult>
                val className = captured3 as Ref.LongRef
                val wordIndex = captured4 as ProducerScope<*>
                val map = p1 as Map<String, String>

                // The address is read from "address", or from "ip" when that is missing, and then
                // trimmed. A row with neither, or with only whitespace, is ignored.
                val currentFingerprint = map["address"] ?: map["ip"]
                val currentIp = currentFingerprint?.trim().orEmpty()
                if (!currentIp.isBlank()) {
                    // The range check runs only when bounds were given. It is inclusive: with
                    // bounds (100, 200), a parsed 200 is kept and 201 is dropped. Without bounds,
                    // any non-blank string is stored, parsable or not.
                    if (invoke != null) {
                        // When bounds are set, an address the parser cannot read ends the call,
                        // and the row is not stored.
                        val currentIp2 = targetComponentName.parseIpv4(currentIp) ?: return Unit
                        if (currentIp2 < (invoke.first as Number).toLong() || currentIp2 > (invoke.second as Number).toLong()) {
                            return Unit
                        }
                    }
                    // Results are keyed by the trimmed address, so a later row for the same
                    // address replaces the earlier one. Missing fields are stored as null, and the
                    // timestamp records when this row was handled. The concurrent map lets several
                    // callers add rows at once.
                    invoke2[currentIp] = IpScanResult(
                        currentIp,
                        map["mac-address"],
                        map["time"],
                        map["dns"],
                        map["netbios"],
                        System.currentTimeMillis()
                    )
                    // Publishing is throttled by the time stored in the LongRef. If the last
                    // publish was at 1000 ms, a row at 1150 ms is stored but not sent, while a row
                    // at 1200 ms sends and moves the stored time to 1200. If the LongRef starts at
                    // 0, the first stored row publishes.
                    val currentTimeMillis = System.currentTimeMillis()
                    // publish the collected results at most every 200 ms
                    if (currentTimeMillis - className.element >= 200L) {
                        // The time is updated before sending, and each send is a fresh list copied
                        // from every value in the map. trySend does not suspend, and its result is
                        // ignored. A rejected snapshot is not retried; the map's contents go out
                        // with the next row that passes the 200 ms check.
                        className.element = currentTimeMillis
                        (wordIndex as SendChannel<Any?>).trySend(invoke2.values.toList())
                    }
                }
                // Filtered, stored and throttled rows all return Unit; the results reach callers
                // only through the map and the channel.
                return Unit
            }
            else -> throw UnsupportedOperationException("kind $kind has no caller")
        }
    }
}
