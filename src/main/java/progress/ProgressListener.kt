/*
 * A single-method interface, so a Kotlin lambda can serve as a listener.
 */
package progress

/** Told how far a probe run has got: completed of total probes. */
fun interface ProgressListener {
    fun onProgress(completed: Int, total: Int)
}
