/*
 * Value record of an evidence build. It holds the resolved evidence, evidence that could not be
 * resolved, manual tree links that were broken and pinned roots left unresolved. All four fields
 * are stored as passed and take part in equals, hashCode and toString.
 */
package app.topology;

import app.compose.helpers.ComposeHelpers;

import app.settings2.ManualTreeLink;
import java.util.Set;
import java.util.List;

public final class TopologyEvidenceBuildResult {
    public final List<TopologyEvidence> evidence;
    public final List<UnresolvedTopologyEvidence> unresolvedEvidence;
    public final List<ManualTreeLink> brokenManualLinks;
    public final Set<String> unresolvedPinnedRoots;

    public TopologyEvidenceBuildResult(List<TopologyEvidence> evidence, List<UnresolvedTopologyEvidence> unresolvedEvidence, List<ManualTreeLink> brokenManualLinks, Set<String> unresolvedPinnedRoots) {
        this.evidence = evidence;
        this.unresolvedEvidence = unresolvedEvidence;
        this.brokenManualLinks = brokenManualLinks;
        this.unresolvedPinnedRoots = unresolvedPinnedRoots;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopologyEvidenceBuildResult)) {
            return false;
        }
        TopologyEvidenceBuildResult other = (TopologyEvidenceBuildResult) obj;
        // Each field must be non-null, since equals is called on it directly. The three lists
        // compare in order, and the set compares without regard to order.
        return this.evidence.equals(other.evidence) &&
                this.unresolvedEvidence.equals(other.unresolvedEvidence) &&
                this.brokenManualLinks.equals(other.brokenManualLinks) &&
                this.unresolvedPinnedRoots.equals(other.unresolvedPinnedRoots);
    }

    @Override
    public final int hashCode() {
        // Starts from evidence.hashCode() * 31, then folds in unresolvedEvidence and
        // brokenManualLinks through ComposeHelpers.combineListHash with factor 31. The set's hash
        // is added last.
        int result = ComposeHelpers.combineListHash(ComposeHelpers.combineListHash(this.evidence.hashCode() * 31, 31, this.unresolvedEvidence), 31, this.brokenManualLinks);
        return this.unresolvedPinnedRoots.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "TopologyEvidenceBuildResult(evidence=" + this.evidence + ", unresolvedEvidence=" + this.unresolvedEvidence + ", brokenManualLinks=" + this.brokenManualLinks + ", unresolvedPinnedRoots=" + this.unresolvedPinnedRoots + ")";
    }
}
