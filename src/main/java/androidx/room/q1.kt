/*
 * Forwards table-name sets to a delegate that it holds only weakly, so this wrapper does not keep
 * the delegate alive. Once the delegate is collected, the wrapper passes itself to b.c instead of
 * forwarding.
 */
package androidx.room

import java.lang.ref.WeakReference

class q1(
    val b: n_2,
    delegate: w0
) : l_2(delegate.a) {
    val c: WeakReference<l_2> = WeakReference(delegate)

    override fun a(tables: MutableSet<String?>) {
        val delegate: l_2
        val referent: l_2? = this.c.get()
        if (referent != null) {
            delegate = referent
        } else {
            // The delegate was collected; stop observing.
            b.c(this)
            return
        }
        delegate.a(tables)
    }
}
