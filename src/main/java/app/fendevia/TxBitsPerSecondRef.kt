/*
 * A property reference object whose get method casts its receiver to TrafficSample. Any other
 * receiver, including null, therefore throws at the cast, and a valid one returns the Long rate
 * boxed as Any.
 */
package app.fendevia

import com.galnemex.mikrotik.data.db.TrafficSample
import kotlin.jvm.internal.PropertyReference1Impl

// Property reference to TrafficSample.txBitsPerSecond.
internal object TxBitsPerSecondRef : PropertyReference1Impl(TrafficSample::class.java, "txBitsPerSecond", "getTxBitsPerSecond()J", 0) {
    override fun get(receiver: Any?): Any? =
        (receiver as TrafficSample).txBitsPerSecond
}
