package app.dashboard

/**
 * Recommendation lines grouped by audience: beginner, advanced and developer.
 */
data class RecommendationBuckets(
    val beginner: List<String>,
    val advanced: List<String>,
    val developer: List<String>
)
