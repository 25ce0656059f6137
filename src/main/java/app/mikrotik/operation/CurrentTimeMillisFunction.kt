/*
 * Supplies the current wall-clock time in epoch milliseconds.
 */
package app.mikrotik.operation

internal object CurrentTimeMillisFunction : () -> Long {
    override fun invoke(): Long {
        return System.currentTimeMillis()
    }
}
