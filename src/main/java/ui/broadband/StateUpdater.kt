/*
 * Applies one of three edits to the view model's UI state flow, chosen by a mode fixed at
 * construction.
 */
package ui.broadband

import kotlinx.coroutines.flow.update
import app.network2.PppSecret

class StateUpdater(private val viewModel: AddSecretViewModel, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val secret = p1 as PppSecret
                // The password starts empty instead of being copied; null fields become empty
                // strings, and a missing service becomes pppoe.
                viewModel._uiState.update { it.copy(editingSecret = secret, editName = secret.name.orEmpty(), editPassword = "", editService = secret.service ?: "pppoe", editProfile = secret.profile.orEmpty(), editLocalAddress = secret.localAddress.orEmpty(), editRemoteAddress = secret.remoteAddress.orEmpty()) }
            }
            // Toggles one id: with {a, b} selected, b leaves {a} and c gives {a, b, c}.
            1 -> { val id = p1 as String; viewModel._uiState.update { s -> val newIds = s.selectedIds.toMutableSet(); if (id in newIds) newIds.remove(id) else newIds.add(id); s.copy(selectedIds = newIds) } }
            else -> { val ids = p1 as List<String>; viewModel._uiState.update { s -> s.copy(selectedIds = ids.toSet()) } }
        }
    }
}
