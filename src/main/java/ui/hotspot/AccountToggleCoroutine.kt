/*
 * Packs eleven screen actions into one suspend function object: the private constructor stores an
 * action code, four untyped slots and a boolean, and invoke dispatches on the code to one private
 * method that casts the slots back to the types it needs. Most toggle methods follow one path.
 * They run a repository or service call inside runCatching, post a localized message into the view
 * model's state on success and reload, and write an error into that state on failure. Several of
 * them rethrow CancellationException first, so cancelling the coroutine does not become an error
 * message. The slots are shared only by position, so each public constructor must place objects of
 * the right types where the chosen branch reads them.
 */
package ui.hotspot

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import api.SessionExpiredException
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.GalnemexApplication
import com.galnemex.mikrotik.data.db.CustomerProfile
import com.galnemex.mikrotik.data.model.CardTemplate
import connection.ConnectionElement
import connection.RouterConnection
import core.RouterClient
import core.profileMode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import routeros.AccountType
import routeros.RouterAccount
import settings.SettingsStore
import support.SessionCallback
import ui.ipbindings.IpBindingsViewModel
import ui.broadband.AddSecretViewModel
import app.network2.PppSecret
import ui.broadband.FlowPairCollector
import ui.cards.CardPreviewRenderer
import ui.common.RetryAction
import app.ui.customers.CustomerViewModel
import ui.customers.RouterConnectTask
import ui.customers.sameMac
import ui.settings.ApplySettingsAction
import ui.subscribers.LoadUsersTask
import ui.subscribers.SubscribersViewModel
import ui.usermanager.BulkProgressCallback
import app.ui.usermanager.BulkToggleMode
import app.ui.usermanager2.UserManagerViewModel
import app.network2.BroadbandAccount
import app.network2.DeviceAccount
import app.network2.DeviceLoginToggle
import app.network2.DeviceStatus
import app.network2.DeviceStatusQuery
import app.network2.HotspotUser
import app.network2.IpBinding
import app.network2.ProfileMode
import app.network2.Subscriber
import app.network2.UserManagerUser
import kotlinx.coroutines.Dispatchers

/**
 * Coroutine body shared by several screens; [kind] selects which action runs.
 */
class AccountToggleCoroutine private constructor(
    private val kind: Int,
    private val host: Any?,
    private val target: Any?,
    private val subject: Any?,
    private val extra: Any?,
    private val flag: Boolean,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Builds the settings-observer action (code 1); the parameters arrive in a different order
     * from the slots, so the application lands in subject and the state in extra, which is where
     * observeSettings reads them.
     */
    constructor(
        owner: LifecycleOwner,
        store: SettingsStore,
        flag: Boolean,
        application: GalnemexApplication,
        state: MutableState<*>,
    ) : this(1, owner, store, application, state, flag)

    /**
     * Generic constructor for codes that need no host; the caller passes the code explicitly, and
     * any value outside 0..9 ends up in toggleDeviceLogin.
     */
    constructor(target: Any?, subject: Any?, extra: Any?, flag: Boolean, kind: Int) :
        this(kind, null, target, subject, extra, flag)

    /**
     * Same slot mapping as the previous constructor, with flag and extra swapped in the parameter
     * list; the two signatures differ by argument types, and both fill identical slots.
     */
    constructor(target: Any?, subject: Any?, flag: Boolean, extra: Any?, kind: Int) :
        this(kind, null, target, subject, extra, flag)

    /**
     * Builds the session action (code 5): the client goes to host, the connection to target, the
     * block to subject and ref to extra.
     */
    constructor(
        client: RouterClient,
        connection: RouterConnection,
        block: suspend () -> Any?,
        flag: Boolean,
        ref: kotlin.jvm.internal.b0,
    ) : this(5, client, connection, block, ref, flag)

    /**
     * Every branch returns Unit except runInSession, which returns whatever its withContext call
     * yields; a code that matches no listed number runs the device-login toggle.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        0 -> toggleHotspotUser()
        1 -> observeSettings()
        2 -> toggleIpBinding()
        3 -> toggleUserManagerUsers()
        4 -> toggleUserManagerUser()
        5 -> runInSession()
        6 -> toggleSubscriber()
        7 -> toggleBroadbandAccount()
        8 -> renderCardPreview()
        9 -> prepareCustomerDeletion()
        else -> toggleDeviceLogin()
    }

    private suspend fun toggleHotspotUser(): Any? {
        val viewModel = target as HotspotViewModel
        val id = subject as String
        val user = extra as HotspotUser
        val result = runCatching {
            // flag means enable here, so the user is disabled when it is false.
            viewModel.repo.setUserDisabled(id, !flag)
        }
        // On success the toast text follows flag directly: true picks the enabled string and false
        // the disabled one, then refresh reloads the list.
        if (result.isSuccess) {
            val context = viewModel.context
            viewModel.uiState.update {
                it.copy(
                    toastMessage = context.getString(
                        if (flag) R.string.hotspot_user_enabled else R.string.hotspot_user_disabled
                    )
                )
            }
            viewModel.refresh()
        }
        // Any failure captured by runCatching goes to handleError together with a generic
        // update-failed text.
        val error = result.exceptionOrNull()
        if (error != null) {
            viewModel.handleError(error, viewModel.context.getString(R.string.hotspot_error_update_user))
        }
        return Unit
    }

    private suspend fun observeSettings(): Any? {
        val lifecycle = (host as LifecycleOwner).lifecycle
        val store = target as SettingsStore
        val primary = store.primary
        val secondary = store.secondary
        // ApplySettingsAction gets flag, the application, the store and the state; it is combined
        // with both store values in a FlowPairCollector, which is then handed over together with
        // the owner's lifecycle.
        val action = ApplySettingsAction(flag, subject as GalnemexApplication, store, extra as MutableState<*>, null)
        androidx.lifecycle.u0_2.h(lifecycle, FlowPairCollector(primary, secondary, action, null))
        return Unit
    }

    private suspend fun toggleIpBinding(): Any? {
        val id = subject as String
        val viewModel = target as IpBindingsViewModel
        val uiState = viewModel.uiState
        // Marks the id as pending and clears the previous error before the call, so the row can
        // show progress; the success path and the generic error path both remove the id again.
        uiState.update { it.copy(pendingIds = it.pendingIds + id, error = null) }
        val binding = extra as IpBinding
        val result = runCatching {
            // Here flag is passed straight through as the disabled value, so true disables; the
            // message below matches that, with true giving the disabled text.
            viewModel.bindingRepository.setDisabled(id, flag, binding.type)
        }
        if (result.isSuccess) {
            val context = viewModel.context
            uiState.update {
                it.copy(
                    pendingIds = it.pendingIds - id,
                    message = context.getString(
                        if (flag) R.string.ip_bindings_disabled else R.string.ip_bindings_enabled
                    )
                )
            }
            viewModel.reload()
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            // An expired session is not shown as an error text; onSessionExpired receives a
            // RetryAction built from the id and 12 instead.
            if (error is SessionExpiredException) {
                viewModel.onSessionExpired(RetryAction(id, 12))
            } else {
                uiState.update {
                    it.copy(
                        pendingIds = it.pendingIds - id,
                        error = error.message ?: viewModel.context.getString(R.string.ip_bindings_error_update)
                    )
                }
            }
        }
        return Unit
    }

    private suspend fun toggleUserManagerUsers(): Any? {
        val ids = subject as ArrayList<String>
        val viewModel = target as UserManagerViewModel
        val context = viewModel.context
        val uiState = viewModel.uiState
        // Returns before touching the state when ensureConnected reports false, so the selection
        // is kept and no progress appears.
        if (!viewModel.ensureConnected()) {
            return Unit
        }
        val mode = extra as BulkToggleMode
        // Clears the selection and starts progress at 0 of ids.size before any work; with 5 ids
        // the state shows 0 of 5 and bulkMode holds the chosen mode.
        uiState.update {
            it.copy(
                selectedIds = emptyList(),
                bulkInProgress = true,
                bulkProgress = 0,
                bulkTotal = ids.size,
                bulkMode = mode
            )
        }
        // yield lets collectors of the state run before the bulk call starts, and is also a point
        // where cancellation is checked.
        yield()
        val result = runCatching {
            // flag is the disabled value here: true disables every id, and the success text below
            // then uses um_bulk_disabled with the count.
            viewModel.userRepository.setUsersDisabled(ids, flag, BulkProgressCallback(viewModel, 0))
        }
        if (result.isSuccess) {
            val message = if (flag) {
                context.getString(R.string.um_bulk_disabled, ids.size)
            } else {
                context.getString(R.string.um_bulk_enabled, ids.size)
            }
            uiState.update {
                it.copy(
                    bulkInProgress = false,
                    bulkProgress = 0,
                    bulkTotal = 0,
                    bulkMode = null,
                    message = message
                )
            }
            viewModel.refresh()
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            // Cancellation is rethrown so that stopping the coroutine ends it instead of showing
            // an error.
            if (error is CancellationException) {
                throw error
            }
            // An expired session resets all bulk fields, clears error and sets sessionExpired, so
            // the screen reacts to that field instead of to a message.
            if (error is SessionExpiredException) {
                uiState.update {
                    it.copy(
                        bulkInProgress = false,
                        bulkProgress = 0,
                        bulkTotal = 0,
                        bulkMode = null,
                        error = null,
                        sessionExpired = true
                    )
                }
            } else {
                // Other errors have their message turned into display text by describeError, and
                // that text is set as both error and message.
                val text = viewModel.describeError(error.message)
                uiState.update {
                    it.copy(
                        bulkInProgress = false,
                        bulkProgress = 0,
                        bulkTotal = 0,
                        bulkMode = null,
                        error = text,
                        message = text
                    )
                }
            }
        }
        return Unit
    }

    private suspend fun toggleUserManagerUser(): Any? {
        val viewModel = target as UserManagerViewModel
        val id = subject as String
        val user = extra as UserManagerUser
        val result = runCatching {
            // Unlike the hotspot and broadband branches, flag is passed as the enabled value here,
            // with the user's name alongside the id.
            viewModel.accountService.setEnabled(id, user.name, flag)
        }
        if (result.isSuccess) {
            val message = if (flag) {
                viewModel.context.getString(R.string.um_user_enabled)
            } else {
                viewModel.context.getString(R.string.um_user_disabled)
            }
            viewModel.uiState.update { it.copy(message = message) }
            viewModel.refresh()
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            if (error is CancellationException) {
                throw error
            }
            // Every failure other than cancellation shows the same fixed subscriber-failed text;
            // the exception message is not used.
            viewModel.uiState.update {
                it.copy(error = viewModel.context.getString(R.string.w2_subscriber_failed))
            }
        }
        return Unit
    }

    private suspend fun runInSession(): Any? {
        val client = host as RouterClient
        val connection = target as RouterConnection
        // A SessionCallback built from 25, the client and the connection is wrapped in a
        // ConnectionElement and added to the coroutine context in which the block runs.
        val element = ConnectionElement(SessionCallback(25, client, connection))
        val block = subject as suspend () -> Any?
        val ref = extra as kotlin.jvm.internal.b0
        // The result of withContext is returned unchanged, so this is the only branch whose value
        // is not Unit.
        return withContext(element, androidx.room.m0_2(block, flag, client, ref, null))
    }

    private suspend fun toggleSubscriber(): Any? {
        val viewModel = target as SubscribersViewModel
        val id = subject as String
        val subscriber = extra as Subscriber
        val result = runCatching {
            viewModel.accountService.setEnabled(id, subscriber.name, flag)
        }
        if (result.isSuccess) {
            val message = if (flag) {
                viewModel.context.getString(R.string.um_user_enabled)
            } else {
                viewModel.context.getString(R.string.um_user_disabled)
            }
            viewModel.uiState.update { it.copy(message = message) }
            // Reloads through launchLoad with a LoadUsersTask and the key "users" instead of a
            // plain refresh call.
            viewModel.launchLoad(LoadUsersTask(viewModel, null, 3), "users")
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            if (error is CancellationException) {
                throw error
            }
            viewModel.uiState.update {
                it.copy(error = viewModel.context.getString(R.string.w2_subscriber_failed))
            }
        }
        return Unit
    }

    private suspend fun toggleBroadbandAccount(): Any? {
        val viewModel = target as AddSecretViewModel
        val id = subject as String
        val account = extra as PppSecret
        val result = runCatching {
            // As in the hotspot branch, flag means enable and is negated into the disabled value:
            // flag true sends false.
            viewModel.repo.setPppSecretDisabled(id, !flag)
        }
        if (result.isSuccess) {
            val context = viewModel.context
            viewModel._uiState.update {
                it.copy(
                    toastMessage = context.getString(
                        if (flag) R.string.broadband_account_enabled else R.string.broadband_account_disabled
                    )
                )
            }
            viewModel.load()
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            if (error is CancellationException) {
                throw error
            }
            // An expired session only clears the error, and no message is shown from this branch.
            if (error is SessionExpiredException) {
                viewModel._uiState.update { it.copy(error = null) }
            } else {
                viewModel._uiState.update {
                    it.copy(error = error.message ?: viewModel.context.getString(R.string.broadband_error_update))
                }
            }
        }
        return Unit
    }

    private suspend fun renderCardPreview(): Any? {
        val state = extra as MutableState<Bitmap?>
        val context = target as Context
        val template = subject as CardTemplate
        // Rendering runs on Dispatchers.Default, off the calling thread; the state is assigned
        // only after withContext returns, so it changes once, to the finished bitmap or null.
        state.value = withContext(Dispatchers.Default, CardPreviewRenderer(context, template, flag, null)) as Bitmap?
        return Unit
    }

    /**
     * Checks that the account to be deleted still matches the stored profile and, if that customer
     * is still selected, opens the delete dialog with the account and the device status; every
     * failed check becomes an error in the state.
     */
    private suspend fun prepareCustomerDeletion(): Any? {
        val viewModel = subject as CustomerViewModel
        val gateway = viewModel.gateway
        val uiState = viewModel.uiState
        val profile = target as CustomerProfile
        var account: RouterAccount? = null
        try {
            // Deletion is refused unless the profile belongs to the router currently connected;
            // the thrown message reaches the screen through the catch below.
            if (profile.routerKey != viewModel.connectionState.currentRouterKey()) {
                throw IllegalStateException("\u0627\u062a\u0635\u0644 \u0628\u0627\u0644\u0631\u0627\u0648\u062a\u0631 \u0627\u0644\u0645\u0631\u062a\u0628\u0637 \u0628\u0627\u0644\u062c\u0647\u0627\u0632 \u0644\u062d\u0630\u0641 \u062d\u0633\u0627\u0628 \u0627\u0644\u062f\u062e\u0648\u0644")
            }
            // withConnection yields the connection and a device that may be null; a preloaded
            // account passed in extra takes precedence over a lookup.
            val (connection, device) = gateway.withConnection(RouterConnectTask(viewModel, profile, null, 0))
            val preloaded = extra as RouterAccount?
            if (preloaded != null) {
                account = preloaded
            } else if (device != null) {
                // Maps the profile mode by ordinal to the account type to search: 0 hotspot, 1
                // UM6, 2 UM7; any other ordinal throws, and the catch turns that into an error.
                val type = when (profileMode(profile).ordinal) {
                    0 -> AccountType.HOTSPOT
                    1 -> AccountType.UM6
                    2 -> AccountType.UM7
                    else -> throw NoWhenBranchMatchedException()
                }
                account = gateway.findAccount(type, connection, device.id)
            }
            // When a device exists, an account must have been found, its name must match the
            // profile's MAC through sameMac, and in User Manager v6 mode its owner must equal the
            // stored customer.
            if (device != null) {
                if (account == null) {
                    throw IllegalStateException(
                        "\u062a\u0639\u0630\u0631 \u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 \u062d\u0633\u0627\u0628 \u0627\u0644\u062c\u0647\u0627\u0632 \u0628\u0627\u0644\u0645\u0639\u0631\u0641 " +
                            device.id +
                            "\u061b \u062d\u062f\u0651\u062b \u0627\u0644\u062d\u0627\u0644\u0629 \u0642\u0628\u0644 \u0627\u0644\u062d\u0630\u0641"
                    )
                }
                val name = account.name
                val owner = account.details.owner
                if (!sameMac(name, profile.deviceMac)) {
                    throw IllegalStateException("\u062a\u063a\u064a\u0631 \u0627\u0633\u0645 \u062d\u0633\u0627\u0628 \u0627\u0644\u062c\u0647\u0627\u0632\u061b \u0644\u0645 \u064a\u062a\u0645 \u0627\u062e\u062a\u064a\u0627\u0631 \u062d\u0633\u0627\u0628 \u0644\u0644\u062d\u0630\u0641")
                }
                if (profileMode(profile) == ProfileMode.USER_MANAGER_V6 && owner != profile.deviceUmCustomer) {
                    throw IllegalStateException(
                        "\u0627\u062e\u062a\u0644\u0641 \u0645\u0627\u0644\u0643 \u062d\u0633\u0627\u0628 \u0627\u0644\u062c\u0647\u0627\u0632: " +
                            (owner ?: "") +
                            "\u061b \u0627\u0644\u0645\u0627\u0644\u0643 \u0627\u0644\u0645\u0633\u062c\u0644: " +
                            profile.deviceUmCustomer
                    )
                }
            }
            // With flag false the device status already in the state is reused as it is, possibly
            // null.
            val deviceStatus: DeviceStatus?
            if (!flag) {
                deviceStatus = uiState.value.deviceStatus
            } else {
                // With flag true, takes one snapshot of the active customers and refuses if
                // another customer on the same router is an auto-login device with the same MAC;
                // the cached status is then used, or the router is queried for it.
                val customers = viewModel.customerRepository.dao.observeActiveCustomers().first()
                for (other in customers) {
                    if (other.id != profile.id &&
                        other.routerKey == profile.routerKey &&
                        other.isAutoLoginDevice &&
                        sameMac(other.deviceMac, profile.deviceMac)
                    ) {
                        throw IllegalArgumentException("\u064a\u0648\u062c\u062f \u0639\u0645\u064a\u0644 \u0622\u062e\u0631 \u0645\u0631\u062a\u0628\u0637 \u0628\u0639\u0646\u0648\u0627\u0646 MAC \u0646\u0641\u0633\u0647\u061b \u0631\u0627\u062c\u0639\u0647 \u0642\u0628\u0644 \u062d\u0630\u0641 \u062c\u0645\u064a\u0639 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a")
                    }
                }
                val current = uiState.value.deviceStatus
                deviceStatus = if (current != null) {
                    current
                } else {
                    val service = viewModel.deviceService
                    service.runOnRouter(
                        profile.routerKey,
                        DeviceStatusQuery(service, profile.deviceMac, profile.hotspotServer, profile.deviceStaticIp, null, 0)
                    )
                }
            }
            // The dialog opens only if the same customer is still selected, so a selection change
            // during the checks leaves the state untouched.
            val selected = uiState.value.selectedCustomer
            if (selected != null && selected.id == profile.id) {
                uiState.update {
                    it.copy(
                        accountToDelete = account,
                        isDeleting = false,
                        showDeleteDialog = true,
                        deviceStatus = deviceStatus
                    )
                }
            }
        } catch (e: Exception) {
            // Cancellation escapes the catch and is not shown; any other exception clears
            // isDeleting and shows its message.
            if (e is CancellationException) {
                throw e
            }
            uiState.update { it.copy(isDeleting = false, error = e.message) }
        }
        return Unit
    }

    private suspend fun toggleDeviceLogin(): Any? {
        val profile = subject as CustomerProfile
        val viewModel = target as CustomerViewModel
        // Runs the toggle on the profile's router with its MAC, mode, hotspot server, UM customer
        // and flag; the cast of the result to DeviceAccount? happens inside runCatching too.
        val result = runCatching {
            val service = viewModel.deviceService
            val deviceMac = profile.deviceMac
            val routerKey = profile.routerKey
            val mode = profileMode(profile)
            val hotspotServer = profile.hotspotServer
            val deviceUmCustomer = profile.deviceUmCustomer
            service.runOnRouter(
                routerKey,
                DeviceLoginToggle(deviceMac, service, routerKey, mode, hotspotServer, deviceUmCustomer, flag, null)
            ) as DeviceAccount?
        }
        val error = result.exceptionOrNull()
        // Cancellation is rethrown before the state is touched; every other outcome clears
        // togglingLogin.
        if (error is CancellationException) {
            throw error
        }
        viewModel.uiState.update { it.copy(togglingLogin = false) }
        if (result.isSuccess) {
            // Only a successful toggle refreshes the customer.
            viewModel.refreshCustomer(profile)
        }
        // The callback receives the outcome of every run that was not cancelled, with the account
        // mapped away to Unit and a failure passed on as it is.
        val callback = extra as (Result<Unit>) -> Unit
        callback(result.map { })
        return Unit
    }
}
