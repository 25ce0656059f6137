package app.ui.roguedhcp

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.ApiException
import app.mikrotik.api.MikroTikService
import app.network2.RogueDhcpConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RogueDhcpViewModel(private val context: Context?, private val repo: MikroTikService) : ViewModel() {
    private val _uiState = MutableStateFlow(UiState())

    val uiState = _uiState.asStateFlow()

    private var fetchJob: Job? = null

    /**
     * CancellationException is rethrown so coroutine cancellation still propagates instead of
     * showing up as an error message.
     */
    private fun reportError(e: Throwable) {
        if (e is CancellationException) throw e
        // An API failure clears lastResult and error and raises only the isApiError flag, which
        // stays set until resetState clears it.
        if (e is ApiException) {
            _uiState.update {
                it.copy(
                    lastResult = null,
                    error      = null,
                    isApiError = true
                )
            }
        } else {
            // Other failures show the message, falling back to the class name when the message is
            // null.
            _uiState.update {
                it.copy(error = e.message ?: e.javaClass.simpleName)
            }
        }
    }

    fun resetState() { _uiState.update { it.copy(isApiError = false) } }

    /**
     * Block mode maps onto two flags: MAC_AND_IP sets both, MAC_ONLY sets only blockMac,
     * IP_RANGE_ONLY sets only blockIpRange, and any other mode sets neither.
     */
    fun buildRequest(): RogueDhcpConfig {
        val s = _uiState.value
        return RogueDhcpConfig(
            monitoredInterface = s.monitoredInterface,
            blockMac           = s.blockMode == ListItemData.MAC_ONLY   || s.blockMode == ListItemData.MAC_AND_IP,
            blockIpRange       = s.blockMode == ListItemData.IP_RANGE_ONLY || s.blockMode == ListItemData.MAC_AND_IP,
            enableTelegram     = s.enableTelegram,
            botToken           = s.botToken,
            chatId             = s.chatId,
        )
    }

    /**
     * Cancels any earlier job before launching, so at most one fetchJob is active.
     */
    fun restartJob() {
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch { }
    }
}
