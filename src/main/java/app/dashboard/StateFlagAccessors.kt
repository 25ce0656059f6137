package app.dashboard

import androidx.compose.runtime.MutableState

// Reads and writes of the remembered Boolean states that StateResetAction2's kinds touch (the router
// login's TLS switch, the account hub's flags, the access-point sheet's toggles, the PDF dialog's flag).

internal fun isActive(state: MutableState<Boolean>): Boolean = state.value

internal fun readFlag(state: MutableState<Boolean>): Boolean = state.value

internal fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun writeEnabled(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun writeToggle(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun setPdfStateValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
