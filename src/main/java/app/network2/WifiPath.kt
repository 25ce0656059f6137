package app.network2

import android.net.Network

/** A network together with an address to reach on it. */
internal data class WifiPath(
    val network: Network,
    val address: String,
)
