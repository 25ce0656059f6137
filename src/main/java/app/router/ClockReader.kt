/*
 * Supplies the current wall-clock time in epoch milliseconds as a callable function.
 */
package app.router

class ClockReader : () -> Long {
    override fun invoke(): Long {
        return System.currentTimeMillis()
    }

    companion object {
        val CLOCK = ClockReader()
    }
}
