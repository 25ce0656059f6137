package app.coroutine

import v8.b0
import v8.z_2
import z7.h_2

class CoroutineScopeHolder(
    private val context: h_2
) : AutoCloseable, z_2{
    override val coroutineContext: h_2
        get() = context

    /**
     * Closing only passes the held context to b0.i with a null second argument.
     */
    override fun close() {
        b0.i(context, null)
    }
}
