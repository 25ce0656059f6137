package app.network2

/**
 * Evidence collected for one vendor candidate: the sources that named it, its score
 * and the weight of its best source.
 */
data class VendorEvidence(
    val vendor: String,
    val sources: MutableSet<String> = mutableSetOf(),
    var score: Int = 0,
    var bestSourceWeight: Int = 0
)
