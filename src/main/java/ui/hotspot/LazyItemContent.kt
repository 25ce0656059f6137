/*
 * Renders one row of a lazy list, picking one of five row layouts by the fixed caseId. The same
 * four constructor values (the items list, captured, mapping and stateHolder) mean different
 * things in each case and are cast to the type that case needs, so the caller must pair each
 * caseId with matching arguments. Each call reads items at the given index and draws a card or
 * surface whose clicks either flip local or shared state or call back into a view model or
 * callback.
 */
package ui.hotspot

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.fendevia.InterfaceRowContent
import app.garlerex.GarleRexViewModel
import app.garlerex.RouterStatus
import app.garlerex.RouterStatusCard
import app.navigation.UiHelpers
import app.network2.BridgeHost
import app.network2.HotspotServer
import app.network2.Recipe
import app.network2.TrafficInterface
import app.network2.InterfaceCounters
import app.ui.bridge.BridgeHostCard
import app.ui.bridge.BridgeHostsViewModel
import app.ui.bridge.chartPalette
import ui.automation.AutomationUiState
import ui.automation.RecipeEntryCard

// Row content for several lazy lists; caseId selects which list the row belongs to.
class LazyItemContent(
    private val items: List<Any>,
    private val captured: Any,
    private val mapping: Any,
    private val stateHolder: Any,
    private val caseId: Int,
    ) : @Composable (LazyItemScope, Int) -> Unit {
    /** Function4's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3, p4)
        /**
         * Takes stateHolder before mapping and forwards them to the primary constructor in swapped
         * order, so callers of this form pass them the other way round.
         */
        constructor(
            items: List<Any>,
            captured: Any,
            stateHolder: Any,
            mapping: State<*>,
            caseId: Int,
        ) : this(items, captured, mapping, stateHolder, caseId)

        /**
         * Runs once per visible row with that row's index, which must be within the bounds of
         * items.
         */
        @Composable
        override fun invoke(scope: LazyItemScope, index: Int) {
            // Any caseId other than 0 to 3 falls through to the bridge-host layout.
            when (caseId) {
                0 -> {
                    // The items list must hold HotspotServer values for this case, or the cast
                    // throws.
                    val server = items[index] as HotspotServer
                    val id = server.id
                    // Keyed on the server id, so a different server landing at this index starts
                    // collapsed rather than inheriting the previous row's expanded flag.
                    val expanded = remember(id) { mutableStateOf(false) }
                    // Invalid wins over disabled: a server that is both gets the error colour.
                    val tint = when {
                        server.invalid -> MaterialTheme.colorScheme.error
                        server.disabled -> MaterialTheme.colorScheme.outline
                        else -> MaterialTheme.colorScheme.primary
                    }
                    // Tapping anywhere on the card toggles expanded, and the container is the tint
                    // at 8% opacity.
                    Card(
                        modifier = Modifier.clickable { expanded.value = !expanded.value },
                        shape = RoundedCornerShape(11.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = tint.copy(alpha = 0.08f),
                        ),
                        content = { with(HotspotServerCardContent(
                            server,
                            id,
                            captured as HostsViewModel2,
                            mapping as State<UiState3>,
                            tint,
                            stateHolder as MutableState<Pair<String, HotspotServer>?>,
                            expanded,
                        )) { HotspotServerCardContent() } },
                    )
                }
                1 -> {
                    val item = items[index] as TrafficInterface
                    // In this case mapping is the selection callback and captured is the name of
                    // the active interface.
                    val onSelected = mapping as (TrafficInterface) -> Unit
                    // A row is highlighted only when its name equals that string exactly.
                    val active = item.name == captured as String
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSelected(item) },
                        shape = RoundedCornerShape(15.dp),
                        color = if (active)
                            MaterialTheme.colorScheme.secondaryContainer
                        else
                        MaterialTheme.colorScheme.surface,
                        content = InterfaceRowContent(
                            active,
                            item,
                            stateHolder as Map<String, InterfaceCounters?>,
                        ),
                    )
                }
                2 -> {
                    val routerStatus = items[index] as RouterStatus
                    // Here captured is the select callback, mapping holds the screen state and
                    // stateHolder is the view model.
                    val selectRouter = captured as (RouterStatus) -> Unit
                    // Reading the state's value during composition makes the row recompose when
                    // the active router id changes.
                    val active = routerStatus.router.id ==
                            (mapping as State<app.garlerex.UiState>).value.activeRouterId
                    // The more action runs a connection test for this router's id rather than
                    // opening a menu.
                    RouterStatusCard(
                        status = routerStatus,
                        isSelected = active,
                        onClick = { selectRouter(routerStatus) },
                        onMore = {
                            (stateHolder as GarleRexViewModel).testRouterConnection(
                                routerStatus.router.id
                            )
                        },
                    )
                }
                3 -> {
                    val recipe = items[index] as Recipe
                    // All recipe rows share one AutomationUiState passed in through captured.
                    val uiState = captured as AutomationUiState
                    // Picks the first scheduler whose name matches the recipe's schedule name and
                    // whose comment is the literal "App_Smart_Lib"; if none matches, scheduler is
                    // null and still passed on.
                    val scheduler = uiState.schedulers
                        .firstOrNull { it.name == recipe.scheduleName && it.comment == "App_Smart_Lib" }
                    // The two MutableState values give the card shared state to write into, with a
                    // String slot in stateHolder and a Recipe slot in mapping.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                        ),
                        content = RecipeEntryCard(
                            recipe,
                            scheduler,
                            uiState,
                            stateHolder as MutableState<String?>,
                            mapping as MutableState<Recipe?>,
                        ),
                    )
                }
                else -> {
                    val host = items[index] as BridgeHost
                    // Here captured is the view model and mapping holds the bridge screen state.
                    val vm = captured as BridgeHostsViewModel
                    val uiState = mapping as State<app.ui.bridge.UiState>
                    val palette = chartPalette
                    // Because the state keeps a single expandedHostId, at most one host row shows
                    // as expanded at a time.
                    val isExpanded = uiState.value.expandedHostId == host.id
                    // Removing only stores this host in the shared MutableState; the card itself
                    // deletes nothing.
                    BridgeHostCard(
                        host = host,
                        isExpanded = isExpanded,
                        onToggle = { vm.setExpandedHost(host.id) },
                        onRemove = { (stateHolder as MutableState<BridgeHost?>).value = host },
                    )
                }
            }
        }
    }
