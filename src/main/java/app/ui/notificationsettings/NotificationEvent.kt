package app.ui.notificationsettings

/**
 * The predefined router events the app can deploy. key is what settings and the router entries
 * store; deployType "netwatch" is watched by a netwatch entry, the others by a scheduler script.
 */
enum class NotificationEvent(val key: String, val deployType: String) {
    HIGH_CPU("high_cpu", "scheduler"),
    NEW_DHCP_LEASE("new_dhcp_lease", "scheduler"),
    PPPOE_DISCONNECT("pppoe_disconnect", "scheduler"),
    INTERFACE_DOWN("interface_down", "scheduler"),
    WAN_CONNECTIVITY("wan_connectivity", "netwatch"),
    HIGH_MEMORY("high_memory", "scheduler"),
    LOGIN_FAILURE("login_failure", "scheduler"),
    FIRMWARE_UPDATE("firmware_update", "scheduler"),
    DISK_SPACE_LOW("disk_space_low", "scheduler"),
    VPN_CHANGE("vpn_change", "scheduler"),
}
