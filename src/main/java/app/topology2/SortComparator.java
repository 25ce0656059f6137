/*
 * One Comparator whose kind, fixed at construction, picks which topology type it compares and by
 * which key. Each branch casts both arguments to that kind's type, so a sorted list must hold only
 * that type. Keys go through compareValues, which puts null before any value.
 */
package app.topology2;

import com.galnemex.mikrotik.data.model.BridgePort;

import java.util.Comparator;

import app.topology.TopologyConflict;
import app.topology.TopologyDroppedEdge;
import app.topology.TopologyEvidence;
import app.topology.TopologyGraphCycle;
import app.topology.TopologyParentCandidate;
import kotlin.comparisons.ComparisonsKt;
import kotlin.collections.CollectionsKt;

public final class SortComparator implements Comparator {
   public final int kind;

   public SortComparator(int kind) {
      this.kind = kind;
   }

   // Orders 4, 6 and the default one sort in descending order.
   public final int compare(Object first, Object second) {
      int kind = this.kind;
      int result = 0;
      switch(kind) {
      case 0:
         // Sorts by enum constant name, so the order is alphabetical rather than declaration
         // order.
         result = ComparisonsKt.compareValues(((TopologyDroppedEdge)first).getReason().name(), ((TopologyDroppedEdge)second).getReason().name());
         break;
      case 1:
         // Joins the device ids with "|" and no limit, for example [a, b] gives "a|b", then
         // compares the joined text.
         result = ComparisonsKt.compareValues(CollectionsKt.joinToString(((TopologyGraphCycle)first).getDeviceIds(), "|", "", "", -1, "...", null), CollectionsKt.joinToString(((TopologyGraphCycle)second).getDeviceIds(), "|", "", "", -1, "...", null));
         break;
      case 2:
         result = ComparisonsKt.compareValues(((TopologyEvidence)first).getChildId(), ((TopologyEvidence)second).getChildId());
         break;
      case 3:
         result = ComparisonsKt.compareValues(((BridgePort)first).getInterfaceName(), ((BridgePort)second).getInterfaceName());
         break;
      case 4:
         // The arguments are swapped, so larger getExactIp values come first and nulls come last.
         result = ComparisonsKt.compareValues(((ParentCandidate)second).getExactIp(), ((ParentCandidate)first).getExactIp());
         break;
      case 5:
         result = ComparisonsKt.compareValues(((TopologyConflict)first).childId, ((TopologyConflict)second).childId);
         break;
      case 6:
         result = ComparisonsKt.compareValues(((TopologyParentCandidate)second).getScore(), ((TopologyParentCandidate)first).getScore());
         break;
      default:
         // Any kind outside 0 to 6, such as 7 or -1, compares evidence by source priority, highest
         // first.
         result = ComparisonsKt.compareValues(((TopologyEvidence)second).getSource().getPriority(), ((TopologyEvidence)first).getSource().getPriority());
      }

      return result;
   }
}
