/*
 * Value holder for one tree build: the flat node list, the maximum column and row, a TreeHealth
 * report, and the topology evidence, resolution and graph. equals, hashCode and toString all cover
 * the same seven fields in the same order. Two results are equal exactly when every field is
 * equal.
 */
package app.topology2;

import java.util.ArrayList;

import app.topology.ResolvedTopologyGraph;
import app.topology.TopologyEvidenceBuildResult;
import app.topology.TopologyResolution;

public final class TreeBuildResult {
   public final ArrayList flatNodes;
   public final TreeHealth health;
   public final int maxCol;
   public final int maxRow;
   public final ResolvedTopologyGraph topologyGraph;
   public final TopologyEvidenceBuildResult topologyEvidence;
   public final TopologyResolution topologyResolution;

   /**
    * Stores each argument as given, with no null check; a null field later makes equals and
    * hashCode throw NullPointerException.
    */
   public TreeBuildResult(ArrayList flatNodes, int maxCol, int maxRow, TreeHealth health, TopologyEvidenceBuildResult topologyEvidence, TopologyResolution topologyResolution, ResolvedTopologyGraph topologyGraph) {
      this.flatNodes = flatNodes;
      this.maxCol = maxCol;
      this.maxRow = maxRow;
      this.health = health;
      this.topologyEvidence = topologyEvidence;
      this.topologyResolution = topologyResolution;
      this.topologyGraph = topologyGraph;
   }

   public final boolean equals(Object other) {
      if(this != other) {
         if(!(other instanceof TreeBuildResult)) {
            return false;
         }

         TreeBuildResult result = (TreeBuildResult)other;
         // flatNodes is compared as a list, element by element in order, so the same nodes in
         // another order are not equal.
         if(!this.flatNodes.equals(result.flatNodes) || this.maxCol != result.maxCol || this.maxRow != result.maxRow || !this.health.equals(result.health) || !this.topologyEvidence.equals(result.topologyEvidence) || !this.topologyResolution.equals(result.topologyResolution) || !this.topologyGraph.equals(result.topologyGraph)) {
            return false;
         }
      }

      return true;
   }

   public final int hashCode() {
      // Each step is h = h * 31 + next in int arithmetic, which wraps on overflow, and order
      // matters: maxCol 2 with maxRow 3 adds 2*31+3 = 65 at that stage, while 3 and 2 add 95.
      return (((((this.flatNodes.hashCode() * 31 + this.maxCol) * 31 + this.maxRow) * 31 + this.health.hashCode()) * 31 + this.topologyEvidence.hashCode()) * 31 + this.topologyResolution.hashCode()) * 31 + this.topologyGraph.hashCode();
   }

   public final String toString() {
      // Prints each field as name=value in field order, using each value's own toString.
      StringBuilder builder = new StringBuilder();
      builder.append("TreeBuildResult(flatNodes=");
      builder.append(this.flatNodes);
      builder.append(", maxCol=");
      builder.append(this.maxCol);
      builder.append(", maxRow=");
      builder.append(this.maxRow);
      builder.append(", health=");
      builder.append(this.health);
      builder.append(", topologyEvidence=");
      builder.append(this.topologyEvidence);
      builder.append(", topologyResolution=");
      builder.append(this.topologyResolution);
      builder.append(", topologyGraph=");
      builder.append(this.topologyGraph);
      builder.append(")");
      return builder.toString();
   }
}
