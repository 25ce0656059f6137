/*
 * Ranks parent votes by source; priorities step down by 10 from 80 to 10, so no two kinds tie, and
 * confidence never rises further down the list.
 */
package app.topology

/**
 * Where a parent vote for a device came from. confidence is the score a vote of this kind gets by
 * default (station and AP-table votes may score higher from the device's role confidence);
 * priority orders kinds when two edges compete, higher first: what the user set beats what the
 * router reports, which beats what is inferred from ports.
 */
enum class LinkReason(val confidence: Int, val priority: Int) {
    /**
     * Ties PINNED_ROOT on confidence 100; priority 80 against 70 decides between them.
     */
    MANUAL_LINK(100, 80),
    PINNED_ROOT(100, 70),
    ROUTER_ADDRESS(95, 60),
    CONNECTED_VIA_IP(90, 50),
    STATION_PARENT_MAC(88, 40),
    AP_CLIENT_TABLE(85, 30),
    BRIDGE_HOST_PORT(70, 20),
    DEVICE_INTERFACE(60, 10),
}
