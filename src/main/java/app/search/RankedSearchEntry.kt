/*
 * Pairs a SearchEntry with an integer score and order for ranking.
 */
package app.search

data class RankedSearchEntry(
    val entry: SearchEntry,
    val score: Int,
    val order: Int
)
