package app.probe

import app.radius.RadiusVerdict
import diagnostics.Confidence

/**
 * One RADIUS login observation: the verdict, how sure it is, the counter change over the watched
 * window (null when the counters could not be read twice), how many RADIUS servers are configured
 * and how many hotspot profiles use RADIUS, and when it was observed.
 */
data class RadiusResult(
    val outcome: RadiusVerdict,
    val confidence: Confidence,
    val counterDelta: RadiusCounterDelta?,
    val serverCount: Int,
    val hotspotLinkCount: Int,
    val observedAt: Long,
)
