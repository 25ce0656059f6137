package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.cancel

class CoroutineScopeHolder(
    private val context: CoroutineContext
) : AutoCloseable, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = context

    /**
     * Closing only cancels the held context with a null cause.
     */
    override fun close() {
        context.cancel(null)
    }
}
