/*
 * Supplies the current wall-clock time in milliseconds as a plain function value.
 */
package app.subscriber

internal object TimeMillisSupplier : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
