/*
 * Runs one of two router-changing jobs, chosen by which constructor built the instance: toggling a
 * subscriber with an undo record, or adding, disabling or renewing a bypass binding for an address
 * range. Inputs are kept in untyped fields and cast back inside the matching branch of invoke.
 * Each run carries an epoch: it is compared with the view model's generation, or passed to
 * isCurrent with a key, before any screen state is written. A stale run may still change the
 * router but leaves the UI alone, and only a current run clears its busy flag in finally.
 */
package app.ui.subscribers

import ui.accesspoints.ApDiscoveryViewModel
import app.mikrotik.operation.DeviceItem
import app.subscriber.SubscriberActionPreview
import app.subscriber.SubscriberUndo
import com.galnemex.mikrotik.R
import app.network2.MikrotikBindingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Implements the suspend function type taking a CoroutineScope, so an instance can be passed
 * wherever such a block is expected.
 */
class BypassCheckCoroutine : suspend (CoroutineScope) -> Unit {
    /**
     * Set only by the constructors: 0 selects the subscriber path, and any other value selects the
     * access-point path.
     */
    private val kind: Int
    /**
     * Holds the SessionViewModel for kind 0 and is null for kind 1.
     */
    private val owner: Any?
    private val target: Any
    private val argument: Any
    /**
     * Identifies the request that created this run, for the staleness checks in both paths.
     */
    private val epoch: Long

    constructor(
        viewModel: SessionViewModel,
        action: SubscriberActionPreview,
        snapshot: DiagnosisState,
        epoch: Long
    ) {
        kind = 0
        owner = viewModel
        target = action
        argument = snapshot
        this.epoch = epoch
    }

    constructor(viewModel: ApDiscoveryViewModel, key: String, epoch: Long) {
        kind = 1
        owner = null
        target = viewModel
        argument = key
        this.epoch = epoch
    }

    /**
     * Dispatches on kind, so the casts in each branch match the constructor that was used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> suspendFirewall()
            else -> suspendAccessPoints()
        }
    }

    private suspend fun suspendFirewall() {
        val viewModel = owner as SessionViewModel
        val action = target as SubscriberActionPreview
        val snapshot = argument as DiagnosisState

        try {
            // A failing check throws IllegalStateException, which the generic catch turns into the
            // sd_changed error.
            check(viewModel.service.hasScope(action.subscriber.scope))
            val pending: SubscriberUndo
            // A resumed run reuses the stored undo, and a missing one throws into the same error
            // path. A new run persists its undo before toggling, so the record already exists if
            // the toggle fails.
            if (snapshot.undoing) {
                pending = requireNotNull(snapshot.undo)
            } else {
                pending = SubscriberUndo(action.subscriber, action.disabled)
                viewModel.undoStore.persist(pending)
            }
            var result = viewModel.service.toggleSubscriber(action)
            // An UNKNOWN stage gets one recheck; any final stage other than CONFIRMED counts as
            // failure.
            if (result.stage == DeviceItem.UNKNOWN) {
                result = viewModel.service.recheck(action, result)
            }
            val confirmed = result.stage == DeviceItem.CONFIRMED
            // A resumed action that is now confirmed no longer needs its stored record
            if (confirmed && snapshot.undoing) {
                viewModel.undoStore.save(pending)
            }
            // Only the latest request may touch the screen state
            if (viewModel.generation == epoch) {
                // For example, a confirmed new toggle keeps the undo so it can be reverted. A
                // confirmed resume clears the undo. An unconfirmed toggle sets
                // w2_subscriber_failed and keeps the undo.
                viewModel.state.update {
                    it.copy(
                        error = if (confirmed) null else R.string.w2_subscriber_failed,
                        undo = if (snapshot.undoing && confirmed) null else pending,
                        undoing = false,
                        changeVerified = confirmed
                    )
                }
            }
            if (viewModel.generation == epoch) {
                viewModel.loadRowState(action.subscriber, epoch)
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation propagates instead of being shown as a failure.
            throw e
        } catch (e: Exception) {
            if (viewModel.generation == epoch) {
                viewModel.state.update {
                    it.copy(error = R.string.sd_changed, changeVerified = null)
                }
            }
        } finally {
            // The busy flag belongs to the newest request, so a stale run must not clear it.
            if (viewModel.generation == epoch) {
                viewModel.state.update { it.copy(busy = false) }
            }
        }
    }

    private suspend fun suspendAccessPoints() {
        val key = argument as String
        val viewModel = target as ApDiscoveryViewModel
        val context = viewModel.context
        val mutableStateFlow = viewModel.uiStateFlow
        val mikrotikBindingService = viewModel.ipBindingsRepo
        val mutableStateFlow2 = viewModel.rangeBypassBusy

        // A stale run returns before setting the busy flag.
        if (!viewModel.isCurrent(key, epoch)) {
            return
        }
        mutableStateFlow2.value = true
        try {
            val address = mutableStateFlow.value.addressRange.trim()
            // A blank range ends quietly; finally still clears busy.
            if (address.isBlank()) {
                return
            }
            val bindings = mikrotikBindingService.getBindings()
            // Rechecked after the network call, because a newer request may have started while it
            // was waiting.
            if (!viewModel.isCurrent(key, epoch)) {
                return
            }
            val marker = context.getString(R.string.ap_comment_range_bypass)
            // An existing bypass is either marked by our comment or is a "bypassed" binding for the same address
            val binding = bindings.firstOrNull { item ->
                val comment = item.comment
                val itemAddress = item.address?.trim()
                (comment != null && comment.contains(marker, false) && itemAddress == address) ||
                    (itemAddress == address && item.type?.lowercase(Locale.ROOT) == "bypassed")
            }
            if (binding != null) {
                val comment = binding.comment
                // A matching binding without an owned comment is refused; the exception is shown
                // through the error field.
                if (!ApDiscoveryViewModel.isCommentOwnedByApp(comment, viewModel)) {
                    throw IllegalStateException("\u0647\u0630\u0627 \u0627\u0644\u062a\u062c\u0627\u0648\u0632 \u0645\u0648\u062c\u0648\u062f \u0639\u0644\u0649 \u0627\u0644\u0631\u0627\u0648\u062a\u0631 \u0648\u0644\u0645 \u064a\u0646\u0634\u0626\u0647 \u0627\u0644\u062a\u0637\u0628\u064a\u0642\u061b \u0644\u0646 \u0646\u0639\u062f\u0644\u0647")
                }
                // A null disabled counts as enabled, so that binding takes the disable path.
                val enable = binding.disabled == true
                val id = binding.id
                    ?: throw IllegalStateException("\u0645\u0639\u0631\u0651\u0641 \u0627\u0644\u062a\u0642\u064a\u064a\u062f \u0645\u0641\u0642\u0648\u062f")
                if (!enable) {
                    // Bindings whose comment has this prefix are updated with the same comment
                    // instead of being disabled.
                    if (comment != null && comment.startsWith("Galnemex-AP-TTL-v1:", false)) {
                        mikrotikBindingService.updateBinding(id, comment)
                    } else {
                        mikrotikBindingService.setBindingDisabled(id, true, binding.sourceType)
                    }
                } else {
                    // The new timed bypass is added before the old binding is removed, so if
                    // adding throws, the old binding stays.
                    mikrotikBindingService.addTimedBypass(address, null, mutableStateFlow.value.rangeBypassExpiryMinutes)
                    mikrotikBindingService.removeBinding(id, binding.sourceType)
                }
                if (viewModel.isCurrent(key, epoch)) {
                    viewModel.rangeBypassEnabled.value = enable
                }
            } else {
                // No matching binding exists, so a fresh timed bypass is created for the range.
                mikrotikBindingService.addTimedBypass(address, null, mutableStateFlow.value.rangeBypassExpiryMinutes)
                if (viewModel.isCurrent(key, epoch)) {
                    viewModel.onRangeBypassAdded(epoch, address, key)
                }
            }
        } catch (e: Exception) {
            // The catch of Exception also catches cancellation, which must be rethrown.
            if (e is CancellationException) {
                throw e
            }
            if (viewModel.isCurrent(key, epoch)) {
                mutableStateFlow.update {
                    it.copy(
                        error = context.getString(R.string.ap_error_range_bypass, e.message ?: "")
                    )
                }
            }
        } finally {
            // Cleared only for the current request, matching the subscriber path.
            if (viewModel.isCurrent(key, epoch)) {
                mutableStateFlow2.value = false
            }
        }
    }
}
