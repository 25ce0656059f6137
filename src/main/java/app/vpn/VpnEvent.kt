package app.vpn

/**
 * State of the on-device VPN tunnel: disconnected, connecting, connected, or failed with a
 * message.
 */
sealed class VpnEvent

data object DisconnectedState : VpnEvent()
