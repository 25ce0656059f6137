/*
 * Orders SupportMessage objects by their seq field, in ascending order.
 */
package app.support;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ByFieldComparator implements Comparator {
   public final int kind;

   public ByFieldComparator(int kind) {
      this.kind = kind;
   }

   @Override
   public final int compare(Object first, Object second) {
      // Both branches compare seq the same way, so kind does not change the order; compareValues
      // puts a null before any non-null value.
      switch (kind) {
         case 0:
            return ComparisonsKt.compareValues(((SupportMessage) first).seq, ((SupportMessage) second).seq);
         default:
            return ComparisonsKt.compareValues(((SupportMessage) first).seq, ((SupportMessage) second).seq);
      }
   }
}
