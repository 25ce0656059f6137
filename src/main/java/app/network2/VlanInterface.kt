/*
 * Holds one VLAN interface's settings, state flags and traffic counters; only its three flags are
 * non-null.
 */
package app.network2

data class VlanInterface(val id: String?, val name: String?, val vlanId: Int?, val interfaceName: String?, val disabled: Boolean, val running: Boolean, val comment: String?, val mtu: String?, val actualMtu: String?, val l2Mtu: String?, val useServiceTag: Boolean, val rxBytes: Long?, val txBytes: Long?, val rxBitsPerSec: Long?, val txBitsPerSec: Long?)
