/*
 * Holds the outcome of a peer operation as one flat value: a success flag, optional WireGuard,
 * L2TP and router fields, and error details on failure.
 */
package app.coroutine2

data class PeerResult(
    val success: Boolean, 
    val reused: Boolean = false,
    val id: String? = null,
    val operationId: String? = null,
    val generation: Int? = null,
    val name: String? = null,
    val wgPort: Int? = null,
    val wireguardEndpointHost: String? = null,
    val l2tpEndpointHost: String? = null,
    val serverAddress: String? = null,
    val peerAddress: String? = null,
    val serverPublicKey: String? = null,
    val peerPrivateKey: String? = null,
    val presharedKey: String? = null,
    val mtPrivateKey: String? = null,
    val mtPublicKey: String? = null,
    val mtPresharedKey: String? = null,
    val mtAddress: String? = null,
    val mikrotikVersion: Int? = null,
    val status: String? = null,
    val clientConfig: String? = null,
    val mikrotikError: String? = null,
    val error: String? = null,
    val errorCode: String? = null,
    val httpCode: Int? = null,
    val tunnelType: String? = null,
    val l2tpUsername: String? = null,
    val l2tpPassword: String? = null,
    val l2tpClientIp: String? = null,
    val mikrotikIfaceName: String? = null,
    val routerKey: String? = null,
    val replacesPeerId: String? = null
)
