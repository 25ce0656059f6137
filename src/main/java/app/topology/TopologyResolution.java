/*
 * Value record of a topology resolution keyed by child id. For each child it holds the chosen
 * parent kind, the chosen bridge port, all parent candidates and the supporting evidence, plus a
 * list of conflicts. The four maps are LinkedHashMaps, so iteration and toString follow insertion
 * order.
 */
package app.topology;

import app.compose.helpers.ComposeHelpers;

import java.util.LinkedHashMap;
import java.util.List;

public final class TopologyResolution {
    public final LinkedHashMap<String, NodeKind> selectedParentByChild;
    public final LinkedHashMap<String, BridgePort2> selectedBridgePortByChild;
    public final LinkedHashMap<String, List<TopologyParentCandidate>> candidatesByChild;
    public final List<TopologyConflict> conflicts;
    public final LinkedHashMap<String, List<TopologyEvidence>> evidenceByChild;

    public TopologyResolution(LinkedHashMap<String, NodeKind> selectedParentByChild, LinkedHashMap<String, BridgePort2> selectedBridgePortByChild, LinkedHashMap<String, List<TopologyParentCandidate>> candidatesByChild, List<TopologyConflict> conflicts, LinkedHashMap<String, List<TopologyEvidence>> evidenceByChild) {
        this.selectedParentByChild = selectedParentByChild;
        this.selectedBridgePortByChild = selectedBridgePortByChild;
        this.candidatesByChild = candidatesByChild;
        this.conflicts = conflicts;
        this.evidenceByChild = evidenceByChild;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopologyResolution)) {
            return false;
        }
        TopologyResolution other = (TopologyResolution) obj;
        // Map equality ignores entry order. Two resolutions holding the same entries inserted in
        // different orders are therefore equal, even though their toString output differs. The
        // conflicts list must match in order.
        return this.selectedParentByChild.equals(other.selectedParentByChild) &&
                this.selectedBridgePortByChild.equals(other.selectedBridgePortByChild) &&
                this.candidatesByChild.equals(other.candidatesByChild) &&
                this.conflicts.equals(other.conflicts) &&
                this.evidenceByChild.equals(other.evidenceByChild);
    }

    @Override
    public final int hashCode() {
        // The hash follows the field order of equals with factor 31. conflicts goes through
        // ComposeHelpers.combineListHash, and the hash of evidenceByChild is added last. Map
        // hashes, like map equality, do not depend on insertion order.
        int result = this.selectedParentByChild.hashCode() * 31;
        result = (this.selectedBridgePortByChild.hashCode() + result) * 31;
        result = ComposeHelpers.combineListHash((this.candidatesByChild.hashCode() + result) * 31, 31, this.conflicts);
        return this.evidenceByChild.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "TopologyResolution(selectedParentByChild=" + this.selectedParentByChild + ", selectedBridgePortByChild=" + this.selectedBridgePortByChild + ", candidatesByChild=" + this.candidatesByChild + ", conflicts=" + this.conflicts + ", evidenceByChild=" + this.evidenceByChild + ")";
    }
}
