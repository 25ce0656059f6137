package app.session

import java.io.Closeable

/**
 * A session held open while a flow runs; the end of the flow closes it and hands the outcome of
 * the close to the caller (MultiPurposeSuspendLambda kind 20).
 */
class SessionFlow(val session: Closeable)
