/*
 * Holds the outcome of a topology resolution as a value. It records parent kinds per child, child
 * lists per parent, root id lists and sets, the chosen parent candidate per child, the cycles
 * found and the edges dropped. It does no computation of its own. equals, hashCode and toString
 * all cover the same nine fields, so two results with equal contents compare and hash alike.
 */
package app.topology;


import app.compose.helpers.ComposeHelpers;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class ResolvedTopologyGraph {
    public final Map<String, NodeKind> parentByChild;
    public final Map<String, List<String>> childrenByParent;
    public final List<String> rootDeviceIds;
    public final Set<String> explicitRootIds;
    public final Set<String> routerChildIds;
    public final Set<String> promotedRootIds;
    public final Map<String, TopologyParentCandidate> selectedCandidateByChild;
    public final List<TopologyGraphCycle> cycles;
    public final List<TopologyDroppedEdge> droppedEdges;

    /**
     * Stores each argument as given, with no copy or null check. A null field makes equals and
     * hashCode throw NullPointerException, and later changes to the caller's collections show
     * through.
     */
    public ResolvedTopologyGraph(Map<String, NodeKind> parentByChild, Map<String, List<String>> childrenByParent, List<String> rootDeviceIds, Set<String> explicitRootIds, Set<String> routerChildIds, Set<String> promotedRootIds, Map<String, TopologyParentCandidate> selectedCandidateByChild, List<TopologyGraphCycle> cycles, List<TopologyDroppedEdge> droppedEdges) {
        this.parentByChild = parentByChild;
        this.childrenByParent = childrenByParent;
        this.rootDeviceIds = rootDeviceIds;
        this.explicitRootIds = explicitRootIds;
        this.routerChildIds = routerChildIds;
        this.promotedRootIds = promotedRootIds;
        this.selectedCandidateByChild = selectedCandidateByChild;
        this.cycles = cycles;
        this.droppedEdges = droppedEdges;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResolvedTopologyGraph)) {
            return false;
        }
        ResolvedTopologyGraph other = (ResolvedTopologyGraph) obj;
        // Compares field by field and stops at the first difference. List fields such as
        // rootDeviceIds are order-sensitive, while the Set and Map fields ignore order.
        return this.parentByChild.equals(other.parentByChild) &&
                this.childrenByParent.equals(other.childrenByParent) &&
                this.rootDeviceIds.equals(other.rootDeviceIds) &&
                this.explicitRootIds.equals(other.explicitRootIds) &&
                this.routerChildIds.equals(other.routerChildIds) &&
                this.promotedRootIds.equals(other.promotedRootIds) &&
                this.selectedCandidateByChild.equals(other.selectedCandidateByChild) &&
                this.cycles.equals(other.cycles) &&
                this.droppedEdges.equals(other.droppedEdges);
    }

    @Override
    public final int hashCode() {
        // Mixes the fields in the same order as equals, multiplying by 31 between steps.
        // rootDeviceIds and cycles go through ComposeHelpers.combineListHash instead of being
        // added directly.
        int result = this.parentByChild.hashCode() * 31;
        result = (this.explicitRootIds.hashCode() + ComposeHelpers.combineListHash((this.childrenByParent.hashCode() + result) * 31, 31, this.rootDeviceIds)) * 31;
        result = (this.routerChildIds.hashCode() + result) * 31;
        result = (this.promotedRootIds.hashCode() + result) * 31;
        result = ComposeHelpers.combineListHash((this.selectedCandidateByChild.hashCode() + result) * 31, 31, this.cycles);
        return this.droppedEdges.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "ResolvedTopologyGraph(parentByChild=" + this.parentByChild + ", childrenByParent=" + this.childrenByParent + ", rootDeviceIds=" + this.rootDeviceIds + ", explicitRootIds=" + this.explicitRootIds + ", routerChildIds=" + this.routerChildIds + ", promotedRootIds=" + this.promotedRootIds + ", selectedCandidateByChild=" + this.selectedCandidateByChild + ", cycles=" + this.cycles + ", droppedEdges=" + this.droppedEdges + ")";
    }
}
