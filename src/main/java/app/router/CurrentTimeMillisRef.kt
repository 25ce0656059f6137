/*
 * Supplies the current wall-clock time in milliseconds as a callable function value.
 */
package app.router

object CurrentTimeMillisRef : Function0<Long> {
    override operator fun invoke() = System.currentTimeMillis()
}
