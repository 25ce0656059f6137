/*
 * Value record of one conflict for a child id: its type, its severity and the parent candidates
 * involved, with equality and hashing over all four fields.
 */
package app.topology;

import java.util.List;

public final class TopologyConflict {
    public final String childId;
    public final TopologyConflictType type;
    public final Severity severity;
    public final List<TopologyParentCandidate> candidates;

    public TopologyConflict(String childId, TopologyConflictType type, Severity severity, List<TopologyParentCandidate> candidates) {
        this.childId = childId;
        this.type = type;
        this.severity = severity;
        this.candidates = candidates;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopologyConflict)) {
            return false;
        }
        TopologyConflict other = (TopologyConflict) obj;
        // type and severity are compared with ==, so they match only as the same instance. childId
        // and candidates use equals, and candidates compare in list order.
        return this.childId.equals(other.childId) &&
                this.type == other.type &&
                this.severity == other.severity &&
                this.candidates.equals(other.candidates);
    }

    @Override
    public final int hashCode() {
        // Computes ((childId*31 + type)*31 + severity)*31 + candidates, using each field's
        // hashCode.
        return this.candidates.hashCode() + ((this.severity.hashCode() + ((this.type.hashCode() + (this.childId.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "TopologyConflict(childId=" + this.childId + ", type=" + this.type + ", severity=" + this.severity + ", candidates=" + this.candidates + ")";
    }
}
