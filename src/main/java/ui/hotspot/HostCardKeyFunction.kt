/*
 * Wraps hostKey as a function object from HotspotHost to key.
 */
package ui.hotspot

import app.network2.HotspotHost

object HostCardKeyFunction : (HotspotHost) -> String {
    override operator fun invoke(host: HotspotHost): String {
        return hostKey(host)
    }
}
