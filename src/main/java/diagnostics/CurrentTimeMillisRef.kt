/*
 * Supplies the current wall-clock time in milliseconds as a callable function value.
 */
package diagnostics

object CurrentTimeMillisRef : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
