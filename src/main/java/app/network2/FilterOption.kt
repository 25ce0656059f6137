/*
 * Time windows of the traffic graph, each carrying its length in milliseconds.
 */
package app.network2

/**
 * The period the traffic graph shows: the live readout (the last 180 one-second samples) or a
 * stored history window.
 */
enum class FilterOption(val durationMillis: Long) {
    REALTIME(180_000L),
    HOUR(3_600_000L),
    DAY(86_400_000L),
    WEEK(7 * 86_400_000L),
    /**
     * 30 × 86_400_000 is 2_592_000_000, beyond Int range, but the L suffix makes the product a
     * Long.
     */
    MONTH(30 * 86_400_000L);

    fun windowMillis(): Long = durationMillis
}
