package app.ui.roguedhcp

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.ApiException
import app.mikrotik.api.MikroTikService
import app.mikrotik.api.RouterOsApiSession
import app.network2.RogueDhcpConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RogueDhcpViewModel(private val context: Context?, private val repo: MikroTikService) : ViewModel() {
    @JvmField val state = MutableStateFlow(UiState())
    private val _uiState = state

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
     * Block mode maps onto two flags: MAC_AND_IP sets both, MAC_ONLY sets only blockByMac,
     * IP_RANGE_ONLY sets only blockByIpRange, and any other mode sets neither.
     */
    fun buildRequest(): RogueDhcpConfig {
        val s = _uiState.value
        return RogueDhcpConfig(
            monitoredInterface = s.monitoredInterface,
            blockByMac         = s.blockMode == ListItemData.MAC_ONLY   || s.blockMode == ListItemData.MAC_AND_IP,
            blockByIpRange     = s.blockMode == ListItemData.IP_RANGE_ONLY || s.blockMode == ListItemData.MAC_AND_IP,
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
        fetchJob = viewModelScope.launch { load() }
    }

    init {
        restartJob()
    }

    fun refresh() = restartJob()

    fun clearError() { _uiState.update { it.copy(error = null) } }

    /**
     * Reads what the router holds: DHCP servers, DHCP alerts, the interfaces and the bridge
     * filters this app's script added. Protection counts as on when an enabled alert runs a script;
     * the first such alert's interface becomes the monitored one unless one is already chosen.
     */
    private suspend fun load() {
        _uiState.update { it.copy(isLoading = true, error = null) }
        try {
            val servers = repo.getDhcpServers()
            val alerts = repo.getDhcpAlerts()
            val interfaces = repo.getInterfaces()
            val blocks = repo.getBridgeFilters()
            val active = alerts.firstOrNull { !it.disabled && it.onAlert.isNotBlank() }
            _uiState.update {
                it.copy(
                    isLoading = false,
                    dhcpServers = servers,
                    alerts = alerts,
                    interfaces = interfaces,
                    rogueBlocks = blocks,
                    isEnabled = active != null || it.isEnabled,
                    monitoredInterface = it.monitoredInterface.ifBlank {
                        active?.interfaceName ?: servers.firstOrNull()?.interfaceName.orEmpty()
                    },
                )
            }
        } catch (e: Throwable) {
            _uiState.update { it.copy(isLoading = false) }
            reportError(e)
        }
    }

    /** The on/off switch: switching on shows the settings, switching off removes the alert. */
    fun toggleRogueDhcp(enabled: Boolean) {
        if (enabled) _uiState.update { it.copy(isEnabled = true) } else disableProtection()
    }

    /** Chooses the monitored interface and deploys the alert on it at once. */
    fun enableMonitoring(interfaceName: String) {
        _uiState.update { it.copy(monitoredInterface = interfaceName) }
        enableProtection()
    }

    /** Builds the alert script from the settings and installs it on the monitored interface. */
    fun enableProtection() {
        val config = buildRequest()
        if (config.monitoredInterface.isBlank()) return
        _uiState.update { it.copy(isDeploying = true, lastResult = null) }
        viewModelScope.launch {
            try {
                repo.ensureDhcpAlert(config.monitoredInterface, MikroTikService.buildTelegramScript(config))
                _uiState.update { it.copy(isDeploying = false, isEnabled = true, lastResult = config.monitoredInterface) }
                restartJob()
            } catch (e: Throwable) {
                _uiState.update { it.copy(isDeploying = false) }
                reportError(e)
            }
        }
    }

    /** Disables the alert on the monitored interface; existing blocks stay until removed. */
    fun disableProtection() {
        val iface = _uiState.value.monitoredInterface
        _uiState.update { it.copy(isDeploying = true, lastResult = null) }
        viewModelScope.launch {
            try {
                if (iface.isNotBlank()) repo.disableDhcpAlert(iface)
                _uiState.update { it.copy(isDeploying = false, isEnabled = false) }
                restartJob()
            } catch (e: Throwable) {
                _uiState.update { it.copy(isDeploying = false) }
                reportError(e)
            }
        }
    }

    /** Sends the test message through the router with the entered bot token and chat id. */
    fun testTelegramBot() {
        val s = _uiState.value
        _uiState.update { it.copy(isTesting = true, lastResult = null) }
        viewModelScope.launch {
            try {
                repo.testTelegram(s.botToken, s.chatId)
                _uiState.update { it.copy(isTesting = false) }
            } catch (e: Throwable) {
                _uiState.update { it.copy(isTesting = false) }
                reportError(e)
            }
        }
    }

    /** Shows the script the current settings would install, or hides it with null. */
    fun previewScript(show: Boolean) {
        _uiState.update { it.copy(scriptPreview = if (show) MikroTikService.buildTelegramScript(buildRequest()) else null) }
    }

    /** Removes one AUTO-BLOCK bridge filter and reloads the list. */
    fun removeRogueBlock(id: String) {
        _uiState.update { it.copy(isRemovingBlock = true) }
        viewModelScope.launch {
            try {
                repo.api.runCommands(RouterOsApiSession.buildCommand("/interface/bridge/filter/remove", mapOf(".id" to id)))
                _uiState.update { it.copy(isRemovingBlock = false) }
                restartJob()
            } catch (e: Throwable) {
                _uiState.update { it.copy(isRemovingBlock = false) }
                reportError(e)
            }
        }
    }
}
