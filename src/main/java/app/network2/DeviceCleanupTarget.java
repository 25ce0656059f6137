/*
 * Value naming a cleanup target by kind, id and an identity map; equals and hashCode use all
 * three, so equal targets collapse to one entry in a hash set.
 */
package app.network2;

import java.util.LinkedHashMap;

public final class DeviceCleanupTarget {
   public final ImageContent kind;
   public final String id;
   public final LinkedHashMap identity;

   public DeviceCleanupTarget(ImageContent kind, String id, LinkedHashMap identity) {
      this.kind = kind;
      this.id = id;
      this.identity = identity;
   }

   @Override
   public final boolean equals(Object other) {
      if(this != other) {
         if(other instanceof DeviceCleanupTarget) {
            DeviceCleanupTarget target = (DeviceCleanupTarget)other;
            // kind must be the very same instance, while id and identity compare by content, and
            // map equality ignores insertion order; id and identity must be non-null since both
            // are dereferenced.
            if(this.kind == target.kind && this.id.equals(target.id) && this.identity.equals(target.identity)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Folds the three hashes as ((kind * 31) + id) * 31 + identity, using the same fields as
      // equals so equal targets always hash alike.
      return (this.kind.hashCode() * 31 + this.id.hashCode()) * 31 + this.identity.hashCode();
   }

   @Override
   public final String toString() {
      return "DeviceCleanupTarget(kind=" + this.kind + ", id=" + this.id + ", identity=" + this.identity + ")";
   }
}
