package app.dashboard

/**
 * Feature packs grouped by audience: beginner, advanced and developer.
 */
data class RecommendationBuckets(
    val beginner: List<FeaturePack>,
    val advanced: List<FeaturePack>,
    val developer: List<FeaturePack>
)
