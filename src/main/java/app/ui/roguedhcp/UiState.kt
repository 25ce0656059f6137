package app.ui.roguedhcp

import app.network2.DhcpAlert
import app.network2.DhcpServer
import app.network2.RogueBlockEntry

/**
 * How a rogue DHCP server is blocked once found: by its MAC address, by the address range it hands
 * out, or both.
 */
enum class ListItemData { MAC_AND_IP, MAC_ONLY, IP_RANGE_ONLY }

/**
 * State of the rogue DHCP screen: what the router reports (servers, alerts, bridge blocks,
 * interfaces) and the protection settings being edited.
 */
data class UiState(
    val isLoading: Boolean = false,
    val dhcpServers: List<DhcpServer> = emptyList(),
    val alerts: List<DhcpAlert> = emptyList(),
    val interfaces: List<String> = emptyList(),
    val rogueBlocks: List<RogueBlockEntry> = emptyList(),
    val isEnabled: Boolean = false,
    val monitoredInterface: String = "",
    val blockMode: ListItemData = ListItemData.MAC_AND_IP,
    val enableTelegram: Boolean = false,
    val botToken: String = "",
    val chatId: String = "",
    val isTesting: Boolean = false,
    val isDeploying: Boolean = false,
    val isRemovingBlock: Boolean = false,
    val scriptPreview: String? = null,
    val lastResult: String? = null,
    val error: String? = null,
    val isApiError: Boolean = false,
)
