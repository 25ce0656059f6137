/*
 * A singleton function object that maps a HotspotHost to the value returned by hostKey.
 */
package ui.hotspot

import app.network2.HotspotHost

// Function reference to hostCardKey
internal object HostCardKeyFunction2 : Function1<HotspotHost, Any?> {
    override fun invoke(host: HotspotHost): Any = hostKey(host)
}
