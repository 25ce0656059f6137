/*
 * Renders one of several small composable pieces (buttons, icons and labels for the dashboard,
 * login, DNS, files, firewall, hotspot, subscribers, backup, graph and IP bindings screens) from a
 * single function object. An instance holds an integer `$kind` and two untyped captured values;
 * invoke wraps Content in a composable lambda and runs it with the caller's composer and change
 * flags. Content picks a private composable by `$kind`, and that composable casts `$dataA` and
 * `$dataB` to the types it expects, so a kind paired with data of other types fails with
 * ClassCastException during composition. Most button bodies create their click handler inside
 * remember, keyed on the captured objects, so the handler survives recomposition; many also pass
 * it through rememberDebouncedClick, and button content comes from per-feature singleton objects.
 */
package app.dashboard

import android.content.Context
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.backup.BackupAction
import app.backup.BackupSingletons
import app.importexport.BackupViewModel
import app.callbacks.CallbackLambda
import app.ui.common.SharedUiComponents.rememberDebouncedClick
import app.ui.subscribers.DiagnosisState
import app.diagnosis.SubscribersSingletons
import app.diagnosis.backendLabel
import ui.dns.DnsSettingsViewModel
import app.dns.DnsSingletons
import app.extrasettings.ExtraSettingsAction
import app.extrasettings.ExtraSettingsSingletons
import app.extrasettings.ExtraSettingsV7Action
import app.extrasettings.ExtraSettingsV7Singletons
import app.extrasettings.ExtraSettingsV7ViewModel
import app.ui.extrasettings.ExtraSettingsViewModel
import app.files.FilesAction
import app.files.FilesNavAction
import app.files.FilesSingletons
import app.files.FilesUiState
import app.ui.files.FilesViewModel
import app.firewall.FirewallAction
import app.firewall.FirewallSingletons
import firewall.FirewallViewModel
import app.firewall.actionLabel
import app.firewall.chainLabel
import app.hotspot.ActiveClientsAction
import app.hotspot.ActiveClientsSingletons
import app.hotspot.ClientListAction
import ui.hotspot.ClientListUiState
import ui.hotspot.ClientListViewModel
import app.hotspot.HostsAction
import app.hotspot.HostsNavAction
import app.hotspot.HostsSingletons
import app.hotspot.HostsUiState
import ui.hotspot.HostsViewModel
import app.hotspot.HotspotClearAction
import ui.hotspot.HotspotNavAction
import app.hotspot.HotspotSingletons
import app.hotspot.HotspotUiState
import ui.hotspot.HotspotViewModel
import ui.hotspot.TabDefinition
import app.icons.AppIcons
import app.fendevia.GraphAction
import app.fendevia.GraphSingletons
import app.fendevia.TrafficViewModel
import app.ipbindings.IpBindingsAction
import app.ipbindings.IpBindingsNavAction
import app.ipbindings.IpBindingsSingletons
import ui.ipbindings.IpBindingsUiState
import ui.ipbindings.IpBindingsViewModel
import ui.registration.DismissAction
import app.login.LoginSingletons
import ui.registration.LoginViewModel
import app.network2.MikroTikFile
import app.roguedhcp.RogueDhcpAction
import app.roguedhcp.RogueDhcpSingletons
import app.ui.roguedhcp.RogueDhcpViewModel
import app.subscriber.SubscriberActionPreview
import app.subscribers.SubscriberFilter
import app.theme.AppTypography
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.CardTemplate
import androidx.navigation.NavController

/**
 * Composable bodies shared by several screens; [`$kind`] selects which one runs
 * and [`$dataA`] / [`$dataB`] carry its captured values.
 */
@Suppress("UNCHECKED_CAST")
class ComposeLambda2(
    val `$kind`: Int,
    val `$dataA`: Any?,
    val `$dataB`: Any?,
) : (Composer, Int) -> Unit {
    /**
     * Text button whose click handler is wrapped by rememberDebouncedClick and rebuilt only when the
     * view model or nav controller changes.
     */
    @Composable
    private fun DashboardButton() {
        // Kind 0 needs a DashboardViewModel in `$dataA` and a NavController in `$dataB`; any other
        // pairing throws on these casts.
        val viewModel = `$dataA` as DashboardViewModel
        val navController = `$dataB` as NavController
        TextButton(
            onClick =
                rememberDebouncedClick(
                    remember(viewModel, navController) {
                        // The trailing integer is passed to SwitchLambda as is; its meaning lies
                        // in that class.
                        SwitchLambda(viewModel, navController, 2)
                    },
                ),
            content = DashboardSingletons.textButtonContent,
        )
    }

    /**
     * Shows a check mark only when the id string in `$dataA` equals the template's id, compared as
     * string contents; for example "a1" against a template with id "a1" shows it, and any other id
     * emits nothing, leaving the slot empty.
     */
    @Composable
    private fun TemplateSelectedIcon() {
        if (`$dataA` as String == (`$dataB` as CardTemplate).id) {
            Icon(imageVector = AppIcons.checkMark(), contentDescription = null)
        }
    }

    /**
     * The handler is remembered on viewModel alone, so the MutableState captured at first
     * composition stays in the handler for as long as the same view model is passed, even if a
     * different state object arrives later.
     */
    @Composable
    private fun LoginButton() {
        val viewModel = `$dataA` as LoginViewModel
        val state = `$dataB` as MutableState<*>
        TextButton(
            onClick = remember(viewModel) { DismissAction(viewModel, state, 3) },
            content = LoginSingletons.textButtonContent,
        )
    }

    /**
     * Same shape as the login button, but a filled Button with ActionLambda kind 19; the click is
     * not debounced and, as above, only the view model keys the remembered handler.
     */
    @Composable
    private fun DnsButton() {
        val viewModel = `$dataA` as DnsSettingsViewModel
        val state = `$dataB` as MutableState<*>
        Button(
            onClick = remember(viewModel) { ActionLambda(19, viewModel, state) },
            content = DnsSingletons.buttonContent,
        )
    }

    /**
     * Kind 4 repeats the dashboard pattern: a text button whose handler is remembered on both
     * captured objects and then debounced.
     */
    @Composable
    private fun RogueDhcpButton() {
        val viewModel = `$dataA` as RogueDhcpViewModel
        val navController = `$dataB` as NavController
        TextButton(
            onClick =
                rememberDebouncedClick(
                    remember(viewModel, navController) {
                        RogueDhcpAction(viewModel, navController, 1)
                    },
                ),
            content = RogueDhcpSingletons.textButtonContent,
        )
    }

    /**
     * A filled button with 12 dp rounded corners; the handler is rebuilt whenever the view model
     * or nav controller instance changes.
     */
    @Composable
    private fun ExtraSettingsButton() {
        val viewModel = `$dataA` as ExtraSettingsViewModel
        val navController = `$dataB` as NavController
        Button(
            onClick =
                remember(viewModel, navController) {
                    // Plain remember without rememberDebouncedClick, unlike the text buttons; the
                    // firewall, hotspot and graph buttons follow the same pattern.
                    ExtraSettingsAction(viewModel, navController, 1)
                },
            shape = RoundedCornerShape(12.dp),
            content = ExtraSettingsSingletons.buttonContent,
        )
    }

    /**
     * Kind 6 follows the debounced text-button pattern with the V7 view model and action.
     */
    @Composable
    private fun ExtraSettingsV7Button() {
        val viewModel = `$dataA` as ExtraSettingsV7ViewModel
        val navController = `$dataB` as NavController
        TextButton(
            onClick =
                rememberDebouncedClick(
                    remember(viewModel, navController) {
                        ExtraSettingsV7Action(viewModel, navController, 1)
                    },
                ),
            content = ExtraSettingsV7Singletons.textButtonContent,
        )
    }

    /**
     * Reading uiState.value during composition subscribes this body to the state, so the icon
     * appears or disappears as the query changes; it shows only when the query has a
     * non-whitespace character, so "  " hides it and "ab" shows it.
     */
    @Composable
    private fun FilesIconButton() {
        val viewModel = `$dataA` as FilesViewModel
        val uiState = `$dataB` as State<FilesUiState>
        if (!uiState.value.query.isBlank()) {
            IconButton(
                onClick = rememberDebouncedClick(remember(viewModel) { FilesAction(viewModel, 4) }),
                content = FilesSingletons.iconButtonContent,
            )
        }
    }

    /**
     * Debounced text button; the integer 2 is passed to FilesNavAction as is.
     */
    @Composable
    private fun FilesButton() {
        val viewModel = `$dataA` as FilesViewModel
        val navController = `$dataB` as NavController
        TextButton(
            onClick =
                rememberDebouncedClick(
                    remember(viewModel, navController) {
                        FilesNavAction(viewModel, navController, 2)
                    },
                ),
            content = FilesSingletons.textButtonContent,
        )
    }

    /**
     * Keyed on both the view model and the file, so a row showing a different MikroTikFile gets a
     * new handler instead of reusing one bound to the previous file.
     */
    @Composable
    private fun FileActionButton() {
        val viewModel = `$dataA` as FilesViewModel
        val file = `$dataB` as MikroTikFile
        TextButton(
            onClick = rememberDebouncedClick(remember(viewModel, file) { ActionLambda(25, viewModel, file) }),
            content = FilesSingletons.fileTextButtonContent,
        )
    }

    /**
     * Builds text as the chain label, a middle dot, the action label and then a fixed Arabic
     * sentence; `$dataA` must be the chain string and `$dataB` the action string, and the text is
     * rebuilt on every recomposition because nothing is remembered.
     */
    @Composable
    private fun FirewallRuleWarning() {
        Text(
            text =
                StringBuilder()
                    .append(chainLabel(`$dataA` as String))
                    .append(" · ")
                    .append(actionLabel(`$dataB` as String))
                    .append(". قد يؤثر هذا التغيير على مرور الاتصال.")
                    .toString(),
        )
    }

    /**
     * Kind 11 matches the extra settings button: filled, 12 dp corners, handler remembered on both
     * objects and not debounced.
     */
    @Composable
    private fun FirewallButton() {
        val viewModel = `$dataA` as FirewallViewModel
        val navController = `$dataB` as NavController
        Button(
            onClick =
                remember(viewModel, navController) {
                    FirewallAction(viewModel, navController, 1)
                },
            shape = RoundedCornerShape(12.dp),
            content = FirewallSingletons.buttonContent,
        )
    }

    /**
     * Kind 12 uses ClientListViewModel with the debounced text-button pattern.
     */
    @Composable
    private fun ActiveClientsButton() {
        val viewModel = `$dataA` as ClientListViewModel
        val navController = `$dataB` as NavController
        TextButton(
            onClick =
                rememberDebouncedClick(
                    remember(viewModel, navController) {
                        ActiveClientsAction(viewModel, navController, 1)
                    },
                ),
            content = ActiveClientsSingletons.textButtonContent,
        )
    }

    /**
     * Kind 13 shows its clear-style icon only for a query with non-whitespace text, reading the
     * state so query changes recompose it.
     */
    @Composable
    private fun ActiveClientsIconButton() {
        val viewModel = `$dataA` as ClientListViewModel
        val uiState = `$dataB` as State<ClientListUiState>
        if (!uiState.value.query.isBlank()) {
            IconButton(
                onClick = rememberDebouncedClick(remember(viewModel) { ClientListAction(viewModel, 2) }),
                content = ActiveClientsSingletons.iconButtonContent,
            )
        }
    }

    /**
     * Same visibility rule as the files and client list icons, applied to the hosts query.
     */
    @Composable
    private fun HostsIconButton() {
        val viewModel = `$dataA` as HostsViewModel
        val uiState = `$dataB` as State<HostsUiState>
        if (!uiState.value.query.isBlank()) {
            IconButton(
                onClick = rememberDebouncedClick(remember(viewModel) { HostsAction(viewModel, 3) }),
                content = HostsSingletons.iconButtonContent,
            )
        }
    }

    /**
     * Kind 15 uses the debounced text-button pattern with HostsNavAction.
     */
    @Composable
    private fun HostsButton() {
        val viewModel = `$dataA` as HostsViewModel
        val navController = `$dataB` as NavController
        TextButton(
            onClick =
                rememberDebouncedClick(
                    remember(viewModel, navController) {
                        HostsNavAction(viewModel, navController, 1)
                    },
                ),
            content = HostsSingletons.textButtonContent,
        )
    }

    /**
     * Kind 15's data order is reversed here: `$dataA` holds the tab index state and `$dataB` the
     * view model, so callers must pass them in this order.
     */
    @Composable
    private fun HotspotFab() {
        val state = `$dataA` as MutableIntState
        val viewModel = `$dataB` as HotspotViewModel
        // Only tabs 1, 2 and 4 offer the floating action
        if (state.intValue == 1 || state.intValue == 2 || state.intValue == 4) {
            // The colors come from the LocalExtColors composition local, so they follow the
            // nearest provider and are read only when the button is shown; with intValue 3, for
            // example, nothing is emitted.
            val containerColor = LocalExtColors.current.accentPrimary30
            val contentColor = LocalExtColors.current.danger
            FloatingActionButton(
                onClick = remember(state, viewModel) { CallbackLambda(3, viewModel, state) },
                shape = RoundedCornerShape(16.dp),
                containerColor = containerColor,
                contentColor = contentColor,
                content = HotspotSingletons.fabContent,
            )
        }
    }

    /**
     * Same query rule as the other icon buttons, with the cast and read done inline; the handler
     * is remembered on the view model only.
     */
    @Composable
    private fun HotspotIconButton() {
        val viewModel = `$dataA` as HotspotViewModel
        if (!(`$dataB` as State<HotspotUiState>).value.query.isBlank()) {
            IconButton(
                onClick = rememberDebouncedClick(remember(viewModel) { HotspotClearAction(viewModel, 2) }),
                content = HotspotSingletons.iconButtonContent,
            )
        }
    }

    /**
     * Kind 18 is a filled 12 dp button whose handler is not debounced.
     */
    @Composable
    private fun HotspotButton() {
        val viewModel = `$dataA` as HotspotViewModel
        val navController = `$dataB` as NavController
        Button(
            onClick =
                remember(viewModel, navController) {
                    HotspotNavAction(viewModel, navController, 1)
                },
            shape = RoundedCornerShape(12.dp),
            content = HotspotSingletons.buttonContent,
        )
    }

    /**
     * Copying entry.detail into a local lets the null check smart-cast it; for label "Users" and
     * detail "3" the text is "Users (3)", while a null, empty or blank detail gives just "Users",
     * kept to one line.
     */
    @Composable
    private fun WorkspaceEntryLabel() {
        val entry = `$dataA` as TabDefinition
        val label = `$dataB` as String
        val detail = entry.detail
        Text(
            text = if (detail != null && !detail.isBlank()) "$label (${entry.detail})" else label,
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium,
        )
    }

    /**
     * The button is disabled while the diagnosis state is busy; `$dataB` is used directly as the
     * click handler, with no remember or debounce, so the caller controls its stability.
     */
    @Composable
    private fun DiagnosisButton() {
        val enabled = !(`$dataA` as DiagnosisState).busy
        TextButton(
            onClick = `$dataB` as () -> Unit,
            enabled = enabled,
            content = SubscribersSingletons.diagnosisButtonContent,
        )
    }

    /**
     * Fills four format arguments in this order: subscriber name, the notice or an empty string,
     * the subscriber's current state and the preview's target state; a null disabled flag counts
     * as enabled because only true selects the disabled string.
     */
    @Composable
    private fun ActionPreviewText() {
        val preview = `$dataA` as SubscriberActionPreview
        val subscriber = preview.subscriber
        val name = subscriber.name
        val notice = (`$dataB` as DiagnosisState).notice
        Text(
            stringResource(
                R.string.sd_action_preview,
                name,
                notice ?: "",
                stringResource(if (subscriber.disabled == true) R.string.w2_disabled else R.string.w2_enabled),
                stringResource(if (preview.disabled) R.string.w2_disabled else R.string.w2_enabled),
            ),
        )
    }

    /**
     * Shows the active icon when the two filters are equal and the inactive one otherwise, so a
     * list of options marks only the selected filter.
     */
    @Composable
    private fun FilterIcon() {
        val icon =
            if (`$dataA` as SubscriberFilter == `$dataB` as SubscriberFilter) {
                AppIcons.activeOption()
            } else {
                AppIcons.inactiveOption()
            }
        Icon(imageVector = icon, contentDescription = null)
    }

    /**
     * Unlike kind 21, which takes a DiagnosisState directly, kind 23 needs a State wrapping it in
     * `$dataB`, and reading its value ties this text to state updates.
     */
    @Composable
    private fun SubscriberPreviewText() {
        val subscriber = (`$dataA` as SubscriberActionPreview).subscriber
        val name = subscriber.name
        val backend = backendLabel(subscriber.identity.scope)
        val notice = (`$dataB` as State<DiagnosisState>).value.notice
        Text(
            stringResource(
                R.string.w2_subscriber_preview,
                name,
                backend,
                notice ?: "",
            ),
        )
    }

    /**
     * Debounced text button whose handler is remembered on the view model only, so the
     * MutableState captured first stays in the handler while the view model is unchanged.
     */
    @Composable
    private fun BackupTextButton() {
        val viewModel = `$dataA` as BackupViewModel
        val state = `$dataB` as MutableState<*>
        TextButton(
            onClick = rememberDebouncedClick(remember(viewModel) { BackupAction(viewModel, state, 2) }),
            content = BackupSingletons.textButtonContent,
        )
    }

    /**
     * The handler is keyed on the view model and the Context, so passing a different context
     * builds a new CallbackLambda of kind 5.
     */
    @Composable
    private fun BackupButton() {
        val viewModel = `$dataA` as BackupViewModel
        val context = `$dataB` as Context
        Button(
            onClick = rememberDebouncedClick(remember(viewModel, context) { CallbackLambda(5, viewModel, context) }),
            content = BackupSingletons.buttonContent,
        )
    }

    /**
     * Kind 26 is a text button whose remembered handler is not debounced, unlike most text buttons
     * here.
     */
    @Composable
    private fun GraphButton() {
        val viewModel = `$dataA` as TrafficViewModel
        val navController = `$dataB` as NavController
        TextButton(
            onClick =
                remember(viewModel, navController) {
                    GraphAction(viewModel, navController, 1)
                },
            content = GraphSingletons.textButtonContent,
        )
    }

    /**
     * Kind 27 applies the usual query rule: the icon appears only for a non-blank IP bindings
     * query.
     */
    @Composable
    private fun IpBindingsIconButton() {
        val viewModel = `$dataA` as IpBindingsViewModel
        val uiState = `$dataB` as State<IpBindingsUiState>
        if (!uiState.value.query.isBlank()) {
            IconButton(
                onClick = rememberDebouncedClick(remember(viewModel) { IpBindingsAction(viewModel, 4) }),
                content = IpBindingsSingletons.iconButtonContent,
            )
        }
    }

    /**
     * Kind 28 uses the debounced text-button pattern with IpBindingsNavAction.
     */
    @Composable
    private fun IpBindingsButton() {
        val viewModel = `$dataA` as IpBindingsViewModel
        val navController = `$dataB` as NavController
        TextButton(
            onClick =
                rememberDebouncedClick(
                    remember(viewModel, navController) {
                        IpBindingsNavAction(viewModel, navController, 1)
                    },
                ),
            content = IpBindingsSingletons.textButtonContent,
        )
    }

    /**
     * Reached for every kind outside 0 through 28, including negative values; it wraps the
     * composable in `$dataB` in MaterialTheme with the color scheme from `$dataA` and
     * AppTypography.
     */
    @Composable
    private fun ThemeContent() {
        MaterialTheme(
            colorScheme = `$dataA` as ColorScheme,
            typography = AppTypography,
            content = `$dataB` as @Composable () -> Unit,
        )
    }

    /**
     * Each branch calls exactly one body, so `$kind` decides both the rendered piece and the types
     * required of the two data values.
     */
    @Composable
    private fun Content() {
        when (`$kind`) {
            0 -> DashboardButton()
            1 -> TemplateSelectedIcon()
            2 -> LoginButton()
            3 -> DnsButton()
            4 -> RogueDhcpButton()
            5 -> ExtraSettingsButton()
            6 -> ExtraSettingsV7Button()
            7 -> FilesIconButton()
            8 -> FilesButton()
            9 -> FileActionButton()
            10 -> FirewallRuleWarning()
            11 -> FirewallButton()
            12 -> ActiveClientsButton()
            13 -> ActiveClientsIconButton()
            14 -> HostsIconButton()
            15 -> HostsButton()
            16 -> HotspotFab()
            17 -> HotspotIconButton()
            18 -> HotspotButton()
            19 -> WorkspaceEntryLabel()
            20 -> DiagnosisButton()
            21 -> ActionPreviewText()
            22 -> FilterIcon()
            23 -> SubscriberPreviewText()
            24 -> BackupTextButton()
            25 -> BackupButton()
            26 -> GraphButton()
            27 -> IpBindingsIconButton()
            28 -> IpBindingsButton()
            else -> {
                ThemeContent()
            }
        }
    }

    /**
     * A new lambda around Content is made on every call, and the change flags from the caller are
     * passed through without modification.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // A composable lambda is a (Composer, Int) function at runtime; run it with the caller's composer
        val body: @Composable () -> Unit = { Content() }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
