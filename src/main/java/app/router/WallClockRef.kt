/*
 * A second zero-argument clock that returns System.currentTimeMillis in milliseconds.
 */
package app.router

object WallClockRef : Function0<Long> {
    override operator fun invoke() = System.currentTimeMillis()
}
