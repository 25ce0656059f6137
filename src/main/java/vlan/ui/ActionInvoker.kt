/*
 * Dispatches a parameterless call to one of several view models, chosen by an integer opcode fixed
 * at construction. The function reference's receiver is cast to whatever view-model type that
 * opcode expects. Many opcodes just forward to one view-model method. The rest update the view
 * model's uiState flow directly, or launch coroutines in its viewModelScope and store the returned
 * Job back on it. Implementing () -> Any? lets an instance serve as a no-argument callback, but
 * the receiver's type must agree with the opcode or the cast throws.
 */
package vlan.ui

import androidx.lifecycle.viewModelScope
import app.subscription.ConnectAction
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui.bridge.BridgeHostsViewModel
import ui.accesspoints.ApDiscoveryViewModel
import ui.accesspoints.BypassQueryCoroutine
import ui.automation.AutomationViewModel
import ui.broadband.AddSecretViewModel
import ui.broadband.BulkSecretOperation
import ui.cardgenerator.TemplateEditorCoroutine
import ui.cardgenerator.TemplateEditorViewModel
import ui.networktools.LogLevel
import ui.networktools.NetworkToolsViewModel
import ui.networktools.TargetType
import ui.networktools.TaskCoroutine
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to a view-model action; [opcode] selects the action that [invoke] runs.
 */
class ActionInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val opcode: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    /**
     * Each branch casts receiver with `as`, so a receiver of the wrong type raises
     * ClassCastException, and every opcode outside 0..28 falls through to the template-editor
     * branch.
     */
    override fun invoke(): Any? {
      when (opcode) {
        0 -> (receiver as VlanViewModel).clearSelection()
        1 -> (receiver as VlanViewModel).clearErrors()
        2 -> (receiver as VlanViewModel).clearErrors()
        3 -> (receiver as VlanViewModel).clearSelection()
        4 -> (receiver as AutomationViewModel).refresh()
        5 -> (receiver as AutomationViewModel).refresh()
        6 -> (receiver as AutomationViewModel).refresh()
        7 -> (receiver as AutomationViewModel).refresh()
        // Clears ping output in one atomic update; target, size, count and running are left as
        // they are.
        8 -> {
          val viewModel = receiver as NetworkToolsViewModel
          viewModel.uiState.update {
            it.copy(
              lines = emptyList(),
              requestId = 0,
              successfulReplies = 0,
              routerLatencyLine = null,
              routerReachableLine = null,
              avgLatencyMs = 0.0,
              localError = null,
            )
          }
        }
        // All validation reads the single snapshot `current`, and the launched block later
        // receives that same snapshot rather than the state written below.
        9 -> {
          val viewModel = receiver as NetworkToolsViewModel
          val state = viewModel.uiState
          val current = state.value
          val target = current.target
          val continuous = current.continuous
          val host = target.trim()
          val size = current.size.toIntOrNull()
          val count = current.count.toIntOrNull()
          val error: String? = if (host.isBlank()) {
            "أدخل عنوان IP أو اسم نطاق أولاً"
          } else if (host.length <= 253 && !host.startsWith('-')) {
            // Host names and IP literals only, no spaces or URLs
            if (Pattern.compile("[A-Za-z0-9:.%_-]+").matcher(host).matches()) {
              // size is null when the text is not an integer, and a value such as 1500 fails
              // because it is above 1472.
              if (size != null && size in 28..1472) {
                // Count is checked only for non-continuous runs, so in continuous mode a null
                // count passes and is handed on unchanged.
                if (!continuous && (count == null || count !in 1..100)) {
                  "عدد المحاولات يجب أن يكون بين 1 و100"
                } else {
                  null
                }
              } else {
                "حجم الحزمة يجب أن يكون بين 28 و1472 بايت"
              }
            } else {
              "العنوان غير صالح؛ أدخل IP أو اسم نطاق دون مسافات أو رابط ويب"
            }
          } else {
            "العنوان غير صالح؛ أدخل IP أو اسم نطاق دون مسافات أو رابط ويب"
          }
          // On a validation error only localError changes; no job is started.
          if (error != null) {
            state.update { it.copy(localError = error) }
          } else {
            // Called before the reset and before pingJob is reassigned below, while pingJob still
            // refers to the earlier job.
            viewModel.stopPing(false)
            state.update {
              it.copy(
                running = true,
                lines = emptyList(),
                requestId = 0,
                successfulReplies = 0,
                routerLatencyLine = null,
                routerReachableLine = null,
                avgLatencyMs = 0.0,
                localError = null,
              )
            }
            val source = if (current.source == TargetType.PHONE) "PHONE" else "ROUTER"
            val params = if (continuous) "CONTINUOUS" else "$count PACKETS"
            viewModel.appendLog("PING $host  •  $source  •  $params", LogLevel.INFO)
            viewModel.pingJob = viewModel.viewModelScope.launch(
              block = ConnectAction(current, viewModel, host, size, count, null, 23)
            )
          }
        }
        10 -> {
          val viewModel = receiver as BridgeHostsViewModel
          viewModel.uiState.update { it.copy(showDetails = !it.showDetails) }
        }
        // Toggles autoRefresh. Going from false to true cancels any loadJob and launches a fresh
        // TaskCoroutine. Going from true to false only cancels loadJob and clears it.
        11 -> {
          val viewModel = receiver as BridgeHostsViewModel
          val state = viewModel.uiState
          val wasEnabled = state.value.autoRefresh
          val enable = !wasEnabled
          state.update { it.copy(autoRefresh = enable) }
          if (!wasEnabled) {
            // Cancelling before relaunching leaves loadJob referring to just the newly started
            // job.
            viewModel.loadJob?.cancel(null)
            viewModel.loadJob = null
            viewModel.loadJob = viewModel.viewModelScope.launch(
              block = TaskCoroutine(viewModel, null, 3)
            )
          } else {
            viewModel.loadJob?.cancel(null)
            viewModel.loadJob = null
          }
        }
        12 -> {
          val viewModel = receiver as BridgeHostsViewModel
          viewModel.uiState.update { it.copy(showFilters = !it.showFilters) }
        }
        13 -> {
          val viewModel = receiver as BridgeHostsViewModel
          viewModel.uiState.update { it.copy(showSearch = !it.showSearch) }
        }
        14 -> (receiver as ApDiscoveryViewModel).reloadAll()
        15 -> (receiver as ApDiscoveryViewModel).reloadAll()
        16 -> (receiver as ApDiscoveryViewModel).startAutoRefresh()
        17 -> {
          val viewModel = receiver as ApDiscoveryViewModel
          val job = viewModel.refreshJob
          // Only one refresh at a time
          if (job == null || !job.isActive) {
            // Without a current host nothing is launched and refreshJob keeps its old value.
            val host = viewModel.sessionBus.currentHost()
            if (host != null) {
              // The epoch is only read, while the counter is incremented, so each launched query
              // gets a new requestId (a counter at 4 yields 5) along with the epoch current at
              // launch.
              val epoch = (viewModel.sessionEpoch.value as AtomicLong).get()
              val requestId = (viewModel.requestCounter.value as AtomicLong).incrementAndGet()
              viewModel.refreshJob = viewModel.viewModelScope.launch(
                block = BypassQueryCoroutine(viewModel, host, epoch, requestId, null)
              )
            }
          }
        }
        18 -> (receiver as ApDiscoveryViewModel).startDiscovery()
        19 -> (receiver as ApDiscoveryViewModel).startAutoRefresh()
        20 -> (receiver as ApDiscoveryViewModel).reloadAll()
        21 -> (receiver as ApDiscoveryViewModel).startDiscovery()
        22 -> (receiver as ApDiscoveryViewModel).startAutoRefresh()
        23 -> {
          val viewModel = receiver as AddSecretViewModel
          viewModel.uiState.update { it.copy(selectedIds = emptySet()) }
        }
        24 -> {
          val viewModel = receiver as AddSecretViewModel
          // toList copies the selection at click time; an empty selection launches nothing.
          // Opcodes 24 to 26 differ only in the final integer given to BulkSecretOperation.
          val selected = viewModel.uiState.value.selectedIds.toList()
          if (selected.isNotEmpty()) {
            viewModel.viewModelScope.launch(block = BulkSecretOperation(viewModel, selected, null, 1))
          }
        }
        25 -> {
          val viewModel = receiver as AddSecretViewModel
          val selected = viewModel.uiState.value.selectedIds.toList()
          if (selected.isNotEmpty()) {
            viewModel.viewModelScope.launch(block = BulkSecretOperation(viewModel, selected, null, 2))
          }
        }
        26 -> {
          val viewModel = receiver as AddSecretViewModel
          val selected = viewModel.uiState.value.selectedIds.toList()
          if (selected.isNotEmpty()) {
            viewModel.viewModelScope.launch(block = BulkSecretOperation(viewModel, selected, null, 0))
          }
        }
        27 -> (receiver as AddSecretViewModel).submit()
        28 -> (receiver as TemplateEditorViewModel).clearSuccessState()
        else -> {
          // Reached for opcode 29 and every other value not listed above.
          val viewModel = receiver as TemplateEditorViewModel
          viewModel.viewModelScope.launch(block = TemplateEditorCoroutine(viewModel, null))
        }
      }
      // Every branch that does not throw returns Unit, whatever the called method returned.
      return Unit
    }
}
