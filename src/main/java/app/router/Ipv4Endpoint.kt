/*
 * Pairs an IP address string with a port that may be absent.
 */
package app.router

data class Ipv4Endpoint(
    val ip: String,
    val port: Int?
)
