/*
 * Groups interface name, four key strings, server endpoint and port, and addresses into one
 * immutable value; only phoneAddress may be null.
 */
package app.vpn

data class Params(
    val interfaceName: String,
    val serverPublicKey: String,
    val presharedKey: String,
    val peerPrivateKey: String,
    val peerPublicKey: String,
    val serverEndpoint: String,
    val serverPort: Int,
    val peerAddress: String,
    val serverAddress: String,
    val phoneAddress: String?
)
