/*
 * LoadResult variant that carries the loaded content string.
 */
package ui.cardgenerator

data class Success(
    val content: String,
) : LoadResult()
