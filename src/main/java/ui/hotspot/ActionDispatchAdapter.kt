package ui.hotspot

import androidx.lifecycle.viewModelScope
import app.fendevia.LoadStatus
import app.fendevia.TrafficViewModel
import app.login.RouterLoginViewModel
import app.network2.BindingMode
import app.network2.FilterOption
import app.network2.HotspotUser
import app.network2.IpBinding2
import app.router.RogueDhcpDiagnoser
import app.subscription2.SubscriptionViewModel
import app.support.SupportViewModel
import app.ui.composables.ScanViewModel
import app.ui.logs.LogsViewModel
import app.ui.subscribers.SessionViewModel
import ui.ipbindings.IpBindingsViewModel
import ui.upgrade.UpgradeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound single-argument function reference; [actionId] selects which member of the receiver is invoked.
 */
class ActionDispatchAdapter : FunctionReferenceImpl, Function1<Any?, Any?> {

    /**
     * Fixed at construction, this value alone picks the branch that invoke runs. Each branch casts
     * receiver and argument to its own types, so a mismatched pair throws ClassCastException. Ids
     * 0 to 28 have their own branches, and any other value is handled as a LogsViewModel query.
     */
    @JvmField
    val actionId: Int

    /**
     * The arity, owner, name, signature and flags go unchanged to FunctionReferenceImpl and only
     * describe the reference; the behaviour of invoke depends on actionId alone.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        actionId: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.actionId = actionId
    }

    /**
     * Pairs a SubscriptionViewModel receiver with id 5, whose branch stores a billing cycle and
     * may start a payment request.
     */
    constructor(viewModel: SubscriptionViewModel) : super(
        1, viewModel, SubscriptionViewModel::class.java, "setReference", "setReference(Ljava/lang/String;)V", 0
    ) {
        actionId = 5
    }

    /**
     * Name and JVM signature are derived from the id: 26 gives readFirewallFilters, 27 or 28 gives
     * readFirewallNat, and any other value, such as 25, gives readFirewallAddressList. The id
     * itself is stored as given, so invoke still runs whichever branch matches it.
     */
    constructor(receiver: Any?, actionId: Int) : super(
        1,
        receiver,
        RogueDhcpDiagnoser::class.java,
        when (actionId) {
            26 -> "readFirewallFilters"
            27, 28 -> "readFirewallNat"
            else -> "readFirewallAddressList"
        },
        when (actionId) {
            26 -> "readFirewallFilters(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
            27, 28 -> "readFirewallNat(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
            else -> "readFirewallAddressList(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
        },
        0
    ) {
        this.actionId = actionId
    }

    /**
     * Non-suspending branches return Unit. Branches 25 to 28 instead treat p as a continuation and
     * return either the query result or the coroutine-suspended marker.
     */
    override fun invoke(p: Any?): Any? {
        val ui = Unit
        // Every branch ends in its own return, so no case falls into the next. Ids not listed here
        // reach the else branch, which passes p as a string to LogsViewModel.setQuery.
        when (actionId) {
            0 -> {
                val binding = p as IpBinding2
                val vm = receiver as HotspotViewModel
                // Fills the edit form from the binding: null text fields become empty strings, a
                // null type becomes "bypassed", and isEdit is set so the form edits the existing
                // id.
                vm.uiState.update { s ->
                    s.copy(
                        editingBinding = BindingForm(
                            id = binding.id,
                            macAddress = binding.macAddress.orEmpty(),
                            address = binding.address.orEmpty(),
                            isEdit = true,
                            toAddress = binding.toAddress.orEmpty(),
                            type = binding.type ?: "bypassed",
                            server = binding.server.orEmpty(),
                            comment = binding.comment.orEmpty()
                        )
                    )
                }
                return ui
            }
            1 -> {
                val user = p as HotspotUser
                val vm = receiver as HotspotViewModel

                // A user without an id cannot be toggled, so the tap does nothing.
                val targetId = user.id ?: return ui
                // A null flag counts as enabled. For example, disabled = null gives targetDisabled
                // false, and the repository is then asked to set disabled to true.
                val targetDisabled = user.disabled ?: false

                // Only one toggle per account may run at a time
                if (vm.selectedIds.add(targetId)) {
                    val job = vm.viewModelScope.launch {
                        // The repository call runs on the IO dispatcher. The state update after it
                        // runs only if this call returns normally.
                        withContext(Dispatchers.IO) {
                            vm.repo.setUserDisabled(targetId, !targetDisabled)
                        }
                        // The new disabled value is the inverse of the one captured before launch,
                        // so it is only written after the change returns without throwing.
                        vm.uiState.update { current ->
                            current.copy(
                                users = current.users.map { u ->
                                    if (u.id == targetId) u.copy(disabled = !targetDisabled) else u
                                },
                                error = null
                            )
                        }
                    }
                    // The handler runs whether the job succeeds, throws or is cancelled. Any
                    // non-null cause, cancellation included, puts its message into error, and the
                    // id is removed in every case so the account can be toggled again.
                    job.invokeOnCompletion { cause ->
                        if (cause != null) {
                            vm.uiState.update { current ->
                                current.copy(error = cause.message)
                            }
                        }
                        vm.selectedIds.remove(targetId)
                    }
                }
                return ui
            }
            2 -> {
                val uf = p as UserForm
                val vm = receiver as HotspotViewModel
                // While a bulk toggle is running, opening a user form is ignored.
                if (!vm.uiState.value.isBulkToggling) {
                    // Opening a user form also clears the previous save error.
                    vm.uiState.update { it.copy(editingUser = uf, userSaveError = null) }
                }
                return ui
            }
            3 -> {
                val form = p as ServerForm
                val vm = receiver as HostsViewModel2
                // Replaces the whole server form and clears any earlier error in one atomic
                // update.
                vm.mutableState.update {
                    it.copy(
                        form = form,
                        error = null
                    )
                }
                return ui
            }
            4 -> {
                // SessionViewModel::onQueryChanged
                val q = p as String
                (receiver as SessionViewModel).onQueryChanged(q)
                return ui
            }
            5 -> {
                // vm::setReference
                val cycle = p as String
                (receiver as SubscriptionViewModel).let { vm ->
                    if (vm.isDraftLoading()) {
                        vm.mutableState.value =
                            vm.mutableState.value.copy(billingCycle = cycle.take(200), paymentUrl = null)
                        vm.startPaymentRequest()
                    }
                }
                return ui
            }
            6 -> {
                val iface = p as FilterOption
                val vm = receiver as TrafficViewModel

                // Picking the interface that is already selected does nothing. A different one
                // first resets the summary, its status and its error, and only then calls
                // refreshSummary.
                if (iface != vm.stateFlow.value.selectedInterface) {
                    vm.stateFlow.update {
                        it.copy(
                            selectedInterface = iface,
                            summary = null,
                            loadStatus = LoadStatus.IDLE,
                            summaryLoaded = false,
                            summaryError = null
                        )
                    }
                    vm.refreshSummary()
                }
                return ui
            }
            7 -> {
                val text = p as String
                val vm = receiver as SupportViewModel

                val current = vm.draftState.value
                // While a subscription update is being prepared or a user send is pending, the
                // edit is dropped and the text is not stored.
                if (current.preparingSubscriptionUpdate || current.userSendPending) return ui

                // Text beyond 4000 characters is cut off before it is stored.
                vm.draftState.update { state ->
                    state.copy(draftText = text.take(4000))
                }

                // The previous save is cancelled and replaced, so during fast typing only the save
                // for the latest text keeps running.
                vm.sendJob?.cancel()
                vm.sendJob = vm.viewModelScope.launch {
                    vm.saveDraft()
                }
                return ui
            }
            8 -> {
                val profile = p as String
                (receiver as IpBindingsViewModel).uiState.update { it.copy(profile = profile) }
                return ui
            }
            9 -> {
                val mode = p as BindingMode
                (receiver as IpBindingsViewModel).uiState.update { it.copy(mode = mode) }
                return ui
            }
            10 -> {
                // vm::setSearch
                val query = p as String
                (receiver as IpBindingsViewModel).setSearch(query)
                return ui
            }
            11 -> {
                val filter = p as String
                (receiver as IpBindingsViewModel).uiState.update { it.copy(addressListFilter = filter) }
                return ui
            }
            12 -> {
                val filter = p as String
                (receiver as IpBindingsViewModel).uiState.update { it.copy(addressFilter = filter) }
                return ui
            }
            13 -> {
                val server = p as String
                (receiver as IpBindingsViewModel).uiState.update { it.copy(serverFilter = server) }
                return ui
            }
            14 -> {
                // vm::setSearchQuery
                (receiver as ScanViewModel).setSearchQuery(p as String)
                return ui
            }
            15 -> {
                // vm::setAddressRange
                (receiver as ScanViewModel).setAddressRange(p as String)
                return ui
            }
            // Branches 16 to 20 each call disconnect before storing the edited field and clearing
            // errorMessage. Any change to host, username, port, password or label therefore ends
            // the current connection.
            16 -> {
                (receiver as RouterLoginViewModel).let { vm ->
                    vm.disconnect()
                    vm.uiState.update { it.copy(host = p as String, errorMessage = null) }
                }
                return ui
            }
            17 -> {
                (receiver as RouterLoginViewModel).let { vm ->
                    vm.disconnect()
                    vm.uiState.update { it.copy(username = p as String, errorMessage = null) }
                }
                return ui
            }
            18 -> {
                (receiver as RouterLoginViewModel).let { vm ->
                    vm.disconnect()
                    // Text that is not a number gives null. The raw string is still stored as the
                    // port even when it does not parse.
                    val port = (p as String).toIntOrNull()
                    // The TLS flag follows the port only for the two known values. For example,
                    // "8729" sets useTls to true, "8728" sets it to false, and "80" or "abc" leave
                    // it unchanged.
                    vm.uiState.update { current ->
                        current.copy(
                            port = p,
                            errorMessage = null,
                            // 8729 is the TLS API port, 8728 the plain one
                            useTls = if (port == 8729) true else if (port == 8728) false else current.useTls
                        )
                    }
                }
                return ui
            }
            19 -> {
                (receiver as RouterLoginViewModel).let { vm ->
                    vm.disconnect()
                    vm.uiState.update { it.copy(password = p as String, errorMessage = null) }
                }
                return ui
            }
            20 -> {
                (receiver as RouterLoginViewModel).let { vm ->
                    vm.disconnect()
                    vm.uiState.update { it.copy(connectionLabel = p as String, errorMessage = null) }
                }
                return ui
            }
            21 -> {
                // Unlike the connection fields, this toggle does not disconnect. The state changes
                // at once, and the setting is then saved in a coroutine on viewModelScope.
                val enabled = p as Boolean
                (receiver as RouterLoginViewModel).let { vm ->
                    vm.uiState.update { it.copy(saveConnection = enabled) }
                    vm.viewModelScope.launch {
                        vm.persistSaveConnection(enabled)
                    }
                }
                return ui
            }
            22 -> {
                (receiver as UpgradeViewModel).state.update {
                    // Any edit to the changelog also turns defaultSigPreview off.
                    it.copy(changelog = p as String, defaultSigPreview = false)
                }
                return ui
            }
            23 -> {
                (receiver as UpgradeViewModel).state.update { it.copy(downloadUrl = p as String) }
                return ui
            }
            24 -> {
                (receiver as UpgradeViewModel).state.update { it.copy(defaultSigPreview = p as Boolean) }
                return ui
            }
            25 -> {
                // diagnoser::readFirewallAddressList
                val diagnoser = receiver as RogueDhcpDiagnoser
                @Suppress("UNCHECKED_CAST")
                val completion = p as Continuation<Any?>
                // p is the caller's continuation. The suspend block is started without a
                // dispatcher: if print completes without suspending, its result is returned
                // directly; otherwise the suspended marker is returned and completion is resumed
                // later with the result.
                return suspend<Any?> {
                    // The first string is the router menu path to print. The second is the
                    // comma-separated list of fields to return for each entry.
                    diagnoser.print(
                        "/ip/firewall/address-list/print",
                        ".id,list,address,timeout,comment,disabled,dynamic"
                    )
                }.startCoroutineUninterceptedOrReturn(completion)
            }
            26 -> {
                // diagnoser::readFirewallFilters
                val diagnoser = receiver as RogueDhcpDiagnoser
                // Reads filter rules, including their packet and byte counters, in the same way as
                // the address-list branch.
                @Suppress("UNCHECKED_CAST")
                val completion = p as Continuation<Any?>
                return suspend<Any?> {
                    diagnoser.print(
                        "/ip/firewall/filter/print",
                        ".id,chain,action,src-address-list,dst-address,protocol,dst-port,connection-nat-state,comment,disabled,packets,bytes"
                    )
                }.startCoroutineUninterceptedOrReturn(completion)
            }
            // Ids 27 and 28 run the same NAT query with the same field list, which matches the
            // constructor mapping both ids to readFirewallNat.
            27 -> {
                // diagnoser::readFirewallNat
                val diagnoser = receiver as RogueDhcpDiagnoser
                @Suppress("UNCHECKED_CAST")
                val completion = p as Continuation<Any?>
                return suspend<Any?> {
                    diagnoser.print(
                        "/ip/firewall/nat/print",
                        ".id,chain,action,src-address-list,dst-address,dst-address-type,protocol,dst-port,to-addresses,to-ports,comment,disabled,packets,bytes"
                    )
                }.startCoroutineUninterceptedOrReturn(completion)
            }
            28 -> {
                // diagnoser::readFirewallNat
                val diagnoser = receiver as RogueDhcpDiagnoser
                @Suppress("UNCHECKED_CAST")
                val completion = p as Continuation<Any?>
                return suspend<Any?> {
                    diagnoser.print(
                        "/ip/firewall/nat/print",
                        ".id,chain,action,src-address-list,dst-address,dst-address-type,protocol,dst-port,to-addresses,to-ports,comment,disabled,packets,bytes"
                    )
                }.startCoroutineUninterceptedOrReturn(completion)
            }
            else -> {
                // vm::setQuery
                (receiver as LogsViewModel).setQuery(p as String)
                // Ids not handled above are treated as a log query, so p must be a String and the
                // receiver a LogsViewModel.
                return ui
            }
        }
    }
}
