/*
 * Runs one of nineteen suspendable router, user-manager and storage operations, picked by an
 * integer kind. The primary constructor stores an untyped receiver and argument, and invoke casts
 * them to the types the chosen branch expects. A kind paired with the wrong objects therefore
 * fails with a ClassCastException only when invoked. The two secondary constructors fix the kind
 * for the ping and user-reload cases. Most branches return Unit or the delegated call's result,
 * while the ping and interface checks return a pair of a derived value and the raw router rows.
 */
package app.dashboard

import app.mikrotik.api.RouterOsApiSession
import app.network2.DeviceCleanupPlan
import app.network2.HotspotRepository
import app.network2.Recipe
import app.network2.UserManager
import app.network2.UserManagerClient
import app.network2.UserManagerLimitation
import app.network2.UserManagerProfile
import app.router.DiagnosisSession
import app.router.EnableMonitorAction
import app.router.ErrorKind
import app.router.QuarantineAction
import app.router.RogueDhcpAccessObject
import app.router.RogueDhcpDiagnoser
import app.router.RogueDhcpReport
import app.router.SettingsEntry
import app.settings.SettingsViewModel
import app.subscriber.DiagnosisSource
import app.subscriber.SecureStore
import diagnostics.SubscriberRepository
import app.subscriber.SubscriberSummary
import ui.accesspoints.ApDiscoveryViewModel
import ui.automation.AutomationViewModel
import app.ui.usermanager.UsersViewModel
import app.ui.usermanager2.UserManagerViewModel
import app.ui.usermanager2.UsersListStateHandler
import com.galnemex.mikrotik.data.model.AccessPointDevice
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * The receiver and argument have no meaning of their own; kind alone decides how invoke casts and
 * uses them.
 */
class RouterActionTask2(
    private val receiver: Any?,
    private val argument: Any?,
    private val kind: Int,
) {

    /**
     * The parameters are swapped on purpose: the session becomes the receiver and the address the
     * argument, which is the order pingAddress expects for kind 2.
     */
    constructor(address: String, session: DiagnosisSession) : this(session, address, 2)

    /**
     * Kind 11 reads only the argument slot, so the receiver is left null.
     */
    constructor(viewModel: UserManagerViewModel) : this(null, viewModel, 11)

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): Any? = when (kind) {
        0 -> loadHotspotUser(receiver as DashboardViewModel, argument as String)
        1 -> loadSettingsAccount(receiver as SettingsViewModel, argument as String)
        2 -> pingAddress(receiver as DiagnosisSession, argument as String)
        3 -> verifyInterfaces(receiver as List<*>, argument as DiagnosisSession)
        4 -> queryAction(receiver as RogueDhcpDiagnoser, argument as SettingsEntry)
        5 -> diagnoseDhcpReport(receiver as RogueDhcpDiagnoser, argument as RogueDhcpReport)
        6 -> checkRuleExists(receiver as RogueDhcpDiagnoser, argument as RogueDhcpAccessObject)
        7 -> setDhcpAlert(receiver as RogueDhcpDiagnoser, argument as Map<*, *>)
        8 -> refreshLimitation(receiver as UsersViewModel, argument as UserManagerLimitation)
        9 -> refreshProfile(receiver as UsersViewModel, argument as UserManagerProfile)
        10 -> probeAccessPoint(receiver as ApDiscoveryViewModel, argument as AccessPointDevice)
        11 -> reloadUsers(argument as UserManagerViewModel)
        12 -> removeScheduler(receiver as AutomationViewModel, argument as Recipe)
        13 -> cleanupDevice(receiver as HotspotRepository, argument as DeviceCleanupPlan)
        14 -> addUserSilently(receiver as UserManagerClient, argument as Map<*, *>)
        15 -> addUserFiltered(receiver as UserManager, argument as LinkedHashMap<*, *>)
        // The holder is a mutable cell shared with the caller, and emitFirstValue both reads and
        // resets it.
        16 -> emitFirstValue(receiver as FlowCollector<Any?>, argument as kotlin.jvm.internal.Ref.ObjectRef<Any?>)
        17 -> storeSummary(receiver as SecureStore, argument as SubscriberSummary)
        else -> clearDiagnosis(receiver as SubscriberRepository, argument as DiagnosisSource)
    }

    private suspend fun loadHotspotUser(dashboard: DashboardViewModel, name: String): Any? {
        val api = dashboard.hotspotApi
        return api.findUsersByName(name)
    }

    private suspend fun loadSettingsAccount(settings: SettingsViewModel, name: String): Any? {
        val deviceFlow = settings.credentialStore.deviceId
        // The call suspends until the device id flow emits; a null first value is replaced by the
        // fallback instead of aborting the request.
        val device = deviceFlow.first() ?: ""
        val client = settings.authClient
        // The release request runs on the IO dispatcher, so the network call does not block the
        // caller's thread.
        return withContext(Dispatchers.IO) {
            client.requestDeviceRelease(name, "طلب نقل الحساب إلى هاتف آخر", device)
        }
    }

    private suspend fun pingAddress(session: DiagnosisSession, address: String): Any? {
        // Two echo requests are sent, and the reply is cast to a list of rows, so a non-list reply
        // fails here.
        val rows = session.api.query("/ping", mapOf("address" to address, "count" to "2")) as List<*>
        // The raw rows travel as the second element, so the caller can show them next to the
        // derived value.
        return Pair(androidx.core.view.n_2.q(rows), rows)
    }

    private suspend fun verifyInterfaces(expected: List<*>, session: DiagnosisSession): Any? {
        val rows = session.api.query("/interface/print", emptyMap<String, String>()) as List<*>
        val selected = ArrayList<Any?>()
        for (row in rows) {
            val value = row as Map<*, *>
            // Rows are matched only by their name field. A duplicated name in the reply counts
            // twice toward the size comparison below.
            if (expected.contains(value["name"])) {
                selected.add(row)
            }
        }
        // Every expected interface must be present; all up and enabled means verified.
        val status = when {
            // Example: with expected interfaces ether1 and wlan1, if only ether1 comes back, the
            // sizes are 1 against 2, so the result is UNKNOWN. If both come back running=true and
            // disabled=false, the result is VERIFIED. If wlan1 has disabled=yes, it is FAILED. If
            // running is absent, neither test matches and the result falls back to UNKNOWN.
            expected.isEmpty() || selected.size != expected.size -> ErrorKind.UNKNOWN
            selected.isEmpty() -> ErrorKind.VERIFIED
            selected.all {
                val value = it as Map<*, *>
                listOf("true", "yes").contains(value["running"]) &&
                    !listOf("true", "yes").contains(value["disabled"])
            } -> ErrorKind.VERIFIED
            selected.any {
                val value = it as Map<*, *>
                listOf("false", "no").contains(value["running"]) ||
                    listOf("true", "yes").contains(value["disabled"])
            } -> ErrorKind.FAILED
            else -> ErrorKind.UNKNOWN
        }
        return Pair(status, rows)
    }

    private suspend fun queryAction(diagnoser: RogueDhcpDiagnoser, action: SettingsEntry): Any? {
        val session = diagnoser.routerScope
        // The check runs before any router command, so an action created for another router scope
        // is refused outright.
        if (!session.matches(action.scope)) {
            throw IllegalStateException("Action belongs to another router session")
        }
        // Only the monitor and quarantine subtypes are handled. Both run inside the action's own
        // scope.
        return when (action) {
            is EnableMonitorAction -> diagnoser.runInScope(action.scope) { diagnoser.enableMonitor(action) }
            is QuarantineAction -> diagnoser.runInScope(action.scope) { diagnoser.quarantine(action) }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private suspend fun diagnoseDhcpReport(
        diagnoser: RogueDhcpDiagnoser,
        report: RogueDhcpReport,
    ): Any? {
        val session = diagnoser.routerScope
        if (!session.matches(report.scope)) {
            throw IllegalStateException("Diagnosis belongs to another router session")
        }
        // The scope check and the DHCP-client conflict check both come before capture starts, so a
        // report that fails either one never reaches the router.
        if (!report.hasDhcpClientConflict) {
            throw IllegalStateException("Passive capture is reserved for DHCP-client interfaces")
        }
        // A report without an interface name is rejected with IllegalArgumentException.
        val interfaceName = report.interfaceName ?: throw IllegalArgumentException("Required value was null.")
        return diagnoser.runInScope(report.scope) { diagnoser.capturePassively(report, interfaceName) }
    }

    private suspend fun checkRuleExists(
        diagnoser: RogueDhcpDiagnoser,
        access: RogueDhcpAccessObject,
    ): Any? {
        val rows = diagnoser.fetchRules(access.kind)
        // An empty rule list counts as "not present" right away. Otherwise true means no row's .id
        // equals access.id; for example, rows *1 and *2 with access id *2 give false.
        if (rows is Collection<*> && rows.isEmpty()) {
            return true
        }
        for (row in rows) {
            val value = row as Map<*, *>
            if (value[".id"] == access.id) {
                return false
            }
        }
        return true
    }

    private suspend fun setDhcpAlert(
        diagnoser: RogueDhcpDiagnoser,
        parameters: Map<*, *>,
    ): Any {
        // The parameters are forwarded unchanged, and the reply is discarded.
        diagnoser.connection.client.api.execute("/ip/dhcp-server/alert/set", parameters)
        return Unit
    }

    private suspend fun refreshLimitation(vm: UsersViewModel, limitation: UserManagerLimitation): Any? {
        val api = vm.container.profileLimitationRepository.value
        // Both save operations go through the same repository and wrap the save in withConnection,
        // which returns its result directly.
        return api.withConnection { api.saveLimitation(limitation) }
    }

    private suspend fun refreshProfile(vm: UsersViewModel, profile: UserManagerProfile): Any? {
        val api = vm.container.profileLimitationRepository.value
        return api.withConnection { api.saveProfile(profile) }
    }

    private suspend fun probeAccessPoint(vm: ApDiscoveryViewModel, device: AccessPointDevice): Any? {
        val state = vm.uiState
        val discovery = vm.discovery
        // The router address and the secure-connection flag are read from the current UI state
        // value at the time of the call.
        return discovery.probe(
            device,
            state.value.selectedRouter.address,
            state.value.secureConnection,
            true,
        )
    }

    private suspend fun reloadUsers(vm: UserManagerViewModel): Any {
        val state = vm.state
        val client = vm.userManager
        // Users are loaded first and outside the try block, so a failure here propagates and
        // leaves the state untouched.
        val users = client.loadUsers(onProgress = UsersListStateHandler(vm, 2))
        // The compareAndSet loop retries until no concurrent update slipped in, so fields changed
        // elsewhere in the meantime are kept.
        do {
            val current = state.value
        } while (!state.compareAndSet(current, current.copy(users = users, loadFailed = false)))
        return try {
            val profiles = client.loadProfiles()
            val usage = client.loadProfileUsage(profiles)
            do {
                val current = state.value
            } while (!state.compareAndSet(current, current.copy(profileUsage = usage, profiles = profiles)))
            Unit
        } catch (error: CancellationException) {
            throw error
        } catch (_: Exception) {
            // Any other profile error clears the usage map and sets loadFailed, while the users
            // stored earlier stay in place.
            do {
                val current = state.value
            } while (!state.compareAndSet(current, current.copy(profileUsage = emptyMap(), loadFailed = true)))
            Unit
        }
    }

    private suspend fun removeScheduler(vm: AutomationViewModel, recipe: Recipe): Any {
        val scheduler = vm.repo
        // Both the script and its schedule are removed, using the names the recipe carries.
        scheduler.uninstallScript(recipe.scriptName, recipe.scheduleName)
        return Unit
    }

    private suspend fun cleanupDevice(repo: HotspotRepository, plan: DeviceCleanupPlan): Any {
        val cache = repo.dao
        cache.H(plan)
        return Unit
    }

    private suspend fun addUserSilently(client: UserManagerClient, values: Map<*, *>): Any {
        client.addUser(values, false)
        return Unit
    }

    private suspend fun addUserFiltered(manager: UserManager, values: LinkedHashMap<*, *>): Any {
        val filtered = LinkedHashMap<Any?, Any?>()
        val api = manager.api
        for (entry in values.entries) {
            // Blank values are dropped and insertion order is kept. For example, name=bob with
            // comment=" " sends only name. A non-String value throws ClassCastException.
            if (!(entry.value as String).isBlank()) {
                filtered[entry.key] = entry.value
            }
        }
        api.send(RouterOsApiSession.command("/user-manager/user/add", filtered))
        return Unit
    }

    private suspend fun emitFirstValue(
        collector: FlowCollector<Any?>,
        holder: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    ): Any? {
        // The flow's internal NULL marker stands for a real null value.
        val pending = holder.element
        collector.emit(if (pending === z8.c_2.b) null else pending)
        // The holder is cleared only after emit returns; if emit throws, the pending value stays
        // in the holder.
        holder.element = null
        return Unit
    }

    private suspend fun storeSummary(store: SecureStore, summary: SubscriberSummary): Any {
        store.save(summary)
        return Unit
    }

    private suspend fun clearDiagnosis(repo: SubscriberRepository, source: DiagnosisSource): Any? {
        val store = repo.storeFor(source)
        // The repository picks the store for the given source, and the result of clear is returned
        // as is.
        return store.clear()
    }
}
