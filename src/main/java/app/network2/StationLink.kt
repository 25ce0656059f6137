/*
 * Pairs an access point MAC address with a signal string.
 */
package app.network2

data class StationLink(val apMac: String, val signal: String)
