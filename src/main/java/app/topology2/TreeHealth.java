/*
 * Holds eight lists, two of them ArrayLists, with value semantics. equals, hashCode and toString
 * walk the fields in constructor order, which differs from their declaration order. Two instances
 * are equal exactly when all eight lists are equal pairwise.
 */
package app.topology2;

import java.util.ArrayList;
import java.util.List;

public final class TreeHealth {
   public final List brokenLinks;
   public final ArrayList cyclicLinks;
   public final List droppedEdges;
   public final ArrayList orphans;
   public final List pinnedMissing;
   public final List topologyConflicts;
   public final List topologyCycles;
   public final List unresolvedEvidence;

   /**
    * Keeps the given lists by reference with no copy or null check, so later changes to a list
    * change this object's equality and hash.
    */
   public TreeHealth(ArrayList cyclicLinks, List brokenLinks, ArrayList orphans, List pinnedMissing, List topologyConflicts, List unresolvedEvidence, List topologyCycles, List droppedEdges) {
      this.cyclicLinks = cyclicLinks;
      this.brokenLinks = brokenLinks;
      this.orphans = orphans;
      this.pinnedMissing = pinnedMissing;
      this.topologyConflicts = topologyConflicts;
      this.unresolvedEvidence = unresolvedEvidence;
      this.topologyCycles = topologyCycles;
      this.droppedEdges = droppedEdges;
   }

   public final boolean equals(Object other) {
      boolean equal;
      if(this != other) {
         if(!(other instanceof TreeHealth)) {
            equal = false;
            return equal;
         }

         TreeHealth health = (TreeHealth)other;
         // List equality is order-sensitive, so the same orphans in a different order make two
         // instances unequal; a null field throws NullPointerException here.
         if(!this.cyclicLinks.equals(health.cyclicLinks) || !this.brokenLinks.equals(health.brokenLinks) || !this.orphans.equals(health.orphans) || !this.pinnedMissing.equals(health.pinnedMissing) || !this.topologyConflicts.equals(health.topologyConflicts) || !this.unresolvedEvidence.equals(health.unresolvedEvidence) || !this.topologyCycles.equals(health.topologyCycles) || !this.droppedEdges.equals(health.droppedEdges)) {
            equal = false;
            return equal;
         }
      }

      equal = true;
      return equal;
   }

   public final int hashCode() {
      // Example: with all eight lists empty, each list hash is 1, so h runs 1, 32, 993, 30784, and
      // so on, and the int overflow on the last step gives -1635069824.
      return ((((((this.cyclicLinks.hashCode() * 31 + this.brokenLinks.hashCode()) * 31 + this.orphans.hashCode()) * 31 + this.pinnedMissing.hashCode()) * 31 + this.topologyConflicts.hashCode()) * 31 + this.unresolvedEvidence.hashCode()) * 31 + this.topologyCycles.hashCode()) * 31 + this.droppedEdges.hashCode();
   }

   public final String toString() {
      // Prints the fields in constructor order as name=value, each list through its own toString;
      // an empty list shows as orphans=[].
      StringBuilder builder = new StringBuilder();
      builder.append("TreeHealth(cyclicLinks=");
      builder.append(this.cyclicLinks);
      builder.append(", brokenLinks=");
      builder.append(this.brokenLinks);
      builder.append(", orphans=");
      builder.append(this.orphans);
      builder.append(", pinnedMissing=");
      builder.append(this.pinnedMissing);
      builder.append(", topologyConflicts=");
      builder.append(this.topologyConflicts);
      builder.append(", unresolvedEvidence=");
      builder.append(this.unresolvedEvidence);
      builder.append(", topologyCycles=");
      builder.append(this.topologyCycles);
      builder.append(", droppedEdges=");
      builder.append(this.droppedEdges);
      builder.append(")");
      return builder.toString();
   }
}
