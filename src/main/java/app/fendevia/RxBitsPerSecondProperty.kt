/*
 * Exposes a traffic sample's received bits-per-second as a reusable property reference.
 */
package app.fendevia

import com.galnemex.mikrotik.data.db.TrafficSample

internal val RxBitsPerSecondProperty = TrafficSample::rxBitsPerSecond
