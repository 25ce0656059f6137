/*
 * Adapts twelve actions to one (Any?) -> Any? callback. caseIndex picks the branch, and receiver
 * and argument are cast to the types that branch expects, so the index must be paired with
 * matching objects or the casts throw ClassCastException. Most branches read an id from the
 * receiver and skip the action when that id is null.
 */
package firewall

import app.network2.ActiveSession
import app.network2.FilterRule
import app.network2.HotspotCookie
import app.network2.HotspotHost
import app.network2.HotspotUserProfile
import app.network2.IpBinding
import app.network2.MangleRule
import app.network2.NatRule
import app.network2.PppSecret
import app.network2.SimpleQueue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.hotspot.HostsViewModel2
import ui.ipbindings.IpBindingsViewModel
import app.ui.queue.QueueViewModel

class UiActionLambda(
    private val caseIndex: Int,
    private val receiver: Any,
    private val argument: Any
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // This cast runs before the switch, so a null or non-Boolean value throws in every branch,
        // though only case 8 reads it.
        val checked = value as Boolean
        when (caseIndex) {
            0 -> {
                val id = (receiver as FilterRule).id
                if (id != null) {
                    (argument as FirewallViewModel).toggleSelection(id)
                }
            }

            1 -> {
                val id = (receiver as MangleRule).id
                if (id != null) {
                    (argument as FirewallViewModel).toggleSelection(id)
                }
            }

            2 -> {
                val id = (receiver as NatRule).id
                if (id != null) {
                    (argument as FirewallViewModel).toggleSelection(id)
                }
            }

            3 -> {
                val sessionId = (receiver as ActiveSession).id
                if (sessionId != null) {
                    (argument as (String) -> Unit).invoke(sessionId)
                }
            }

            4 -> {
                val cookieId = (receiver as HotspotCookie).id
                if (cookieId != null) {
                    (argument as (String) -> Unit).invoke(cookieId)
                }
            }

            5 -> {
                val sessionId = (receiver as HotspotHost).id
                if (sessionId != null) {
                    (argument as (String) -> Unit).invoke(sessionId)
                }
            }

            6 -> {
                val profileId = (receiver as HotspotUserProfile).id
                if (profileId != null) {
                    (argument as (String) -> Unit).invoke(profileId)
                }
            }

            7 -> {
                val viewModel = receiver as HostsViewModel2
                val id = argument as String
                // Flips id's membership in selectedIds inside update: {a,b} with id b becomes {a},
                // and with id c becomes {a,b,c}.
                viewModel.mutableState.update { current ->
                    current.copy(
                        selectedIds = if (id in current.selectedIds) current.selectedIds - id else current.selectedIds + id
                    )
                }
            }

            8 -> {
                val viewModel = receiver as IpBindingsViewModel
                val binding = argument as IpBinding
                val id = binding.id
                if (id != null) {
                    // A checked switch means enabled, so the wanted disabled flag is its inverse;
                    // a null disabled counts as enabled.
                    val newDisabled = !checked
                    val currentDisabled = binding.disabled ?: false
                    // toggleDisabled runs only when the wanted flag differs from the current one:
                    // checked true with disabled true calls it, but with disabled false or null it
                    // does not.
                    if (newDisabled != currentDisabled) {
                        viewModel.toggleDisabled(binding)
                    }
                }
            }

            9 -> {
                (receiver as (String) -> Unit).invoke(argument as String)
            }

            10 -> {
                (receiver as (PppSecret) -> Unit).invoke(argument as PppSecret)
            }

            else -> {
                // Any index outside 0..10, including negative ones, lands here and expects a
                // SimpleQueue receiver.
                val queueId = (receiver as SimpleQueue).id
                if (queueId != null) {
                    (argument as QueueViewModel).toggleSelection(queueId)
                }
            }
        }
        // Every branch ends here, so callers always get Unit back.
        return Unit
    }
}
